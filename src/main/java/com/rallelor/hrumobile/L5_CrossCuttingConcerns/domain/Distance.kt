package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Distance {
    /**
     * Fully qualified so the type is not read as kotlin.Unit.
     */
    var Unit: com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Unit? = null
    var Value: Int = 0
}
