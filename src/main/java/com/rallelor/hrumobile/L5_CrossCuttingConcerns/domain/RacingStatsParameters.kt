/*
 * Carries the filters for a racing statistics query: date and horse birth date ranges, type, order
 * and role codes, a race track id and a maximum ranking. raceTrackId and setRaceTrackId both write
 * RaceTrackId.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class RacingStatsParameters {
    var DateFrom: Date? = null
    var DateTo: Date? = null
    var HorseBirthDateFrom: Date? = null
    var HorseBirthDateTo: Date? = null
    var HorseStatsTypeId = 0
    var MaxRanking: Long = 0
    var OrderId = 0
    var RaceTrackId: Short = 0
    var RoleCode: String? = null
    var StatsTypeId = 0

    // Java-bean names under which callers read the fields above.
    var raceTrackId: Short @JvmName("raceTrackId_") get() = RaceTrackId
        @JvmName("raceTrackId_") set(value) { RaceTrackId = value }
    @JvmName("setRaceTrackId_") fun setRaceTrackId(value: Short) { RaceTrackId = value }
}
