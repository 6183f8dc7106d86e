package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Name and Symbol both start null and stay null until assigned.
 */
class Currency {
    var Name: String? = null
    var Symbol: String? = null

    // Java-bean names under which callers read the fields above.
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
    val symbol: String? @JvmName("symbol_") get() = Symbol
}
