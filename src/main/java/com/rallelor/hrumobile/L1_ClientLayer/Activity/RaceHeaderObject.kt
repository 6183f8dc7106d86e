package com.rallelor.hrumobile.L1_ClientLayer.Activity

/**
 * Represents the header info of a race.
 */
class RaceHeaderObject {
    @JvmField
    var RaceOrdinal: String? = ""
    @JvmField
    var RaceName: String? = ""
    @JvmField
    var RaceTime: String? = ""
    @JvmField
    var RacePurse: String? = ""
    @JvmField
    var RaceConditions: String? = ""
    var RacePress: String? = null
    @JvmField
    var RaceVideoPlayer: String? = ""
    @JvmField
    var RaceResultFinalTime: String? = ""
    /**
     * Non-null, unlike most fields here, so a Java caller passing null to its setter throws.
     */
    var RaceTrackWind: String = ""
    @JvmField
    var RaceSurfaceTypeDesc: String? = null
    @JvmField
    var RaceTrackState: String? = ""
    var RaceUrlStreaming: String = ""
    @JvmField
    var RaceTrackDistance: String? = ""
    @JvmField
    var RaceTrackName: String? = null
    @JvmField
    var RaceTrackId: String? = ""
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

}
