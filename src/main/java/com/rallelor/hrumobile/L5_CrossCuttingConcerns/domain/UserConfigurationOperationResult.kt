/*
 * Binds OperationResult's type argument to a nullable map from string keys to string values.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult

class UserConfigurationOperationResult : OperationResult<Map<String, String>?>()
