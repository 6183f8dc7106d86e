package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Silks {
    var Picture: Image? = null
    /**
     * lateinit: reading Description before assignment throws, while Picture may stay null.
     */
    lateinit var Description: Description
}
