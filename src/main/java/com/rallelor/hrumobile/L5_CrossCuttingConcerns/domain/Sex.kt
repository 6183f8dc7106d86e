package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Code and Name are null until assigned; readers must handle that.
 */
class Sex {
    var Code: String? = null
    var Name: String? = null
}
