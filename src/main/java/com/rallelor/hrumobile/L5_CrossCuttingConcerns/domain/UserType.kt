/*
 * Maps user type codes 1 to 7 to names in two ways: as instance functions that return Byte codes,
 * and as a shared label list looked up by code.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class UserType {
    fun Native(): Byte {
        return 1
    }
    fun XSecurity(): Byte {
        return 2
    }
    fun Claims(): Byte {
        return 3
    }
    fun Internal(): Byte {
        return 4
    }
    fun Anonymous(): Byte {
        return 5
    }
    fun Facebook(): Byte {
        return 6
    }
    fun Apple(): Byte {
        return 7
    }

    companion object {
        // Tipos de usuario validos
        var UserTypes = ArrayList<String>()
        /**
         * Code 3 gives idx 2 and returns "Claims". Only codes 1 to 5 pass the bound check, so 6,
         * 7, 0 and negative codes return "<NONE>".
         */
        fun getUserTypeValue(enumerado: Int): String {
            val idx = enumerado-1
            return if(idx >=0 && idx<5)  UserTypes.get(idx)
            else "<NONE>"
        }
    }
    /**
     * Fills the shared list only when an instance is constructed, and every construction replaces
     * it with a fresh list.
     */
    init {
        UserTypes = ArrayList(7)
        UserTypes.add("Nativo")
        UserTypes.add("XSecurity")
        UserTypes.add("Claims")
        UserTypes.add("Internal")
        UserTypes.add("Anonymous")
        UserTypes.add("Facebook")
        UserTypes.add("Apple")
    }
}
