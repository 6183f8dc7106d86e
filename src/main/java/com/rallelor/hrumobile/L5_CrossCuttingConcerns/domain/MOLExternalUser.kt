/*
 * Plain holder of an error code, an error message and a MolTkn string.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class MOLExternalUser {
    var ErrorCode: Int = 0
    var ErrorMsg: String? = null
    var MolTkn: String? = null
}
