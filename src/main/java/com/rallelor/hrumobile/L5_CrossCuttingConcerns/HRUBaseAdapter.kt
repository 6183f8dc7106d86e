/*
 * A base adapter for plain and sticky-header lists that keeps the backing list and an inflater and
 * answers count, item and id from that list. Header and section methods return neutral defaults:
 * every header id is 0, and header and section lookups return 0 or null. getView returns null, so
 * subclasses must override it to draw rows.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SectionIndexer

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

open class HRUBaseAdapter<T>(
        val context: Context, objectList: MutableList<T>)
            : BaseAdapter(), StickyListHeadersAdapter, SectionIndexer{

    var inflater: LayoutInflater
    /**
     * This holds the list passed in, not a copy, so outside changes show only after refresh.
     */
    var objectList: MutableList<T>

    init {
        inflater = LayoutInflater.from(context)
        this.objectList = objectList
    }

    /**
     * Adding an item does not notify the list view; call refresh afterwards.
     */
    fun appendObjectList(mObject: T) {
        this.objectList.add(mObject)
    }

    fun refresh(){
        this.notifyDataSetChanged()
    }

    /**
     * A header id of 0 for every position puts all rows in one group.
     */
    override fun getHeaderId(position: Int): Long {
        return 0
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return null
    }

    override fun getCount(): Int {
        return objectList.size
    }

    override fun getItem(position: Int): Any? {
        return objectList.get(position)
    }

    /**
     * Ids equal positions, so an item's id shifts when items are inserted before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        return 0
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getSections(): Array<Any>? {
        return null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return null
    }

}
