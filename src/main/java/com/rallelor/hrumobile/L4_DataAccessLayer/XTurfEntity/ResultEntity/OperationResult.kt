package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.MessageItem

/**
 * The backend's answer to an operation: whether it succeeded, its messages and its payload.
 * Fields keep the backend's JSON keys; the Java screen reads them as fields.
 */
open class OperationResult<T> {
    @JvmField var Success: Boolean = false
    @JvmField var MessageList: List<MessageItem>? = null
    @JvmField var Data: T? = null
}
