/*
 * Represents one racing day: a Date, a published flag, preformatted text and its RacingDates.
 * Display strings are derived from the Date through the deprecated java.util.Date fields, where
 * year counts from 1900 and month starts at zero. Date must be assigned before any derived
 * property is read.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class CalendarDate {
    companion object {
        /**
         * Left-pads to two digits: pad(7) gives "07", while pad(12) gives "12".
         */
        private fun pad(c: Int): String {
            return if (c >= 10)
                c.toString()
            else
                "0$c"
        }
    }

    /**
     * Reading this, or any property built on it, before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var Date: Date

    var IsProgramPublished = false
    var FormattedDate = ""
    var RacingDates: ArrayList<RacingDate> = arrayListOf()

    /**
     * Builds a midnight timestamp string. For example, with a year field of 124, a month field of
     * 2 and a day of 5, it yields "2024-03-05T00:00:00".
     */
    val conversionDate: String
        get() = (Date.year + 1900).toString() + "-" + pad(
                Date.month + 1
            ) + "-" + pad(Date.date) + "T00:00:00"

    val headerInfo: String
        get() {
            val date = Date()
            // The same calendar day counts as today even if its time is earlier than now. Only
            // after that check does the timestamp comparison pick upcoming or results.
            return if (Date.date == date.date && Date.month == date.month && Date.year == date.year)
                "HOY"
            else if (Date.after(date)) "PRÓXIMAS REUNIONES" else "RESULTADOS"
        }

    /**
     * Appends the four-digit year, offset by 1900, to the preformatted day text.
     */
    val formattedDateWithYear: String
        get() = FormattedDate + " de " + (Date.year + 1900)

    // Java-bean names under which callers read the fields above.
    var date: Date @JvmName("date_") get() = Date
        @JvmName("date_") set(value) { Date = value }
    @JvmName("getDate_") fun getDate(): Date = Date
    @JvmName("setDate_") fun setDate(value: Date) { Date = value }
    val isProgramPublished: Boolean @JvmName("isProgramPublished_") get() = IsProgramPublished
    val formattedDate: String @JvmName("formattedDate_") get() = FormattedDate
    @JvmName("getFormattedDate_") fun getFormattedDate(): String = FormattedDate
    val racingDates: ArrayList<RacingDate> @JvmName("racingDates_") get() = RacingDates
    @JvmName("getConversionDate_") fun getConversionDate(): String = conversionDate
}
