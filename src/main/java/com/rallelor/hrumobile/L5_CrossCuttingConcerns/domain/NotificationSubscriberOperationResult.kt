/*
 * Binds the generic OperationResult to NotificationSubscriber as its payload type.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult

class NotificationSubscriberOperationResult : OperationResult<NotificationSubscriber>()
