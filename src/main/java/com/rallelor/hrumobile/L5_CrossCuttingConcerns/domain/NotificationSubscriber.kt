/*
 * Holds one user's subscription to a notification type and a follow target. It has capitalized
 * fields and lowercase mirrors. Their accessors are renamed with @JvmName to avoid JVM signature
 * clashes, and the explicit get and set functions let Kotlin callers use bean-style calls.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class NotificationSubscriber {
    var Id: Long = 0
    var Name: String? = null
    var UserId: Int = 0
    var NotificationTypeId: Byte = 0
    var FollowTypeId: String? = null
    var FollowData: String? = null
    var RaceTrackId: String? = null

    // Java-bean names under which callers read the fields above.
    val id: Long @JvmName("id_") get() = Id
    /**
     * Lets Kotlin code call getId() and setId() even though the JVM methods carry other names.
     */
    @JvmName("getId_") fun getId(): Long = Id
    @JvmName("setId_") fun setId(value: Long) { Id = value }
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
    var userId: Int @JvmName("userId_") get() = UserId
        @JvmName("userId_") set(value) { UserId = value }
    @JvmName("getUserId_") fun getUserId(): Int = UserId
    @JvmName("setUserId_") fun setUserId(value: Int) { UserId = value }
    /**
     * Read-only mirror. It is a Byte code, as in NotificationTypesEnum.
     */
    val notificationTypeId: Byte @JvmName("notificationTypeId_") get() = NotificationTypeId
    val followData: String? @JvmName("followData_") get() = FollowData
    var raceTrackId: String? @JvmName("raceTrackId_") get() = RaceTrackId
        @JvmName("raceTrackId_") set(value) { RaceTrackId = value }
    @JvmName("setRaceTrackId_") fun setRaceTrackId(value: String?) { RaceTrackId = value }
}
