/*
 * Pages horse cards into a chart list. Each run() before setAllLoaded starts a
 * ChartHorsesAsyncTask for role and actorId, asking for pageSize items from startItem. The
 * inherited load() then appends the page and moves startItem on.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import android.widget.Button
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.ChartHorsesAsyncTask
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class ChartHorsesFetchDelegate(loadMore: Button, listView: StickyListHeadersListView) : ChartParticipantsFetchDelegate<HorseCard>(loadMore, listView) {
    public override fun run() {
        if (!allLoaded) {
            if (context != null)
                context!!.notifyConnectionStart()
            val task = ChartHorsesAsyncTask(this)
            task.role = role
            task.actorId = actorId
            task.startItem = startItem
            task.pageSize = pageSize
            task.execute()
        }
    }
}
