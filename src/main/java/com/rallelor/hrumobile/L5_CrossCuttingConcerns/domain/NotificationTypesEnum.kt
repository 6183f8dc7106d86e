/*
 * Maps the six notification-type Byte codes, 1 to 6, to their names. The list order must stay
 * aligned with the values returned by the functions below.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class NotificationTypesEnum {

    var NotificationTypes = ArrayList<String>()

    init {
        NotificationTypes = ArrayList(6)
        NotificationTypes.add("ProgramFinished")
        NotificationTypes.add("Scratched")
        NotificationTypes.add("News")
        NotificationTypes.add("Follow")
        NotificationTypes.add("RaceFinished")
        NotificationTypes.add("PreProgramPublished")

    }


    /**
     * Shifts the code down by one to index the list. For example, 5 gives "RaceFinished", while
     * any code outside 1 to 6 gives "<NONE>".
     */
    fun getNotificationTypeValue(enumerado: Int): String {
        val valor = enumerado - 1
        return if (valor < 0 || valor >= 6) "<NONE>" else NotificationTypes[valor]
    }

    fun ProgramFinished(): Byte = 1
    fun Scratched(): Byte = 2
    fun News(): Byte = 3
    fun Follow(): Byte = 4
    fun RaceFinished(): Byte = 5
    /**
     * Returns 6, which the list above names "PreProgramPublished".
     */
    fun PreProgramFinished(): Byte = 6
}
