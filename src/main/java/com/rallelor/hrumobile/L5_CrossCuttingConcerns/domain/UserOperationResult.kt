package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult

/**
 * Binds OperationResult to User so the result type can be named concretely.
 */
class UserOperationResult : OperationResult<User>()
