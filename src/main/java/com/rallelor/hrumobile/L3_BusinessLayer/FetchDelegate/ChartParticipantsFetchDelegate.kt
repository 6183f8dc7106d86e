/*
 * Shared paging for chart lists that use a load-more button shown as the list footer. load()
 * appends each page, and the button's click fetches the next one.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import android.widget.Button
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.BaseChartAdapter
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

abstract class ChartParticipantsFetchDelegate<T>(private val loadMore: Button, private val listView: StickyListHeadersListView) : BaseFetchDelegate<List<T>?>() {
    @JvmField
    var actorId: String? = null
    @JvmField
    var role = 0
    var adapter: BaseChartAdapter<T>? = null
    @JvmField
    var allLoaded = false
    @JvmField
    var startItem: Long = 0
    @JvmField
    var pageSize: Long = 10

    /**
     * adapter must be set whenever response is non-null. For example, the first page at startItem
     * 0 adds the footer and moves startItem to 10, so the next click loads from 10 and then from
     * 20.
     */
    override fun load(response: List<T>?) {
        if (response != null) {
            for (data in response) adapter!!.appendObjectList(data)
        }
        if (context != null) context!!.notifyConnectionFinish()
        if (adapter != null) adapter!!.notifyDataSetChanged()

        if (startItem == 0L) listView.addFooterView(loadMore)
        startItem += pageSize
        loadMore.isEnabled = true
    }

    /**
     * Once this is called, the subclasses' run() starts no further task, and the footer button is
     * gone.
     */
    fun setAllLoaded() {
        allLoaded = true
        listView.removeFooterView(loadMore)
    }

    init {
        loadMore.setText(R.string.load_more)
        // The button stays disabled until load() enables it again, so a second click can't request
        // the same page.
        loadMore.setOnClickListener {
            loadMore.isEnabled = false
            run()
        }
    }
}
