package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Id defaults to 0, and both names stay null until set.
 */
class Trainer {
    var Id: Int = 0
    var Name: String? = null
    var ShortName: String? = null
}
