/*
 * Supplies the rows of a sticky-header list of statistic names, where each row shows the name
 * stored under its position in a map and an icon chosen by that position. The constructor keeps
 * the map and creates one inflater. getView and getHeaderView reuse recycled views through holders
 * kept in each view's tag. Every position reports header id 0 and section 0, so the list shows a
 * single invisible header and no section index.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import java.util.HashMap

class StatisticsListAdapter(private val mContext: Context, posibleStatistics: HashMap<Int, String>?) : BaseAdapter(),
    StickyListHeadersAdapter, SectionIndexer {
    /**
     * Keys must run from 0 to size-1, because getCount returns the map size and both getItem and
     * getView look rows up by position.
     */
    private var mPosibleStatistics =
        HashMap<Int, String>()
    private val mInflater: LayoutInflater
    override fun getCount(): Int {
        return mPosibleStatistics.size
    }

    override fun getItem(position: Int): Any {
        // The !! throws NullPointerException when no entry has this position as its key.
        return mPosibleStatistics[position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        // With no recycled view, the row is inflated and its two views are cached in a holder
        // stored as the tag, so later reuse skips findViewById.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.list_item_statistics, parent, false)
            holder.list_item_logo =
                convertView.findViewById<View>(R.id.list_item_logo) as ImageView
            holder.list_item_title =
                convertView.findViewById<View>(R.id.list_item_title) as TextView
            convertView.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
        }
        val statisticName = mPosibleStatistics[position]
        holder.list_item_title!!.text = statisticName
        // Positions 0 to 2 and 11 to 14 get pictogramas_perfilcaballo, while 3 to 10 and any
        // position above 14 get pictogramas_perfil. For example, position 12 shows the first and
        // position 20 the second.
        when (position) {
            0 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
            1 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
            2 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
            3 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            4 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            5 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            6 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            7 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            8 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            9 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            10 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            11 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
            12 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
            13 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
            14 -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
            else -> holder.list_item_logo!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
        }
        return convertView
    }

    /**
     * Inflates header_invisible once and then reuses it; the holder stores no view reference, so
     * the same header view is returned unchanged.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: HeaderViewHolder
        if (convertView == null) {
            holder = HeaderViewHolder()
            convertView = mInflater.inflate(R.layout.header_invisible, parent, false)
            convertView.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }
        return convertView!!
    }

    /**
     * Returning the same id for every position places all rows under one shared header.
     */
    override fun getHeaderId(position: Int): Long {
        return 0
    }

    override fun getPositionForSection(section: Int): Int {
        return 0
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    /**
     * Returning null gives the SectionIndexer no section labels, so both index lookups above map
     * everything to 0.
     */
    override fun getSections(): Array<Any>? {
        return null
    }

    inner class ViewHolder {
        var list_item_logo: ImageView? = null
        var list_item_title: TextView? = null
        var list_item_description: TextView? = null
    }

    inner class HeaderViewHolder {
        var text_header: TextView? = null
    }

    /**
     * Runs after the property initializers, so a non-null argument replaces the empty default map
     * by reference, and a null argument leaves the list empty.
     */
    init {
        mInflater = LayoutInflater.from(mContext)
        if (posibleStatistics != null) mPosibleStatistics = posibleStatistics
    }
}
