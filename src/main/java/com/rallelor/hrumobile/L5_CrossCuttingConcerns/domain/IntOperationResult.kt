/*
 * Fixes OperationResult's type argument to Int, giving a concrete result class.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult

class IntOperationResult : OperationResult<Int>() {

}
