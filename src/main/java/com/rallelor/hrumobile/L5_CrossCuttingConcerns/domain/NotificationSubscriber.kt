package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class NotificationSubscriber {
    var Id: Long = 0
    var Name: String? = null
    var UserId: Int = 0
    var NotificationTypeId: Byte = 0
    var FollowTypeId: String? = null
    var FollowData: String? = null
    /**
     * RaceTrackId is a String here, unlike the Int in NotificationObject.
     */
    var RaceTrackId: String? = null
}
