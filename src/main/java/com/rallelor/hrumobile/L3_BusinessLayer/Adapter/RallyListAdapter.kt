/*
 * Feeds a sticky-header list with one row per CalendarDate in mCalendarDates, and also acts as a
 * SectionIndexer that exposes no sections. getView and getHeaderView both recycle views through
 * holder objects stored in the view tag, so every bind must reset each field it touches. A row
 * shows a formatted date, a status label whose visibility depends on that day's racing dates, and
 * up to three race-track logos chosen by track id. clear swaps in an empty list, while refresh
 * only redraws after mCalendarDates has been changed in place.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.CalendarDate
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RacingDate
import com.rallelor.hrumobile.R

import java.text.SimpleDateFormat
import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Adapter for the list of rally calendar dates.
 */
class RallyListAdapter
/**
 * Constructor.
 * @param context the context/Activity containing this ListAdapter
 * @param calendarDates the list of CalendarDate.
 */
(context: Context?,
 /**
  * Arraylist containing this list items.
  */
 var mCalendarDates: ArrayList<CalendarDate>) : BaseAdapter(), StickyListHeadersAdapter, SectionIndexer {

    // Created once in init from the constructor context and reused for every row and header
    // inflation.
    private val mInflater: LayoutInflater

    override fun getCount(): Int {
        return this.mCalendarDates.size
    }

    override fun getItem(position: Int): Any {
        return mCalendarDates[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: ViewHolder

        var convertView = convertView

        if (convertView == null) {

            holder = ViewHolder()

            convertView = mInflater.inflate(R.layout.rally_item_layout, parent, false)

            holder.text = convertView.findViewById(R.id.text_reunion) as TextView?

            holder.racingDateStatus = convertView.findViewById(R.id.text_suspendida) as TextView?

            holder.image1 = convertView.findViewById(R.id.racetrack_first) as ImageView?
            holder.image2 = convertView.findViewById(R.id.racetrack_second) as ImageView?
            holder.image3 = convertView.findViewById(R.id.racetrack_third) as ImageView?

            convertView.tag = holder

        } else {

            holder = convertView.tag as ViewHolder
        }

        // Starts true and stays true only while no racing date has racingDateStatusesEnum equal to
        // 1, so an empty racingDates list leaves it true.
        var status = true

        val calendarDate = mCalendarDates[position]

        val localDateFormat = SimpleDateFormat("E", Locale.US)

        // The isTablet resource flag chooses the full month name ("March") for tablets and the
        // abbreviation ("Mar") for phones, both fixed to English by Locale.US.
        val calendarDateFormat = if (convertView!!.resources.getBoolean(R.bool.isTablet)) {
            SimpleDateFormat("MMMM", Locale.US)
        } else {
            SimpleDateFormat("MMM", Locale.US)
        }

        // Joins weekday, day number and month with ", " and " de ", each name first passed through
        // CommonUtilities.capitalize; for example "Mon", 5 and "Mar" become "Mon, 5 de Mar".
        val localDate = CommonUtilities.capitalize(localDateFormat.format(calendarDate.date)) + ", " + calendarDate.date.date + " de " + CommonUtilities.capitalize(calendarDateFormat.format(calendarDate.date))

        // Set text for local date
        holder.text!!.text = localDate

        for (i in 0..calendarDate.racingDates.size - 1) {

            val racingDate = calendarDate.racingDates[i]

            status = status && racingDate.racingDateStatusesEnum != 1
        }

        // Both branches set visibility and padding because a recycled row may still carry the
        // other state. When the label is shown, the 30 px top padding goes on the date and the 30
        // px bottom padding goes on the label, so the pair keeps the same outer spacing as the
        // date alone.
        if (status) {
            holder.text!!.setPadding(0, 30, 0, 0)
            holder.racingDateStatus!!.visibility = View.VISIBLE
            holder.racingDateStatus!!.setPadding(0, 0, 0, 30)
        } else {
            holder.racingDateStatus!!.visibility = View.GONE
            holder.text!!.setPadding(0, 30, 0, 30)
        }

        // Only the first three racing dates get a logo. Empty slots are cleared and made
        // INVISIBLE, which keeps their space in the layout, and clearing them means a recycled row
        // never shows a stale logo.
        if (calendarDate.racingDates.size >= 1) {
            holder.image1!!.setImageDrawable(getRaceTrackLogo(calendarDate.racingDates[0].racingPeriod.raceTrack.id, convertView))
            holder.image1!!.visibility = View.VISIBLE
        } else {
            holder.image1!!.setImageDrawable(null)
            holder.image1!!.visibility = View.INVISIBLE
        }

        if (calendarDate.racingDates.size >= 2) {
            holder.image2!!.setImageDrawable(getRaceTrackLogo(calendarDate.racingDates[1].racingPeriod.raceTrack.id, convertView))
            holder.image2!!.visibility = View.VISIBLE
        } else {
            holder.image2!!.setImageDrawable(null)
            holder.image2!!.visibility = View.INVISIBLE
        }

        if (calendarDate.racingDates.size >= 3) {
            holder.image3!!.setImageDrawable(getRaceTrackLogo(calendarDate.racingDates[2].racingPeriod.raceTrack.id, convertView))
            holder.image3!!.visibility = View.VISIBLE
        } else {
            holder.image3!!.setImageDrawable(null)
            holder.image3!!.visibility = View.INVISIBLE
        }

        return convertView
    }

    // No sections are provided, so both index lookups below answer 0.
    override fun getSections(): Array<Any>? {
        return null
    }

    override fun getPositionForSection(section: Int): Int {
        return 0
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: HeaderViewHolder
        if (convertView == null) {
            holder = HeaderViewHolder()
            convertView = mInflater.inflate(R.layout.header, parent, false)
            holder.text = convertView.findViewById(R.id.text_header) as TextView?
            convertView.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }
        holder.text!!.text = mCalendarDates[position].headerInfo
        return convertView!!
    }

    // Rows share a sticky header when their headerInfo starts with the same character; for example
    // "March" and "May" both give 'M' (77). headerInfo must be non-empty, or indexing [0] throws.
    override fun getHeaderId(position: Int): Long {
        return mCalendarDates[position].headerInfo[0].code.toLong()
    }

    /**
     * Holder layout for a list item.
     */
    internal inner class ViewHolder {
        var text: TextView? = null
        var image1: ImageView? = null
        var image2: ImageView? = null
        var image3: ImageView? = null
        var racingDateStatus: TextView? = null
    }

    internal inner class HeaderViewHolder {
        var text: TextView? = null
    }

    /**
     * Clear the list of calendar dates.
     */
    fun clear() {
        // Assigns a new empty list instead of clearing the old one, so a list the caller passed in
        // keeps its items.
        mCalendarDates = ArrayList<CalendarDate>()
        notifyDataSetChanged()
    }

    /**
     * Refresh the View
     */
    fun        refresh() {
        notifyDataSetChanged()
    }

    companion object {

        private fun getRaceTrackLogo(id: Short, convertView: View): Drawable = getRaceTrackLogo(id.toInt(), convertView)

        private fun getRaceTrackLogo(id: Int, convertView: View): Drawable {

            // The general logo is the default for every id other than 1 and 13.
            var raceTrackLogo = convertView.resources.getDrawable(R.drawable.logo_sint_general)

            if (id == 1) {
                raceTrackLogo = convertView.resources.getDrawable(R.drawable.logo_maronas)
            } else if (id == 13) {
                raceTrackLogo = convertView.resources.getDrawable(R.drawable.logo_piedras)
            }

            return raceTrackLogo
        }
    }

    /**
     * Constructor.
     */
    init {
        mInflater = LayoutInflater.from(context)
    }


}
