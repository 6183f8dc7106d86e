package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Name and Symbol both start null and stay null until assigned.
 */
class Currency {
    var Name: String? = null
    var Symbol: String? = null
}
