/*
 * Holds a multimedia item's URL and race identifiers: track, date and number.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class MultimediaResourceItem {
    var Url: String? = null
    var RaceTrackId: Short = 0
    var RaceDate: Date? = null
    var RaceNumber: Int = 0

    // Java-bean names under which callers read the fields above.
    val url: String? @JvmName("url_") get() = Url
    /**
     * The property setter and setRaceTrackId_ both write RaceTrackId.
     */
    var raceTrackId: Short @JvmName("raceTrackId_") get() = RaceTrackId
        @JvmName("raceTrackId_") set(value) { RaceTrackId = value }
    @JvmName("setRaceTrackId_") fun setRaceTrackId(value: Short) { RaceTrackId = value }
}
