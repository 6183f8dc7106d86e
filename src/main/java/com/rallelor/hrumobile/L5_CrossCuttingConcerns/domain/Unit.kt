/*
 * Holds a unit's code, name, short code and type. ShortCode is the only field without an alias.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Inside this package the simple name Unit resolves to this class rather than kotlin.Unit, so code
 * here must write kotlin.Unit when it means the return type.
 */
class Unit {
    var Code: String? = null
    var Name: String? = null
    var ShortCode: String? = null
    var Type: String? = null

    // Java-bean names under which callers read the fields above.
    val code: String? @JvmName("code_") get() = Code
    @JvmName("getCode_") fun getCode(): String? = Code
    @JvmName("setCode_") fun setCode(value: String?) { Code = value }
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
    var type: String? @JvmName("type_") get() = Type
        @JvmName("type_") set(value) { Type = value }
}
