/*
 * Builds two dialogs for a calling activity: a login prompt that sends the user to the login
 * screen, and a chart picker for one race participant. The picker turns a role bit mask and the
 * participant's non-null parts into a list of localized labels. When the user taps a label, it
 * matches the label back to its role and starts the matching chart or race screen, with extras
 * taken from the participant. Each method only creates its dialog, and the caller must show it.
 * The class extends FragmentActivity, but both methods act only through the activity passed in.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceDetailsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceResultsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import java.io.Serializable
import kotlin.math.pow

class AlertManager: FragmentActivity()
{
    companion object {
        @JvmField
        var RACE = 2.0.pow(5.toDouble()).toInt()
    }

    /**
     * Returns a cancelable dialog whose positive button opens the login screen and whose negative
     * button only cancels the dialog.
     */
    fun createLoginRequiredAlert(activity: Activity): AlertDialog {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog
                .setTitle("Atención")
                .setMessage("Esta acción requiere de un usuario registrado. ¿Ingresar a Maroñas Móvil?")
                .setCancelable(true)
                .setPositiveButton("Ingresar"){
                    dialog, id ->
                    val gotoUserLogin = Intent(activity, UserLoginViewController::class.java)
                    activity.startActivity(gotoUserLogin)
                    // Finishing the caller after starting login removes it from the back stack, so
                    // going back from the login screen does not return here.
                    activity.finish()
                }
                .setNegativeButton("Cancelar") { dialog, id->
                    dialog.cancel()
                }

        val alert = alertDialog.create()
        return alert
    }

    // roles is a bit mask: bit 0 horse, 1 jockey, 2 trainer, 3 breeder, 4 stud, 5 race
    @JvmOverloads
    fun createChartSelectionAlert(activity: Activity, participant: RaceParticipant,
                                  roles : Int = RACE or 0x17) : AlertDialog
    {
        // Labels are added in a fixed order: race, then horse, jockey, trainer, breeder and stud.
        // A label's index therefore depends on which earlier entries were included.
        val chartMenu = ArrayList<String>()

        // The race entry needs no participant check. Its label is the results text when the
        // participant has a result and the program text otherwise, and the same result test picks
        // the target screen on tap.
        if (roles shr 5 and 1 == 1){
            chartMenu.add(
            if (participant.result != null) activity.resources.getString(R.string.race_result)
            else activity.resources.getString(R.string.race_program))
        }

        // Each role entry needs both its bit set and its object present. With roles 55, a horse,
        // jockey and stud but no trainer, the menu is race, horse, jockey, stud.
        if (roles and 1 == 1 && participant.horse != null){
            chartMenu.add(activity.resources.getString(R.string.horse))
        }
        if (roles shr 1 and 1 == 1 && participant.jockey != null){
            chartMenu.add(activity.resources.getString(R.string.jockey))
        }
        if (roles shr 2 and 1 == 1 && participant.trainer != null){
            chartMenu.add(activity.resources.getString(R.string.trainer))
        }
        if (roles shr 3 and 1 == 1 && participant.horse?.breeder != null){
            chartMenu.add(activity.resources.getString(R.string.breeder))
        }
        if (roles shr 4 and 1 == 1 && participant.stud != null){
            chartMenu.add(activity.resources.getString(R.string.stud))
        }

        val chartItems = chartMenu.toTypedArray()

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // Taps are routed by comparing the chosen label, ignoring case, against each resource
        // string rather than by position, because positions shift with the mask and the
        // participant's data.
        builder.setTitle(activity.resources.getString(R.string.select_chart))
                .setIcon(R.drawable.pic_listados_bullet_39)
                .setItems(chartItems) { dialog, which ->
                    if (chartMenu[which].equals(activity.resources.getString(R.string.horse), true)){
                        val gotoHorseChart = Intent(activity, HorseChartActivity::class.java)
                        // Ids are sent as strings, so a null id arrives as the text null through
                        // toString. Every chart screen also gets today's conversion date from
                        // DateHelper.
                        gotoHorseChart.putExtra("horseId", participant.horse?.id.toString())
                        gotoHorseChart.putExtra("dateConversion", DateHelper.instance.todayConversionDate)
                        activity.startActivity(gotoHorseChart)}
                    else
                        if (chartMenu[which].equals(activity.resources.getString(R.string.jockey), true)){
                            val gotoJockeyChart = Intent(activity, JockeyChartActivity::class.java)
                            gotoJockeyChart.putExtra("jockeyId", participant.jockey?.id.toString())
                            gotoJockeyChart.putExtra("dateConversion", DateHelper.instance.todayConversionDate)
                            activity.startActivity(gotoJockeyChart)}
                        else
                            if (chartMenu[which].equals(activity.resources.getString(R.string.trainer), true)){
                                val gotoTrainerChart = Intent(activity, TrainerChartActivity::class.java)
                                gotoTrainerChart.putExtra("trainerId", participant.trainer?.id.toString())
                                gotoTrainerChart.putExtra("dateConversion", DateHelper.instance.todayConversionDate)
                                activity.startActivity(gotoTrainerChart)}
                    else
                                if (chartMenu[which].equals(activity.resources.getString(R.string.stud), true)){
                                    val gotoStudChart = Intent(activity, StudChartActivity::class.java)
                                    gotoStudChart.putExtra("studId", participant.stud?.id.toString())
                                    gotoStudChart.putExtra("dateConversion", DateHelper.instance.todayConversionDate)
                                    activity.startActivity(gotoStudChart)}
                    else
                                    if (chartMenu[which].equals(activity.resources.getString(R.string.breeder), true)){
                                        val gotoBreederChart = Intent(activity, BreederChartActivity::class.java)
                                        gotoBreederChart.putExtra("breederId", participant.horse?.breeder?.id.toString())
                                        gotoBreederChart.putExtra("dateConversion", DateHelper.instance.todayConversionDate)
                                        activity.startActivity(gotoBreederChart)}
                    else
                                        if( chartMenu[which].equals(activity.resources.getString(R.string.race_result),true) ||
                                                chartMenu[which].equals(activity.resources.getString(R.string.race_program),true)){

                                            // The race screens take their data from
                                            // participant.Race, which may be null. In that case
                                            // every extra is null, or the text null for the values
                                            // passed through toString.
                                            var gotoRaceDetails : Intent? = null

                                            val race = participant.Race

                                            // A participant with a result opens the results screen
                                            // with the wind description. Otherwise the details
                                            // screen gets the track name, the status, a preProgram
                                            // flag, the wager text and the press. The preProgram
                                            // flag is true only when StatusId equals
                                            // RaceStatusEnum.PreProgram().
                                            when(participant.result != null){
                                                true -> {
                                                    gotoRaceDetails = Intent(activity, RaceResultsActivity::class.java)
                                                    gotoRaceDetails.putExtra("trackWind", race?.windTypeDescription)
                                                }
                                                else -> {
                                                    gotoRaceDetails = Intent(activity, RaceDetailsActivity::class.java)
                                                    gotoRaceDetails.apply {
                                                        putExtra("trackName",race?.RaceTrack?.name)
                                                        putExtra("statusId",race?.StatusId as Serializable?)
                                                        putExtra("preProgram",race != null && race.StatusId == RaceStatusEnum.PreProgram())
                                                        putExtra("wagerText",race?.WagerText)
                                                        putExtra("press",race?.press)
                                                    }
                                                }
                                            }

                                            // Both branches assign the intent, so these shared
                                            // extras and the screen start run for either screen.
                                            gotoRaceDetails?.apply {
                                                putExtra("raceSurfaceType",race?.surfaceTypeDescription)
                                                putExtra("purse",race?.purseText)
                                                putExtra("raceId",race?.id.toString())
                                                putExtra("raceTrackId",race?.RaceTrack?.id.toString())
                                                putExtra("runningRaceTrackId",race?.runningRaceTrack?.id.toString())
                                                putExtra("ordinal",race?.Number.toString())
                                                putExtra("dateConversion",race?.RacingDate?.conversionDate)
                                                putExtra("dateFormatted",race?.RacingDate?.FormattedDate)
                                                putExtra("distance",race?.distanceString)
                                                putExtra("name",race?.Name)
                                                putExtra("time",race?.runDateTimeString)
                                                putExtra("finalTime",race?.raceFinalTime)
                                                putExtra("raceSurfaceType",race?.surfaceTypeDescription)
                                                // The trackState extra is always a string: the
                                                // race's track state text when its result has a
                                                // course condition, and empty otherwise.
                                                if (race?.Result?.courseCondition != null){
                                                    putExtra("trackState", race.getRaceTrackState().toString())
                                                }
                                                else{
                                                    putExtra("trackState", "")
                                                }
                                                putExtra("conditions",race?.conditionTextString)
                                                activity.startActivity(this)
                                            }
                                        }
                }

        val alert: AlertDialog = builder.create()
        // Gravity is set on the created dialog's window, so it appears centred once shown.
        alert.window?.setGravity(Gravity.CENTER)
        return alert
    }
}
