/*
 * Breeder card screen: it sets the role to BREEDER so that the base activity loads breeder data,
 * and tapping a row opens the horse chart for the horse in that row.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView

import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.BaseChartAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles

class BreederChartActivity : BaseChartActivity() {
    init {
        role = ActorRoles.BREEDER
    }

    /**
     * Rows are read from the adapter's objectList as HorseCard; the horse id is sent as a string,
     * which the base parses back with toInt(), and the shared date carries over; the 10 ms fade-in
     * is only a brief tap cue.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val breederChartAdapter: BaseChartAdapter<*> = chartAdapter!!
        val breederCard = breederChartAdapter.objectList[position] as HorseCard
        val animation =
            AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in)
        animation.duration = 10
        view.startAnimation(animation)
        val new_Intent = Intent(this@BreederChartActivity, HorseChartActivity::class.java)

        new_Intent.putExtra("horseId", breederCard.horse!!.id.toString())
        new_Intent.putExtra("dateConversion", DateConversion)
        startActivity(new_Intent)
    }
}
