/*
 * Describes a weather condition by code, numeric id and name.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class WeatherCondition {
    var Code: String? = null
    var Id: Int = 0
    var Name: String? = null

    // Java-bean names under which callers read the fields above.
    val code: String? @JvmName("code_") get() = Code
    /**
     * Code, Id and Name already generate getX()/setX() on the JVM. So these explicit accessors,
     * and the lowercase properties' accessors, take underscore-suffixed JVM names to avoid
     * signature clashes.
     */
    @JvmName("getCode_") fun getCode(): String? = Code
    @JvmName("setCode_") fun setCode(value: String?) { Code = value }
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
}
