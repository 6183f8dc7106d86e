/*
 * Maps jockey apprentice type codes 0 to 3 to their names. The companion functions return the
 * codes, and each instance fills its own name array when constructed.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

class JockeyApprenticeTypesEnum {
    companion object {
        fun Professional(): Int {
            return 0
        }
        fun Apprentice01(): Int {
            return 1
        }
        fun Apprentice02(): Int {
            return 2
        }
        fun Apprentice03(): Int {
            return 3
        }
    }
    var JockeyApprenticeTypes: Array<String> = arrayOf<String>("","","","")

    init {
        JockeyApprenticeTypes[0] = "Professional"
        JockeyApprenticeTypes[1] = "Apprentice01"
        JockeyApprenticeTypes[2] = "Apprentice02"
        JockeyApprenticeTypes[3] = "Apprentice03"
    }

    /**
     * Returns the name stored at that code, so 2 gives "Apprentice02", while negative or
     * out-of-range codes give "<NONE>".
     */
    fun getJockeyApprenticeTypesValue(enumerado: Int): String {
        val index = enumerado
        if (index >= 0 && index < JockeyApprenticeTypes.size)
            return JockeyApprenticeTypes[index]
        else return "<NONE>"
    }
}
