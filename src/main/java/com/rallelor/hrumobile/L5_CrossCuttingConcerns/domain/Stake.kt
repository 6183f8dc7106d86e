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
     * Date.year counts from 1900 and month from 0, hence the offsets; throws if StakeDate is null.
     */
    val conversionDate: String
        get() {
            // yyyy-MM-dd with two-digit month and day
            return "${StakeDate!!.year + 1900}-${pad(StakeDate!!.month + 1)}-${pad(StakeDate!!.date)}T00:00:00"
        }
    val surfaceTypeDescription: String
        get() = if (SurfaceType != null) SurfaceType!!.getTranslatedDescriptionValue() else ""

    companion object {
        /**
         * Left-pads one-digit values: 7 becomes "07", while 12 stays "12".
         */
        private fun pad(c: Int): String {
            return if (c >= 10) c.toString() else "0$c"
        }
    }
}
