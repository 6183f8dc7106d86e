/*
 * Base class for participant charts: tapping a row opens AlertManager's chart selection alert for
 * that RaceParticipant. Subclasses fix `role`, and the alert receives AlertManager.RACE combined
 * with 0x1f, with the role's bits cleared.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

import android.view.View
import android.widget.AdapterView

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.AlertManager
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

abstract class ParticipantChartActivity : BaseChartActivity(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {


    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Every role except the one this chart lists.
        val allowedRoles: Int = (AlertManager.RACE or 0x1f) and role.inv()

        val alertManager = AlertManager()

        // The row id, not the position, indexes objectList.
        alertManager.createChartSelectionAlert(
                this,
                chartAdapter!!.objectList[id.toInt()] as RaceParticipant,
                allowedRoles).show()
    }
}
