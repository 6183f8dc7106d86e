/*
 * Describes one runner in a race (horse, jockey, trainer, weights, numbers, odds and status), with
 * getters that turn raw values into display text. Several raw fields are @JvmField with
 * capitalized names. The lowercase properties and renamed functions at the end forward to those
 * fields, so Kotlin and Java callers share one storage.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Horse
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Jockey
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyWeight
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Stud

import java.text.NumberFormat
import java.util.Locale

class RaceParticipant {
    constructor() {
        this.favouriteCategoryId = 0
    }

    @JvmField
    var Race: Race? = null
    /**
     * Being lateinit, reading silks before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var silks: Silks
    var horse: Horse? = null
    var trainer: Trainer? = null
    var jockey: Jockey? = null
    var jockeyWeight: JockeyWeight? = null
    var jockeyApprenticeWeight: JockeyWeight? = null
    var jockeyApprenticeTypeId : Int = 0
    var programNumber: String? = null
    var postPosition: String? = null
    @JvmField
    var Odds: String? = null
    var statusId: Int = 0
    var statusText: StatusText? = null
    var favouriteCategoryId : Int = 0
    var stud: Stud? = null
    @JvmField
    var ScratchedCause: ScratchedCause? = null
    var result: Result? = null
    var alsoEligibleOrdinal : Int = 0
    var IsJockeyChanged: Boolean = false
    var IsWeightChanged: Boolean = false
    val statusText_2: String
        get() = statusTextValue

    /**
     * Yields the value of the first translation. It yields an empty string when statusText, its
     * translation list or that first value is missing, or when the list is empty.
     */
    val statusTextValue: String
        get() = if (statusText != null) {
            if (statusText!!.textTranslations != null && statusText!!.textTranslations!!.size > 0)
                statusText!!.textTranslations?.get(0)?.value ?: ""
            else
                ""
        } else
            ""


    val odds: String
        get()  {
            return if (Odds != null)
                try {
                    // Odds is parsed with a dot decimal and printed in German style with at least
                    // two decimals, so "3.5" becomes "3,50"; a null or unparseable value yields
                    // "--".
                    val nf = NumberFormat.getNumberInstance(Locale.GERMAN)
                    nf.minimumFractionDigits = 2
                    nf.format(Odds!!.toDouble())
                } catch (ex: Exception){
                    "--"
                }
            else
                "--"
        }

    val jockeyFullWeight: String
        get() {
            var appWeight: String? = null
            var aux: Int? = jockey!!.Name?.indexOf("(")
            val aux2 = jockey!!.Name?.indexOf(")1")
            // The apprentice weight text must contain a '.'. The integer before it, when non-zero,
            // becomes a suffix such as "(-2)". Otherwise the suffix is the jockey name's text from
            // '(' up to, but not including, ')1', or empty if either marker is absent.
            val intVal = jockeyApprenticeWeight!!.Value.indexOf('.')
            var i: Int = jockeyApprenticeWeight!!.Value.substring(0, intVal).toInt()
            if (i != 0)
                appWeight = "(-$i)"
            else
                if (aux == -1 || aux2 == -1)
                    appWeight = ""
                else{
                    appWeight = jockey!!.Name!!.substring(aux!!)
                    appWeight = appWeight!!.substring(0, aux2!! - aux!!)
                }

            return if (jockeyWeight!!.Value != null)
                // Trims zeros by plain text replacement, so "54.0000" gives "54" and "54.5000"
                // gives "54.5"; a space and the suffix always follow.
                jockeyWeight!!.Value.replace(".0000", "").replace(".50", ".5").replace("00","") + " " + appWeight
            else
                " " + appWeight
        }

    // Java-bean names under which callers read the fields above.
    val race: Race? @JvmName("race_") get() = Race
    @JvmName("getRace_") fun getRace(): Race? = Race
    var scratchedCause: ScratchedCause? @JvmName("scratchedCause_") get() = ScratchedCause
        @JvmName("scratchedCause_") set(value) { ScratchedCause = value }
    val isJockeyChanged: Boolean @JvmName("isJockeyChanged_") get() = IsJockeyChanged
    val isWeightChanged: Boolean @JvmName("isWeightChanged_") get() = IsWeightChanged
}
