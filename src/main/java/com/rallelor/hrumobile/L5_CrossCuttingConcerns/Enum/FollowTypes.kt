/*
 * Follow-type codes run from 1 to 5 in a different order from ActorRoles, so they cannot be
 * combined with OR.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum

object FollowTypes {
    const val HORSE = 1
    const val TRAINER = 2
    const val BREEDER = 3
    const val JOCKEY = 4
    const val STUD = 5
}
