package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Id defaults to 0, and Code and Name stay null until set.
 */
class WeatherCondition {
    var Code: String? = null
    var Id: Int = 0
    var Name: String? = null
}
