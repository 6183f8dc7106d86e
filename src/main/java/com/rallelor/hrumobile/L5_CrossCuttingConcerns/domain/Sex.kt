/*
 * Pairs a sex code with its name. The lowercase properties and the get/set functions all read and
 * write Code and Name. Their suffixed JVM names avoid clashes with the generated accessors.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Sex {
    var Code: String? = null
    var Name: String? = null

    // Java-bean names under which callers read the fields above.
    val code: String? @JvmName("code_") get() = Code
    @JvmName("getCode_") fun getCode(): String? = Code
    @JvmName("setCode_") fun setCode(value: String?) { Code = value }
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
}
