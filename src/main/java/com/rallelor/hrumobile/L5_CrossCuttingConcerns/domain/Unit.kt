package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * All four fields are nullable strings that start as null.
 */
class Unit {
    var Code: String? = null
    var Name: String? = null
    var ShortCode: String? = null
    var Type: String? = null
}
