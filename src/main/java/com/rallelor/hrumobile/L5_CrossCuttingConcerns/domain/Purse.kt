package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Purse {
    /**
     * Value is kept as text, so parse it before arithmetic.
     */
    var Value: String? = null
    var Currency: Currency? = null
}
