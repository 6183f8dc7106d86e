/*
 * Describes a stakes race: names, group, track, surface, date, race, distance, conditions and
 * preformatted date text. Two derived values turn StakeDate into an ISO 8601 style midnight
 * timestamp and SurfaceType into its translated description. Both are also offered through
 * getConversionDate and getSurfaceTypeDescription. The remaining accessors are aliases over the
 * capitalized fields.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class Stake {
    @JvmField
    var IsClasicGroup: Boolean? = null
    var Name: String? = null
    var ShortName: String? = null
    var Id = 0
    var StakeGroup: Byte = 0
    var StakeGroupId: Byte = 0
    var RaceTrack: RaceTrack? = null
    var SurfaceType: SurfaceType? = null
    var StakeDate: Date? = null
    var GiftNumber: Short = 0
    var Race: Race? = null
    var Distance: Distance? = null
    var IsStakeFixDate = false
    var ConditionText: String? = null
    @JvmField
    var FormattedDate: String? = null
    @JvmField
    var FormattedDateCode: Long = 0
    /**
     * Builds the text from java.util.Date's deprecated getters, which count years from 1900 and
     * months from 0 and use the default time zone. Month index 2 and day 9 give "-03-09". A null
     * StakeDate throws.
     */
    val conversionDate: String
        get() {
            // yyyy-MM-dd with two-digit month and day
            return "${StakeDate!!.year + 1900}-${pad(StakeDate!!.month + 1)}-${pad(StakeDate!!.date)}T00:00:00"
        }
    /**
     * Falls back to an empty string when no SurfaceType is set.
     */
    val surfaceTypeDescription: String
        get() = if (SurfaceType != null) SurfaceType!!.getTranslatedDescriptionValue() else ""

    companion object {
        /**
         * Left-pads to two digits: 7 becomes "07", and 12 stays "12".
         */
        private fun pad(c: Int): String {
            return if (c >= 10) c.toString() else "0$c"
        }
    }

    // Java-bean names under which callers read the fields above.
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
    val shortName: String? @JvmName("shortName_") get() = ShortName
    @JvmName("getShortName_") fun getShortName(): String? = ShortName
    @JvmName("setShortName_") fun setShortName(value: String?) { ShortName = value }
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    /**
     * toInt widens the signed byte, so the value keeps its sign.
     */
    val stakeGroupId: Int @JvmName("stakeGroupId_") get() = StakeGroupId.toInt()
    val raceTrack: RaceTrack? @JvmName("raceTrack_") get() = RaceTrack
    var surfaceType: SurfaceType? @JvmName("surfaceType_") get() = SurfaceType
        @JvmName("surfaceType_") set(value) { SurfaceType = value }
    @JvmName("getSurfaceType_") fun getSurfaceType(): SurfaceType? = SurfaceType
    val race: Race? @JvmName("race_") get() = Race
    @JvmName("getRace_") fun getRace(): Race? = Race
    var distance: Distance? @JvmName("distance_") get() = Distance
        @JvmName("distance_") set(value) { Distance = value }
    val conditionText: String? @JvmName("conditionText_") get() = ConditionText
    val formattedDate: String? @JvmName("formattedDate_") get() = FormattedDate
    @JvmName("getFormattedDate_") fun getFormattedDate(): String? = FormattedDate
    /**
     * The suffixed JVM names keep these functions from clashing with the getters already generated
     * for conversionDate and surfaceTypeDescription.
     */
    @JvmName("getConversionDate_") fun getConversionDate(): String = conversionDate
    @JvmName("getSurfaceTypeDescription_") fun getSurfaceTypeDescription(): String = surfaceTypeDescription
}
