/*
 * Pages race participants for an actor into a chart list, in the same way as the horse variant but
 * with a string actor id. Both constructor arguments must be non-null, or the forced unwrap
 * throws.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import android.widget.Button
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.ChartPerformancesAsyncTask
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class ChartPerformancesFetchDelegate(loadMore: Button?, listView: StickyListHeadersListView?) : ChartParticipantsFetchDelegate<RaceParticipant>(loadMore!!, listView!!) {
    public override fun run() {
        if (!allLoaded) {
            if (context != null)
                context!!.notifyConnectionStart()
            val task = ChartPerformancesAsyncTask(this)
            task.role = role
            // A missing actorId is sent as "0".
            val id: String = actorId ?: "0"
            task.actorId = id
            task.startItem = startItem
            task.pageSize = pageSize
            task.execute()
        }
    }
}
