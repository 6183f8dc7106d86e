/*
 * Holds a notification with its state, type, dates, payload, send log and message list. The state
 * and type are stored as Byte but read as Int through their accessors.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class Notification {
    var Id: Long = 0
    var Data: String? = null
    var NotificationStateId: Byte = 0
    var NotificationTypeId: Byte = 0
    var CreatedDate: Date? = null
    var SentDate: Date? = null
    var SentLogData: String? = null
    /**
     * Starts as an empty list. The notificationMessages accessor returns this same instance, so
     * callers can add to it.
     */
    var NotificationMessages: ArrayList<NotificationMessage> = ArrayList<NotificationMessage>()

    // Java-bean names under which callers read the fields above.
    val id: Long @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Long = Id
    @JvmName("setId_") fun setId(value: Long) { Id = value }
    var data: String? @JvmName("data_") get() = Data
        @JvmName("data_") set(value) { Data = value }
    /**
     * toInt keeps the sign, so a stored byte of -1 reads as -1, not 255.
     */
    val notificationStateId: Int @JvmName("notificationStateId_") get() = NotificationStateId.toInt()
    val notificationTypeId: Int @JvmName("notificationTypeId_") get() = NotificationTypeId.toInt()
    val createdDate: Date? @JvmName("createdDate_") get() = CreatedDate
    val notificationMessages: ArrayList<NotificationMessage> @JvmName("notificationMessages_") get() = NotificationMessages
}
