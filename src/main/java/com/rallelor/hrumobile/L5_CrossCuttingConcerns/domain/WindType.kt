package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class WindType {
    var WindTypeId:String? = null
    var WindTypeDescription:String? = null

    /**
     * These functions only return the same-named properties.
     */
    fun WindTypeId():String? {
        return WindTypeId
    }
    fun WindTypeDescription():String? {
        return WindTypeDescription
    }

    // Java-bean names under which callers read the fields above.
    val windTypeDescription: String? @JvmName("windTypeDescription_") get() = WindTypeDescription
}
