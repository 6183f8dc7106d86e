package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class ScratchedCause {
    var Description: String? = null
    /**
     * ScratchedCauseId is a Short and stays zero until assigned.
     */
    var ScratchedCauseId: Short = 0

    // Java-bean names under which callers read the fields above.
    val description: String? @JvmName("description_") get() = Description
}
