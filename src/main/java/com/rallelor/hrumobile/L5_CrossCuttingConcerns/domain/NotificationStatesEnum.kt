/*
 * Maps the six notification-state codes, 1 to 6, to their names. The list order must match the Int
 * values returned by Sent() through Read().
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class NotificationStatesEnum {


    var NotificationStates = ArrayList<String>()

    init {
        NotificationStates = ArrayList(6)
        NotificationStates.add("Sent")
        NotificationStates.add("Pending")
        NotificationStates.add("Canceled")
        NotificationStates.add("Retry")
        NotificationStates.add("Fail")
        NotificationStates.add("Read")

    }


    /**
     * Subtracts one to index the list. For example, 6 gives index 5, which is "Read", while 0 or 7
     * gives "<NONE>".
     */
    fun getFollowTypesValue(enumerado: Int): String {
        val valor = enumerado - 1
        return if (valor < 0 || valor >= 6) "<NONE>" else NotificationStates[valor]
    }

    fun Sent(): Int = 1
    fun Pending(): Int = 2
    fun Canceled(): Int = 3
    fun Retry(): Int = 4
    fun Fail(): Int = 5
    fun Read(): Int = 6


}
