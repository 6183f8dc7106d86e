/*
 * Holds one hit from a participant search (an entity id, a numeric type, a name and role codes)
 * and derives a display role label from them. name, getName and setName all read and write Name.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class SearchParticipantResult {
    var EntityId: String? = null
    @JvmField
    var Type = 0
    var Name: String? = null
    @JvmField
    var RoleTypes = ArrayList<String>()
    val role: String
        get() {
            var roleType = ""
            // Type 1 always yields "Equino". Otherwise the first RoleTypes entry whose trimmed
            // text is exactly CAB, CRI, CUI or JOC decides, so list order wins: [" JOC", "CRI"]
            // gives "Jockey". No match, or an empty list, returns "".
            if (Type != 1) {
                for (s in RoleTypes) {
                    if (s.trim { it <= ' ' }.compareTo("CAB") == 0) {
                        roleType = "Stud"
                        return roleType
                    }
                    if (s.trim { it <= ' ' }.compareTo("CRI") == 0) {
                        roleType = "Criador"
                        return roleType
                    }
                    if (s.trim { it <= ' ' }.compareTo("CUI") == 0) {
                        roleType = "Cuidador"
                        return roleType
                    }
                    if (s.trim { it <= ' ' }.compareTo("JOC") == 0) {
                        roleType = "Jockey"
                        return roleType
                    }
                }
            } else {
                roleType = "Equino"
                return roleType
            }
            return roleType
        }

    // Java-bean names under which callers read the fields above.
    val entityId: String? @JvmName("entityId_") get() = EntityId
    var type: Int @JvmName("type_") get() = Type
        @JvmName("type_") set(value) { Type = value }
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
}
