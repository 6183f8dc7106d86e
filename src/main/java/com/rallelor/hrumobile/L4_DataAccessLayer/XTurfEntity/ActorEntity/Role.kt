/*
 * Names a role an Actor holds, as a code and a display name. The lowercase properties at the end
 * forward to the getters and setters and share the same two fields.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

class Role {
    private var Code: String? = null
    private var Name: String? = null

    fun getCode(): String? {
        return Code
    }

    fun setCode(code: String?) {
        this.Code = code
    }

    fun getName(): String? {
        return Name
    }

    fun setName(name: String?) {
        this.Name = name
    }

    // Java-bean names under which callers read the fields above.
    val code: String? @JvmName("code_") get() = getCode()
    var name: String? @JvmName("name_") get() = getName()
        @JvmName("name_") set(value) { setName(value) }
}
