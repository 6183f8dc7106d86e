package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

/**
 * Numeric fields default to 0; Url and RaceDate stay null until assigned.
 */
class MultimediaResourceItem {
    var Url: String? = null
    var RaceTrackId: Short = 0
    var RaceDate: Date? = null
    var RaceNumber: Int = 0
}
