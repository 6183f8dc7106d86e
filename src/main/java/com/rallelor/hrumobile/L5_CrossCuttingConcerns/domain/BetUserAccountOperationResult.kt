/*
 * OperationResult whose payload is a BetUserAccount; it is open, so other result types may extend
 * it.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult

open class BetUserAccountOperationResult : OperationResult<BetUserAccount>() {

}
