package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class AmountEarned {
    var Currency: Currency? = null
    /**
     * The amount is kept as text, not a number; both fields may be null.
     */
    var Value: String? = null

    // Java-bean names under which callers read the fields above.
    val currency: Currency? @JvmName("currency_") get() = Currency
    val value: String? @JvmName("value_") get() = Value
    @JvmName("getValue_") fun getValue(): String? = Value
    @JvmName("setValue_") fun setValue(value: String?) { Value = value }
}
