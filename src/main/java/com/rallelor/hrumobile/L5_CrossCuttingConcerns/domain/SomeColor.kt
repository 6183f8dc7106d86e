package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Code and Name stay null until filled; readers must handle null.
 */
class SomeColor {
    var Name: String? = null
    var Code: String? = null
}
