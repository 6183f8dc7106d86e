/*
 * Role codes are distinct powers of two, so several roles can be combined with bitwise OR.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum

object ActorRoles {
    const val HORSE = 1
    const val JOCKEY = 2
    const val TRAINER = 4
    const val BREEDER = 8 //CRIADOR DE CABALLO
    const val STUD = 16
}
