/*
 * Holds a color's name and code. Each lowercase accessor and get/set function works on the same
 * Name and Code fields rather than keeping its own copy.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class SomeColor {
    var Name: String? = null
    var Code: String? = null

    // Java-bean names under which callers read the fields above.
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
    val code: String? @JvmName("code_") get() = Code
    @JvmName("getCode_") fun getCode(): String? = Code
    @JvmName("setCode_") fun setCode(value: String?) { Code = value }
}
