/*
 * Holds one row of racing statistics: counts of horses and races run and won, stakes won,
 * earnings, a ranking, and the horse, actor or role the row describes. Each lowercase property and
 * get/set function reads or writes the same capitalized field, so a value set under one name shows
 * up under the others.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Actor
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Horse
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Role

class RacingStatsDetail {
    var HorsesRun = 0
    var HorsesWon = 0
    var RacesRun = 0
    var RacesWon = 0
    var StakesWon = 0
    var AmountEarned: AmountEarned? = null
    /**
     * Horse and Actor are public JVM fields with no generated getters or setters, so Java code
     * reads and writes them directly.
     */
    @JvmField
    var Horse: Horse? = null
    @JvmField
    var Actor: Actor? = null
    var Role: Role? = null
    var Ranking = 0

    // Java-bean names under which callers read the fields above.
    val horsesRun: Int @JvmName("horsesRun_") get() = HorsesRun
    val horsesWon: Int @JvmName("horsesWon_") get() = HorsesWon
    val racesRun: Int @JvmName("racesRun_") get() = RacesRun
    val racesWon: Int @JvmName("racesWon_") get() = RacesWon
    val stakesWon: Int @JvmName("stakesWon_") get() = StakesWon
    val amountEarned: AmountEarned? @JvmName("amountEarned_") get() = AmountEarned
    @JvmName("getAmountEarned_") fun getAmountEarned(): AmountEarned? = AmountEarned
    @JvmName("setAmountEarned_") fun setAmountEarned(value: AmountEarned?) { AmountEarned = value }
    val horse: Horse? @JvmName("horse_") get() = Horse
    val actor: Actor? @JvmName("actor_") get() = Actor
    @JvmName("getActor_") fun getActor(): Actor? = Actor
    @JvmName("setActor_") fun setActor(value: Actor?) { Actor = value }
    /**
     * role is the only read-write lowercase property here; both its setter and setRole assign
     * Role.
     */
    var role: Role? @JvmName("role_") get() = Role
        @JvmName("role_") set(value) { Role = value }
    @JvmName("setRole_") fun setRole(value: Role?) { Role = value }
    val ranking: Int @JvmName("ranking_") get() = Ranking
}
