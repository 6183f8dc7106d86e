package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class CourseCondition {
    /**
     * Id defaults to 0; Code and Name stay null until they are set.
     */
    var Id = 0
    var Code: String? = null
    var Name: String? = null
}
