/*
 * Holds one race's header data as nullable, mutable properties and turns some of them into display
 * text. The final-time, track-state and start-time getters read through nested objects with
 * non-null assertions. Each of them throws NullPointerException unless result (or runDateTime) and
 * the fields it reaches are set first. status is a second name for statusId, and the renamed
 * functions at the end give Java callers bean-style accessors that forward to the Kotlin
 * properties.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class RaceCopy {
    var raceTrack: RaceTrack? = null
    var globalNumber: String? = null
    var number: Int = 0
    var statusId : Int = 0
    var name: String? = null
    var distance: Distance? = null
    var runDateTime: Date? = null
    var purse: Purse? = null
    var purseText: String? = null
    var phmnrText: String? = null
    var conditionText: ConditionText? = null
    var racingDate: RacingDate? = null
    var distanceImage: Image? = null
    var participants: List<RaceParticipantCopy>? = null
    var result: HeaderResult? = null

    constructor()

    val raceFinalTime: String
        get() {
            // Throws if result or its FinalWinningTime is null; otherwise the text is returned as
            // stored.
            return result!!.FinalWinningTime!!
        }

    val raceTrackState: String
        get() {
            return result!!.courseCondition!!.name!!
        }

    val numberString: String
        get() = number.toString()

    val runDateTimeString: String
        get() = pad(runDateTime!!.hours) + ":" + pad(runDateTime!!.minutes)

    var status: Int
        get() = statusId
        set(status) {
            this.statusId = status
        }

    companion object {
        private fun pad(c: Int): String {
            return if (c >= 10) {
                c.toString()
            } else "0$c"
        }
    }

    fun getStatusString(): String? {
        return this.statusId.toString()
    }

    // Java-bean names under which callers read the members above.
    val statusString: String?  @JvmName("statusString_") get() = getStatusString()
    @JvmName("getName_") fun getName(): String? = name
    @JvmName("setName_") fun setName(value: String?) { name = value }
    @JvmName("setRacingDate_") fun setRacingDate(value: RacingDate?) { racingDate = value }
    @JvmName("getDistanceImage_") fun getDistanceImage(): Image? = distanceImage
    @JvmName("getRaceFinalTime_") fun getRaceFinalTime(): String = raceFinalTime
    @JvmName("getRaceTrackState_") fun getRaceTrackState(): String = raceTrackState
    @JvmName("getNumberString_") fun getNumberString(): String = numberString
    @JvmName("getRunDateTimeString_") fun getRunDateTimeString(): String = runDateTimeString
}
