/*
 * Converts between Date and strings using fixed US-locale patterns, and derives calendar dates
 * such as today at midnight, month bounds and one-month or one-year shifts. Parsing tries the
 * pattern list in order, while formatting defaults to the ISO date-time pattern. Calendar math
 * rebuilds dates from Date's year, month and day fields, so results fall at local midnight and
 * drop the time of day. A shared helper is created lazily through the companion object.
 */
package com.rallelor.hrumobilecore.interactors

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

@Suppress("PropertyName")
class DateHelper {
    val SHORT_FULLDATE = "dd/MM/yyyy"
    val ISO_FULLDATE = "yyyy-MM-dd"
    val ISO_FULLDATE_FULLTIME = "yyyy-MM-dd'T'HH:mm:ss"
    val ISO_FULLDATE_CLOCKTIME = "yyyy-MM-dd'T'HH:mm"
    val ISO_FULLDATE_FULLTIME_ZONED = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

    val ALLFORMATS = listOf(ISO_FULLDATE_FULLTIME_ZONED,ISO_FULLDATE_FULLTIME,ISO_FULLDATE_CLOCKTIME,ISO_FULLDATE,SHORT_FULLDATE)

    /**
     * Order matters: parse needs only a matching prefix, so the longest formats come first and a
     * date-time string keeps its time and zone. Returns null when no format matches.
     */
    fun DateFromString(string : String): Date? {
        ALLFORMATS.forEach {
            // A format that does not match moves on to the next one
            val date = try { SimpleDateFormat(it, Locale.US).parse(string) } catch (e: ParseException) { null }
            if (date != null) return date
        }

        return null
    }

    /**
     * Throws ParseException when the string does not fit, unlike the single-argument overload,
     * which returns null.
     */
    fun DateFromString(string : String, format : String) : Date {
        return SimpleDateFormat(format, Locale.US).parse(string)
    }

    fun StringFromDate(date: Date) : String {
        return StringFromDate(date, ISO_FULLDATE_FULLTIME)
    }
    fun StringFromDate(date : Date, format : String = ISO_FULLDATE_FULLTIME) : String {
        return SimpleDateFormat(format, Locale.US).format(date)
    }

    fun now() : Date { return Date() }
    fun today() : Date {
        // Formatting with the date-only pattern and parsing it back drops the time, giving local
        // midnight of the current day.
        val dateString = StringFromDate(Date(), ISO_FULLDATE)
        return DateFromString(dateString, ISO_FULLDATE)
    }

    fun startOfMonth()  = startOfMonth(Date())
    fun endOfMonth()  = endOfMonth(Date())

    /**
     * Date's year counts from 1900 and its month from 0, so passing them back unchanged with day 1
     * gives the first of the month.
     */
    fun startOfMonth(date : Date) : Date = Date(date.year, date.month, 1)

    fun endOfMonth(date: Date) : Date {
        val cal = GregorianCalendar()
        // Adding 1900 turns Date's year offset into a calendar year, so the actual maximum is
        // right for leap years, e.g. 29 for February 2024.
        cal.set(date.year + 1900, date.month, date.date)
        return Date(date.year, date.month, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
    }


    fun nextMonth(date : Date) : Date {
        val cal = GregorianCalendar(date.year + 1900, date.month, date.date)
        // The calendar clamps the day to the new month's length, so 31 January 2024 becomes 29
        // February 2024.
        cal.add(Calendar.MONTH, 1)
        return cal.time
    }
    fun previousMonth(date : Date) : Date {
        val cal = GregorianCalendar(date.year + 1900, date.month, date.date)
        cal.add(Calendar.MONTH, -1)
        return cal.time
    }

    fun nextYear(date : Date) : Date {
        val cal = GregorianCalendar(date.year + 1900, date.month, date.date)
        // A leap day also clamps: 29 February 2024 becomes 28 February 2025.
        cal.add(Calendar.YEAR, 1)
        return cal.time
    }
    fun previousYear(date : Date) : Date {
        val cal = GregorianCalendar(date.year + 1900, date.month, date.date)
        cal.add(Calendar.YEAR, -1)
        return cal.time
    }

    companion object {
        /**
         * The lazy delegate builds the helper on first access, synchronized by default, so every
         * caller gets one shared object.
         */
        val instance : DateHelper by lazy { DateHelper.singleton.instance }
    }
    private object singleton { val instance = DateHelper() }
}
