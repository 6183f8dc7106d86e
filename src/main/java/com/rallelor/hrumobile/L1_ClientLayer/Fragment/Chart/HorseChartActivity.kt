/*
 * Horse card screen that sets the HORSE role and, through breederClick, opens the chart of the
 * horse's breeder.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

import android.content.Intent
import android.view.View

import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.HorseChartAdapter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.DateHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles

class HorseChartActivity : ParticipantChartActivity() {
    init {
        role = ActorRoles.HORSE
    }

    fun breederClick(v: View?) {
        // The breeder id comes from the horse adapter; the breeder chart opens on today's
        // conversion date rather than on this screen's date.
        val horseChartAdapter = chartAdapter as HorseChartAdapter?
        val breederId = horseChartAdapter!!.breederId
        val breederIntent = Intent(this@HorseChartActivity, BreederChartActivity::class.java)
        breederIntent.putExtra("breederId", breederId.toString())
        breederIntent.putExtra("dateConversion", DateHelper.getInstance().todayConversionDate)
        startActivity(breederIntent)
    }
}
