/*
 * Holds one course condition as an id, a code and a name. Each field has a lower-case property
 * plus get and set functions, so it can be read and written from either naming style.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class CourseCondition {
    /**
     * Defaults to 0 until assigned, so 0 cannot be told apart from a missing id.
     */
    var Id = 0
    var Code: String? = null
    var Name: String? = null

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val code: String? @JvmName("code_") get() = Code
    @JvmName("getCode_") fun getCode(): String? = Code
    @JvmName("setCode_") fun setCode(value: String?) { Code = value }
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
}
