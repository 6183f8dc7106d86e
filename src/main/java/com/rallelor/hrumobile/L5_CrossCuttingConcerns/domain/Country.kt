package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Country {
    /**
     * lateinit: reading CustomCode before it is assigned throws, unlike the nullable fields.
     */
    lateinit var CustomCode: String
    var IsoCode: String? = null
    var Name: String? = null
}
