/*
 * Holds one notification message: its own Id, a NotificationId and nullable text, with accessors
 * renamed on the JVM; notificationId can be both read and written.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class NotificationMessage {
    var Id: Long = 0
    var NotificationId: Long = 0
    var MessageText: String? = null

    // Java-bean names under which callers read the fields above.
    val id: Long @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Long = Id
    @JvmName("setId_") fun setId(value: Long) { Id = value }
    var notificationId: Long @JvmName("notificationId_") get() = NotificationId
        @JvmName("notificationId_") set(value) { NotificationId = value }
    val messageText: String? @JvmName("messageText_") get() = MessageText
}
