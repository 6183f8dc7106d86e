/*
 * Carries one actor's race record: the Actor, a list of race performances, and counts of races run
 * and finishes first to fifth, both overall and in stakes, plus a total of horses. The class is
 * open and is extended by the breeder and jockey cards. Callers set the counters as plain
 * integers, and nothing here keeps them consistent with the performance list.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant

open class ActorCard: IActorCard {
    private var Actor: Actor? = null
    private var Performances: ArrayList<RaceParticipant> = ArrayList<RaceParticipant>()
    var RacesRun: Int = 0
    var RacesFirst: Int = 0
    var RacesSecond: Int = 0
    var RacesThird: Int = 0
    var RacesFourth: Int = 0
    var RacesFifth: Int = 0
    var StakesRun: Int = 0
    var StakesFirst: Int = 0
    var StakesSecond: Int = 0
    var StakesThird: Int = 0
    var StakesFourth: Int = 0
    var StakesFifth: Int = 0
    var TotalHorses: Int = 0

    fun getActor(): Actor? {
        return Actor
    }

    fun setActor(actor: Actor?) {
        this.Actor = actor
    }

    fun getPerformances(): ArrayList<RaceParticipant> {
        return Performances
    }

    fun setPerformances(performances: ArrayList<RaceParticipant>) {
        this.Performances = performances
    }

    // Java-bean names under which callers read the fields above.
    val actor: Actor? @JvmName("actor_") get() = getActor()
    val performances: ArrayList<RaceParticipant> @JvmName("performances_") get() = getPerformances()
    val racesRun: Int @JvmName("racesRun_") get() = RacesRun
    val racesFirst: Int @JvmName("racesFirst_") get() = RacesFirst
    /**
     * The var RacesFirst already yields a JVM getRacesFirst, so these explicit getters get a
     * trailing underscore to avoid a platform clash.
     */
    @JvmName("getRacesFirst_") fun getRacesFirst(): Int = RacesFirst
    val racesSecond: Int @JvmName("racesSecond_") get() = RacesSecond
    @JvmName("getRacesSecond_") fun getRacesSecond(): Int = RacesSecond
    val racesThird: Int @JvmName("racesThird_") get() = RacesThird
    @JvmName("getRacesThird_") fun getRacesThird(): Int = RacesThird
    @JvmName("getStakesFirst_") fun getStakesFirst(): Int = StakesFirst
    val totalHorses: Int @JvmName("totalHorses_") get() = TotalHorses
}
