package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * MessageType defaults to 0; Code and Message stay null until set.
 */
class MessageItem {
    var MessageType: Int = 0
    var Code: String? = null
    var Message: String? = null
}
