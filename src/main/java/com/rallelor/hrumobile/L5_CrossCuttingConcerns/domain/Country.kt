/*
 * Holds a country's custom code, ISO code and name. Name can be read and written through both
 * property and function accessors, while the custom code is read-only through its accessors.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Country {
    /**
     * Must be assigned before customCode or getCustomCode is called, otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var CustomCode: String
    var IsoCode: String? = null
    var Name: String? = null

    // Java-bean names under which callers read the fields above.
    val customCode: String @JvmName("customCode_") get() = CustomCode
    @JvmName("getCustomCode_") fun getCustomCode(): String = CustomCode
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
}
