/*
 * Holds the header data of one race as plain mutable strings, with no logic of its own. Fields
 * marked @JvmField appear to Java as public fields. The others are Kotlin properties that compile
 * to getX/setX accessors. The lowercase properties and the extra get/set functions below read and
 * write the same backing fields. @JvmName renames their JVM methods so they do not clash with
 * those generated accessors.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

/**
 * Represents the header info of a race.
 */
class RaceHeaderObject {
    /**
     * Most fields start as an empty string. RacePress, RaceSurfaceTypeDesc, RaceTrackName,
     * RaceWagerText, IsExternal, RunningRaceTrackName, RunningRaceTrackCountryCustomCode and
     * DistanceImageSrc start as null instead.
     */
    @JvmField
    var RaceOrdinal: String? = ""
    @JvmField
    var RaceName: String = ""
    @JvmField
    var RaceTime: String = ""
    @JvmField
    var RacePurse: String? = ""
    @JvmField
    var RaceConditions: String? = ""
    var RacePress: String? = null
    @JvmField
    var RaceVideoPlayer: String? = ""
    @JvmField
    var RaceResultFinalTime: String? = ""
    var RaceTrackWind: String = ""
    @JvmField
    var RaceSurfaceTypeDesc: String? = null
    @JvmField
    var RaceTrackState: String? = ""
    var RaceUrlStreaming: String = ""
    @JvmField
    var RaceTrackDistance: String = ""
    @JvmField
    var RaceTrackName: String? = null
    @JvmField
    var RaceTrackId: String = ""
    @JvmField
    var RaceWagerText: String? = null
    var IsExternal: String? = null
    var RunningRaceTrackName: String? = null
    var RunningRaceTrackId: String = ""
    var RunningRaceTrackCountryCustomCode: String? = null
    @JvmField
    var DistanceImageSrc: String? = null
    @JvmField
    var RaceHeaderType: String? = ""

    // Java-bean names under which callers read the fields above.
    var raceOrdinal: String? @JvmName("raceOrdinal_") get() = RaceOrdinal
        @JvmName("raceOrdinal_") set(value) { RaceOrdinal = value }
    var racePress: String? @JvmName("racePress_") get() = RacePress
        @JvmName("racePress_") set(value) { RacePress = value }
    /**
     * Kotlin callers may write setRacePress(x), racePress = x or RacePress = x, and all three
     * store into the same field.
     */
    @JvmName("setRacePress_") fun setRacePress(value: String?) { RacePress = value }
    var raceTrackWind: String @JvmName("raceTrackWind_") get() = RaceTrackWind
        @JvmName("raceTrackWind_") set(value) { RaceTrackWind = value }
    val raceTrackState: String? @JvmName("raceTrackState_") get() = RaceTrackState
    @JvmName("getRaceTrackState_") fun getRaceTrackState(): String? = RaceTrackState
    var raceUrlStreaming: String @JvmName("raceUrlStreaming_") get() = RaceUrlStreaming
        @JvmName("raceUrlStreaming_") set(value) { RaceUrlStreaming = value }
    val raceTrackName: String? @JvmName("raceTrackName_") get() = RaceTrackName
    var raceTrackId: String @JvmName("raceTrackId_") get() = RaceTrackId
        @JvmName("raceTrackId_") set(value) { RaceTrackId = value }
    @JvmName("setRaceTrackId_") fun setRaceTrackId(value: String) { RaceTrackId = value }
    var isExternal: String? @JvmName("isExternal_") get() = IsExternal
        @JvmName("isExternal_") set(value) { IsExternal = value }
    @JvmName("setIsExternal_") fun setIsExternal(value: String?) { IsExternal = value }
    val runningRaceTrackName: String? @JvmName("runningRaceTrackName_") get() = RunningRaceTrackName
    @JvmName("setRunningRaceTrackName_") fun setRunningRaceTrackName(value: String?) { RunningRaceTrackName = value }
    val runningRaceTrackId: String @JvmName("runningRaceTrackId_") get() = RunningRaceTrackId
    /**
     * runningRaceTrackId and getRunningRaceTrackId() return the same value. RunningRaceTrackId is
     * non-nullable and defaults to an empty string, so neither of them ever returns null.
     */
    @JvmName("getRunningRaceTrackId_") fun getRunningRaceTrackId(): String = RunningRaceTrackId
    @JvmName("setRunningRaceTrackId_") fun setRunningRaceTrackId(value: String) { RunningRaceTrackId = value }
    var runningRaceTrackCountryCustomCode: String? @JvmName("runningRaceTrackCountryCustomCode_") get() = RunningRaceTrackCountryCustomCode
        @JvmName("runningRaceTrackCountryCustomCode_") set(value) { RunningRaceTrackCountryCustomCode = value }
    @JvmName("getRunningRaceTrackCountryCustomCode_") fun getRunningRaceTrackCountryCustomCode(): String? = RunningRaceTrackCountryCustomCode
    @JvmName("setRunningRaceTrackCountryCustomCode_") fun setRunningRaceTrackCountryCustomCode(value: String?) { RunningRaceTrackCountryCustomCode = value }
}
