/*
 * Specializes OperationResult so that its payload is a BetLoginInfo; it adds no members of its
 * own.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult

class BetLoginInfoOperationResult : OperationResult<BetLoginInfo>() {

}
