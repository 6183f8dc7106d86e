/*
 * Gives list adapters a generic base that keeps items in objectList, reports count and items from
 * it, and uses positions as item ids. Subclasses supply getView using the shared inflater and
 * resources.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.BaseAdapter

import java.util.ArrayList

abstract class HruBaseAdapter<T>(protected val context: Context, objectList: MutableList<T>) : BaseAdapter() {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    var objectList: MutableList<T>
    fun clear() {
        objectList = ArrayList()
        refresh()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Adds without notifying; call refresh afterwards so the view picks up the new row.
     */
    fun appendObjectList(`object`: T) {
        objectList.add(`object`)
    }

    protected val resources: Resources
        protected get() = context.resources

    override fun getCount(): Int {
        return objectList.size
    }

    override fun getItem(position: Int): Any? {
        return objectList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    init {
        // Keeps the caller's list itself, so appends here also appear in that list.
        this.objectList = objectList
    }
}
