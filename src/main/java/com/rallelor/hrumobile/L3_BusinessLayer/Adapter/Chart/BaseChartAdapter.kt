/*
 * Gives chart adapters a shared row count and race-track logo lookup on top of HruBaseAdapter.
 * Subclasses supply the sticky header and report through hasCard whether an actor card is loaded.
 * The card must be set before the list asks for rows.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.HruBaseAdapter
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Callers must pass a non-null objectList, because a null fails the cast to MutableList<T> and
 * throws.
 */
abstract class BaseChartAdapter<T
        >(context: Context, objectList: List<T>?) : HruBaseAdapter<T>(context, objectList as MutableList<T>), StickyListHeadersAdapter {
    var actorRole: Int = 0
    var itemLayout: Int = 0
    var noPerformanceText: String = "No existen participaciones para el actor seleccionado."
    var hideViewsIfNoResult = ArrayList<Int>()

    // Tag type for the no-data view, letting getView tell it apart from a recyclable item row.
    class NoDataSentinel {}

    abstract fun getActorHeader(parent: ViewGroup?, withChart:Boolean,headerText:String?): View

    protected enum class HeaderName {
        FUTURE, HISTORIC
    }

    abstract fun hasCard(): Boolean

    //region Adapter Override Methods
    override fun getCount(): Int {
        // With no card there are no rows. With a card, an empty list still yields one row for the
        // no-data message, so 0 items give 1 and 3 items give 3.
        return when (hasCard()) {
            false -> 0
            true -> if (objectList.size > 0) objectList.size else 1
        }
    }
    //endregion

    // region Metodos de uso general
    fun getRaceTrackLogo(id: Short): Drawable = getRaceTrackLogo(id.toInt())

    // Starts from the general logo and swaps in a drawable only for the eight listed ids; any
    // other id, such as 2, keeps logo_sint_general.
    fun getRaceTrackLogo(id: Int): Drawable {
        var logo = resources.getDrawable(R.drawable.logo_sint_general)

        if (id == 1) {
            logo = resources.getDrawable(R.drawable.logo_maronas)
        }

        if (id == 13) {
            logo = resources.getDrawable(R.drawable.logo_piedras)
        }

        if (id == 4) {
            logo = resources.getDrawable(R.drawable.logo_sint_colonia)
        }

        if (id == 16) {
            logo = resources.getDrawable(R.drawable.logo_sint_melo)
        }

        if (id == 21) {
            logo = resources.getDrawable(R.drawable.logo_sint_paysandu)
        }

        if (id == 9) {
            logo = resources.getDrawable(R.drawable.logo_sint_florida)
        }

        if (id == 22) {
            logo = resources.getDrawable(R.drawable.logo_sint_rocha)
        }

        if (id == 8) {
            logo = resources.getDrawable(R.drawable.logo_sint_flores)
        }
        return logo
    }
    // endregion



}
