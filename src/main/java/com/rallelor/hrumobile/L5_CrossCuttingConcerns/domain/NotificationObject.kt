/*
 * Holds one notification as mutable fields with defaults of zero or null. Each lowercase property
 * reads and writes the capitalized field of the same name. Its accessors carry @JvmName so that
 * their JVM names do not clash with the getters and setters that Kotlin already generates for the
 * capitalized fields. Code that matches or labels a notification compares NotificationType with
 * the Byte codes of NotificationTypesEnum and NotificationState with the Int codes of
 * NotificationStatesEnum.
 */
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
     * Byte code from 1 to 6. NotificationTypesEnum.getNotificationTypeValue turns it into a name.
     */
    var NotificationType: Byte = 0
    var NewsId: Int = 0
    var FollowType: Int = 0
    /**
     * Int code from 1 to 6. NotificationStatesEnum.getFollowTypesValue turns it into a name.
     */
    var NotificationState: Int = 0
    var RaceTrackId: Int = 0
    var RaceOrdinal: Int = 0

    // Java-bean names under which callers read the fields above.
    var notificationId: Int @JvmName("notificationId_") get() = NotificationId
        @JvmName("notificationId_") set(value) { NotificationId = value }
    var actorId: Int @JvmName("actorId_") get() = ActorId
        @JvmName("actorId_") set(value) { ActorId = value }
    /**
     * Writes the same field as the actorId setter, under the Kotlin name setActorId.
     */
    @JvmName("setActorId_") fun setActorId(value: Int) { ActorId = value }
    var actionToken: String? @JvmName("actionToken_") get() = ActionToken
        @JvmName("actionToken_") set(value) { ActionToken = value }
    var resourceToken: String? @JvmName("resourceToken_") get() = ResourceToken
        @JvmName("resourceToken_") set(value) { ResourceToken = value }
    var notificationMessage: String? @JvmName("notificationMessage_") get() = NotificationMessage
        @JvmName("notificationMessage_") set(value) { NotificationMessage = value }
    var createDateTime: String? @JvmName("createDateTime_") get() = CreateDateTime
        @JvmName("createDateTime_") set(value) { CreateDateTime = value }
    var convertedDate: String? @JvmName("convertedDate_") get() = ConvertedDate
        @JvmName("convertedDate_") set(value) { ConvertedDate = value }
    /**
     * Has no setter, so callers can change FormattedDate only through the field itself.
     */
    val formattedDate: String? @JvmName("formattedDate_") get() = FormattedDate
    @JvmName("getFormattedDate_") fun getFormattedDate(): String? = FormattedDate
    var raceTrackId: Int @JvmName("raceTrackId_") get() = RaceTrackId
        @JvmName("raceTrackId_") set(value) { RaceTrackId = value }
    @JvmName("setRaceTrackId_") fun setRaceTrackId(value: Int) { RaceTrackId = value }
    var raceOrdinal: Int @JvmName("raceOrdinal_") get() = RaceOrdinal
        @JvmName("raceOrdinal_") set(value) { RaceOrdinal = value }
}
