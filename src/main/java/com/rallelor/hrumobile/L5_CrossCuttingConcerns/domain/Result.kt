/*
 * Holds one participant's race result: finish positions, a dead heat flag, jockey weights at two
 * scales, margins, wager text, paid odds and final time. The finish-position properties append a
 * degree sign to the raw text, so "3" becomes "3°". finalTime turns the raw time string into a
 * minutes'seconds''hundredths display.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyWeight

class Result {
    @JvmField
    var FinalFinishPosition: String? = null
    @JvmField
    var InitialFinishPosition: String? = null
    @JvmField
    var OfficialFinishPosition: String? = null
    var DeadHeat = false
    var JockeyWeightFirstScale: JockeyWeight? = null
    var JockeyWeightSecondScale: JockeyWeight? = null
    var LengthsFromFirst: String? = null
    var WagerText: WagerText? = null
    var LengthsFromFirstText: String? = null
    var PaidOdds: List<RaceParticipantPaidOdds>? = null
    var LenghtsFromFirstText: String? = null
    @JvmField
    var FinalTime: String? = null
    var FinishStatusId = 0
    val finalFinishPosition: String
        get() = "$FinalFinishPosition°"
    val initialFinishPosition: String
        get() = "$InitialFinishPosition°"
    val officialFinishPosition: String
        get() = "$OfficialFinishPosition°"

    // Obtenemos tiempo de llegada
    // minutos en posiciones 3-4, segundos en 6-7 y centésimas en 9-10
    val finalTime: String
        get() {
            // extraemos los minutos
            val rpta = FinalTime!!.substring(3, 5).toInt()
            // concatenamos las comillas significando minutos
            var tiempo = if (rpta == 0) "0'" else "$rpta'"
            // concatenamos los segundos
            tiempo += FinalTime!!.substring(6, 8) + "''"
            // Only this step is guarded: a FinalTime shorter than 11 characters throws on
            // substring(9, 11) and gets "00" instead. "00:01:23.45" gives "1'", then "1'23''",
            // then "1'23''45", while "00:01:23" gives "1'23''00". A null FinalTime or non-digit
            // minutes throw before this point.
            try {            // concatenamos las centésimas
                tiempo += FinalTime!!.substring(9, 11)
            } catch (e: Exception) {        // Si el tiempo final viene sin centésimas
                tiempo += "00" // agregamos 0 centésimas
            }
            return tiempo
        }

    // Java-bean names under which callers read the fields above.
    val deadHeat: Boolean @JvmName("deadHeat_") get() = DeadHeat
    val jockeyWeightFirstScale: JockeyWeight? @JvmName("jockeyWeightFirstScale_") get() = JockeyWeightFirstScale
    val jockeyWeightSecondScale: JockeyWeight? @JvmName("jockeyWeightSecondScale_") get() = JockeyWeightSecondScale
    val wagerText: WagerText? @JvmName("wagerText_") get() = WagerText
    val lengthsFromFirstText: String? @JvmName("lengthsFromFirstText_") get() = LengthsFromFirstText
    val paidOdds: List<RaceParticipantPaidOdds>? @JvmName("paidOdds_") get() = PaidOdds
    val lenghtsFromFirstText: String? @JvmName("lenghtsFromFirstText_") get() = LenghtsFromFirstText
}
