package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * The ids default to 0, and MessageText stays null until assigned.
 */
class NotificationMessage {
    var Id: Long = 0
    var NotificationId: Long = 0
    var MessageText: String? = null
}
