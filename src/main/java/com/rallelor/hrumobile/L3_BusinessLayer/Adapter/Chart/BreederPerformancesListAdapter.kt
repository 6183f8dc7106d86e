/*
 * Lists a breeder's horses, each with its races run and its first, second and third places, under
 * one fixed "PARTICIPACIONES" sticky header. Rows come straight from mRaceParticipants, and clear
 * or refresh trigger a redraw after that list changes. The SectionIndexer methods return no
 * sections and position 0, so the list is not split into sections. The breeder card is only stored
 * through setBreederCard.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SectionIndexer
import android.widget.TextView
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Breeder
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Rows and the header are inflated when convertView is null, and bound through the ViewHolder in
 * their tag.
 */
class BreederPerformancesListAdapter(context: Context?, raceParticipants: MutableList<HorseCard>) : BaseAdapter(), StickyListHeadersAdapter, SectionIndexer {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mBreederCard: Breeder.BreederCard? = null

    /**
     * Backing list for getCount, getItem and getView; changes made to it in place show up only
     * after refresh.
     */
    var mRaceParticipants: MutableList<HorseCard> = raceParticipants
    fun setBreederCard(breederCard: Breeder.BreederCard?) {
        mBreederCard = breederCard
    }

    override fun getCount(): Int {
        return mRaceParticipants!!.size
    }

    override fun getItem(position: Int): Any {
        return mRaceParticipants!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // An empty list yields a black message view with a null tag. Otherwise a recycled
        // convertView is assumed to already carry a ViewHolder tag.
        val view: View = when(mRaceParticipants!!.size) {
            0 -> {
                val headerView = mInflater.inflate(R.layout.header, parent, false)

                headerView.findViewById<TextView>(R.id.text_header).text = "No hay equinos del criador seleccionado"
                headerView.findViewById<TextView>(R.id.text_header).setTextColor(Color.BLACK)
                headerView.tag = null
                headerView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                return headerView
            }
            else -> {
                var row = convertView
                if (row == null) {
                    val newHolder = ViewHolder()
                    row = mInflater.inflate(R.layout.breeder_performance_item, parent, false)
                    newHolder.horse = row.findViewById<TextView>(R.id.list_item_horse)
                    newHolder.horseCountry = row.findViewById<TextView>(R.id.list_item_horse_country)
                    newHolder.runs = row.findViewById<TextView>(R.id.list_item_runs)
                    newHolder.wons = row.findViewById<TextView>(R.id.list_item_wons)
                    newHolder.seconds = row.findViewById<TextView>(R.id.list_item_seconds)
                    newHolder.thirds = row.findViewById<TextView>(R.id.list_item_thirds)
                    row.tag = newHolder
                }
                // The cast expects every recycled row to be one this adapter inflated, tagged with
                // a ViewHolder.
                val holder = row.tag as ViewHolder // Lectura de elementos ya inflados
                val breederPerformance = mRaceParticipants!![position]
                holder.horse!!.text = breederPerformance.horse.name
                val country = breederPerformance.horse.country
                // compareTo returns 0 only for an exact match, so a "URU" code shows no country,
                // while "ARG" shows "(ARG)".
                when (country!!.customCode.compareTo("URU")) {
                    0 -> holder.horseCountry!!.text = ""
                    else -> holder.horseCountry!!.text = "(" + country.customCode + ")"
                }
                holder.runs!!.text = breederPerformance.RacesRun.toString()
                holder.wons!!.text = breederPerformance.RacesFirst.toString()
                holder.seconds!!.text = breederPerformance.RacesSecond.toString()
                holder.thirds!!.text = breederPerformance.RacesThird.toString()
                row

            }
        }

        return view
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Only text_header is set here.
        var view = convertView
        if (view == null) {
            val newHolder = HeaderViewHolder()
            view = mInflater.inflate(R.layout.header, parent, false)
            newHolder.text_header = view.findViewById<TextView>(R.id.text_header)
            view.tag = newHolder
        }
        // The header text is the same for all positions because every row shares header id 0.
        val holder = view.tag as HeaderViewHolder
        holder.text_header!!.text = "PARTICIPACIONES"

        return view
    }

    fun clear() {
        // Points the adapter at a new empty list, leaving the list given to the constructor
        // untouched, then redraws.
        mRaceParticipants = ArrayList()
        notifyDataSetChanged()
    }

    fun refresh() {
        // Redraws after the caller has changed mRaceParticipants in place.
        notifyDataSetChanged()
    }

    override fun getHeaderId(position: Int): Long {
        // One id for all positions keeps a single sticky header over the list.
        return 0
    }

    override fun getSections(): Array<Any>? {
        // No sections means fast scroll shows no section labels.
        return null
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getPositionForSection(section: Int): Int {
        return 0
    }

    internal inner class ViewHolder {
        var horse: TextView? = null
        var horseCountry:TextView? = null
        var runs: TextView? = null
        var wons: TextView? = null
        var seconds: TextView? = null
        var thirds: TextView? = null
    }

    /**
     * The breeder_* fields match the chart header ids, but getHeaderView fills only text_header.
     */
    internal inner class HeaderViewHolder {
        var text_header: TextView? = null
        var breeder_name: TextView? = null
        var breeder_earinings: TextView? = null
        var breeder_horses: TextView? = null
        var breeder_won_classics: TextView? = null
        var breeder_seconds: TextView? = null
        var breeder_thirds: TextView? = null
        var breeder_wons: TextView? = null
    }

}
