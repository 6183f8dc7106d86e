package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Purse {
    /**
     * Value is kept as text, so parse it before arithmetic.
     */
    var Value: String? = null
    var Currency: Currency? = null

    // Java-bean names under which callers read the fields above.
    val value: String? @JvmName("value_") get() = Value
    @JvmName("getValue_") fun getValue(): String? = Value
    @JvmName("setValue_") fun setValue(value: String?) { Value = value }
    val currency: Currency? @JvmName("currency_") get() = Currency
}
