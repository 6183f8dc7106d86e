/*
 * Maps follow-type codes 1 to 5, as returned by Horse through Stud, to the labels that init loads
 * into FollowType.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class FollowTypesEnum {

    var FollowType: ArrayList<String> = ArrayList<String>(5)
    fun Horse() : Int { return 1 }
    fun Trainer() : Int { return 2 }
    fun Breeder() : Int { return 3 }
    fun Jockey() : Int { return 4 }
    fun Stud() : Int { return 5 }

    init {
        FollowType.add("Equino")
        FollowType.add("Cuidador")
        FollowType.add("Criador")
        FollowType.add("Jockey")
        FollowType.add("Stud")
    }

    /**
     * Shifts the code down by one to index the list, so 1 gives "Equino" and 5 gives "Stud", while
     * 0 or 6 fall outside 0..4 and give "<NONE>".
     */
    fun getFollowTypesValue(enumerado: Int) : String {
        var index = enumerado
        index--
        if (index < 0 || index >= 5)
            return  "<NONE>"

        return FollowType[index]
    }


}
