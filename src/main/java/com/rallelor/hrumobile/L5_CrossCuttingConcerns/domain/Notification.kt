package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

/**
 * The state and type ids are Byte. NotificationMessages starts empty and is never null.
 */
class Notification {
    var Id: Long = 0
    var Data: String? = null
    var NotificationStateId: Byte = 0
    var NotificationTypeId: Byte = 0
    var CreatedDate: Date? = null
    var SentDate: Date? = null
    var SentLogData: String? = null
    var NotificationMessages: ArrayList<NotificationMessage> = ArrayList<NotificationMessage>()
}
