package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class AmountEarned {
    var Currency: Currency? = null
    /**
     * The amount is kept as text, not a number; both fields may be null.
     */
    var Value: String? = null
}
