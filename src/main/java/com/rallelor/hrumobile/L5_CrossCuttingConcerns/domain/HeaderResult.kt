/*
 * Holds a race's header result data and formats the stored winning time for display.
 * FinalWinningTime keeps the raw string, written by setFinalWinningTime or directly as a JVM
 * field, and the finalWinningTime getter reparses it on every read.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class HeaderResult {
    /**
     * Reading wagerText before WagerText is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var WagerText: WagerText
    var NumberOfStarters: Int = 0
    @JvmField
    var FinalWinningTime: String? = null
    var WeatherCondition: WeatherCondition? = null
    var CourseCondition: CourseCondition? = null
    var WindType: WindType? = null

    var MultimediaResources: ArrayList<MultimediaResource> = ArrayList<MultimediaResource>()

    /**
     * Reads fixed character positions: "00:01:23.45" gives minutes "01" as 1, so "1'", then
     * seconds "23", "''" and centiseconds "45", making "1'23''45". A null value, one under eight
     * characters, or non-numeric minutes gives "--".
     */
    val finalWinningTime: String
        get() {
            try {
                var dataMinute = FinalWinningTime!!.substring(3,5).toInt()
                var finalSpeedResult = ""

                if (dataMinute == 0)
                {
                    finalSpeedResult = "0'"
                } else
                {
                    finalSpeedResult = dataMinute.toString() + "'"
                }

                var dataSeconds = FinalWinningTime!!.substring(6,8)
                finalSpeedResult += dataSeconds

                finalSpeedResult += "''"

                try {

                    // A string long enough for minutes and seconds but too short here gets "00"
                    // instead of failing the whole value.
                    var dataCentisecond = FinalWinningTime!!.substring(9,11)
                    finalSpeedResult += dataCentisecond

                }catch (ex: Exception) { finalSpeedResult += "00" }


                return finalSpeedResult
            }
            catch (ex: Exception) { return "--" }
        }

    fun setFinalWinningTime(finalWinningTime: String?) {
        FinalWinningTime = finalWinningTime
    }

    // Java-bean names under which callers read the fields above.
    val wagerText: WagerText @JvmName("wagerText_") get() = WagerText
    val numberOfStarters: Int @JvmName("numberOfStarters_") get() = NumberOfStarters
    val courseCondition: CourseCondition? @JvmName("courseCondition_") get() = CourseCondition
    val windType: WindType? @JvmName("windType_") get() = WindType
    val multimediaResources: ArrayList<MultimediaResource> @JvmName("multimediaResources_") get() = MultimediaResources
}
