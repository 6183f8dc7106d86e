package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class NotificationObject {
    var NotificationId: Int = 0
    var ActorId: Int = 0
    var ActionToken: String? = null
    var ResourceToken: String? = null
    var NotificationMessage: String? = null
    var CreateDateTime: String? = null
    var ConvertedDate: String? = null
    var FormattedDate: String? = null
    /**
     * Same Byte type as the NotificationTypesEnum codes; the default 0 maps to "<NONE>" there.
     */
    var NotificationType: Byte = 0
    var NewsId: Int = 0
    var FollowType: Int = 0
    var NotificationState: Int = 0
    var RaceTrackId: Int = 0
    var RaceOrdinal: Int = 0
}
