package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DateHelper {
    companion object {
        @JvmField val instance: DateHelper = DateHelper()
        fun getInstance(): DateHelper {
            return instance
        }

        /**
         * Returns 0 when either date is null.
         */
        fun differenceInMonths(beginningDate: Date?, endingDate: Date?): Int {
            if (beginningDate != null && endingDate != null) {
                val begginingDateCalendar = GregorianCalendar()
                begginingDateCalendar.time = beginningDate
                val endingDateCalendar = GregorianCalendar()
                endingDateCalendar.time = endingDate
                return differenceInMonths(begginingDateCalendar, endingDateCalendar)
            }
            return 0
        }

        /**
         * Calcula la diferencia de meses entre dos fechas, tomando en cuenta solo los campos
         * Año y Mes de la fecha.
         *
         * @param beginningDate
         * Fecha inicial del período.
         * @param endingDate
         * Fecha final del período.
         *
         * @return Cantidad de meses entre las fechas proporcionadas.
         */
        private fun differenceInMonths(beginningDate: Calendar?, endingDate: Calendar?): Int {
            if (beginningDate != null && endingDate != null) {
                // Only year and month count: year*12 + month, so the last day of one month to the
                // first of the next gives 1, and an end before the beginning gives a negative
                // result.
                val numberOfBeginningMonths = beginningDate[Calendar.YEAR] * 12 + beginningDate[Calendar.MONTH]
                val numberOfFinalMonths = endingDate[Calendar.YEAR] * 12 + endingDate[Calendar.MONTH]

                return numberOfFinalMonths - numberOfBeginningMonths
            }

            return 0
        }

        private fun padConversionDate(c: Int): String {
            return if (c >= 10) c.toString() else "0$c"
        }
        fun GetTimeOfDate ( date: Date?): String {
            // Locale.US keeps ASCII digits; the result is on a 24-hour clock, e.g. "09:05".
            val timeFormat = SimpleDateFormat ("HH:mm", Locale.US)
            val time = timeFormat.format (date)
            return time
        }
    }

    @JvmName("todayConversionDate_") fun getTodayConversionDate() = todayConversionDate

    val todayConversionDate: String
        /**
         * Obtiene la fecha de hoy en el formato considerado requerido para una mayor facilidad de
         * serialización de tipo.
         *
         * @return String que contiene la fecha de hoy con el formato AAAA-MM-DDT00:00:00.
         */
        get() {
            val todayDate = Date()

            // Date.year counts from 1900 and Date.month starts at 0, hence the +1900 and +1; the
            // time part is always midnight.
            return ((todayDate.year + 1900
                    ).toString() + "-" + padConversionDate(todayDate.month + 1) + "-"
                    + padConversionDate(todayDate.date) + "T00" + ":"
                    + "00" + ":" + "00")
        }

}
