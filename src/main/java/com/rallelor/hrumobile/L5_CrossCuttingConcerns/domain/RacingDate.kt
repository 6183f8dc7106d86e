/*
 * Holds one racing day with its period, date, preformatted text and status. It derives a header
 * label and an ISO-style date string, and both getters assert that date is non-null.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class RacingDate() {
    lateinit var racingPeriod: RacingPeriod
    var date: Date? = null
    @JvmField
    var FormattedDate: String = ""
    var ordinal: Int = 0
    var racingDateStatusesEnum: Int = 0

    val headerInfo: String
        get()  {
            val today = Date()
            // Matches on day, month and year only, so any time on the current day gives "HOY".
            // Otherwise a later instant gives "PRÓXIMAS REUNIONES" and an earlier one gives
            // "RESULTADOS".
            if( date!!.date == today.date && date!!.month == today.month && date!!.year == today.year)
                return "HOY"
            return if(date!!.after(today)) "PRÓXIMAS REUNIONES" else "RESULTADOS"
        }

    val conversionDate: String
        get() {
            // Date stores years counted from 1900 and zero-based months, so both are adjusted;
            // month field 2 and day 5 print as "-03-05", followed by a midnight time part.
            return "" + (date!!.year + 1900) + "-" + pad(date!!.month + 1) + "-" + pad(date!!.date) + "T00:00:00"
        }

    companion object {

        private fun pad(c: Int): String {
            return if (c >= 10) {
                c.toString()
            } else "0$c"
        }
    }

    // Java-bean names under which callers read the fields above.
    val formattedDate: String @JvmName("formattedDate_") get() = FormattedDate
    @JvmName("getFormattedDate_") fun getFormattedDate(): String = FormattedDate
    @JvmName("getDate_") fun getDate(): Date? = date
    @JvmName("setDate_") fun setDate(value: Date?) { date = value }
    @JvmName("getConversionDate_") fun getConversionDate(): String = conversionDate
}
