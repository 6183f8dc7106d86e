/*
 * Maps race status ids 1 to 8 to names. The constructor fills a list in id order,
 * getRaceStatusValue reads it at id minus one, and the companion functions return the same ids as
 * constants.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.ArrayList

class RaceStatusEnum {
    var raceStatus: ArrayList<String>

    constructor() {
        // List order is the id mapping, so the companion constants and this order must change
        // together.
        raceStatus = ArrayList(8)
        raceStatus.add("Pending")//1
        raceStatus.add("Program")//2
        raceStatus.add("Running")//3
        raceStatus.add("Finished")//4
        raceStatus.add("Official")//5
        raceStatus.add("Final")//6
        raceStatus.add("Suspended")//7
        raceStatus.add("PreProgram")//8
    }

    fun getRaceStatusValue(enumerado: Int) : String {
        // Id 4 reads index 3, "Finished"; 0 or 9 fall outside the list and give "<NONE>".
        val position = enumerado-1
        // Every position in the list is read; any other id gives "<NONE>".
        return if (position >= 0 && position < raceStatus.size)
            raceStatus[position]
        else{
            "<NONE>"
        }
    }

    companion object {

        fun Finished(): Int {
            return 4
        }

        fun Suspended(): Int {
            return 7
        }

        fun Program(): Int {
            return 2
        }

        fun Final(): Int  {
            return 6
        }

        fun PreProgram(): Int {
            return 8
        }

        fun Pending(): Int {
            return 1
        }

        fun Running(): Int {
            return 3
        }

        fun Official(): Int {
            return 5
        }
    }
}
