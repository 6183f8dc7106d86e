/*
 * Binds OperationResult's type argument to SystemVersion as a named class.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult

class SystemVersionOperationResult : OperationResult<SystemVersion>()
