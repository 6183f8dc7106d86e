/*
 * Groups the stakes held on one date with that date's formatted text. stakes and getStakes return
 * the Stakes list itself, so adding to or removing from the result changes the calendar.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class StakesCalendar {
    var Date: Date? = null
    var FormattedDate: String? = null
    var Stakes = ArrayList<Stake>()

    // Java-bean names under which callers read the fields above.
    var date: Date? @JvmName("date_") get() = Date
        @JvmName("date_") set(value) { Date = value }
    @JvmName("getDate_") fun getDate(): Date? = Date
    @JvmName("setDate_") fun setDate(value: Date?) { Date = value }
    val formattedDate: String? @JvmName("formattedDate_") get() = FormattedDate
    @JvmName("getFormattedDate_") fun getFormattedDate(): String? = FormattedDate
    val stakes @JvmName("stakes_") get() = Stakes
    @JvmName("getStakes_") fun getStakes() = Stakes
}
