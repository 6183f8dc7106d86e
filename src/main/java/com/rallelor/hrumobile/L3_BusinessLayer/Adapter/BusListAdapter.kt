/*
 * Shows ContentDetail items as rows of a title and a description, with the description filled from
 * introTextString. refill swaps in new items and redraws.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ContentDetail
import com.rallelor.hrumobile.R

class BusListAdapter(var classContext: Context, private val _textViewResourceId: Int,
                     private val _items: MutableList<ContentDetail>, private val _from: Array<String>,
                     private val _to: IntArray) : ArrayAdapter<ContentDetail>(classContext, _textViewResourceId, _items) {

    /**
     * Mutates the list ArrayAdapter holds, so its count follows. A null argument throws after the
     * list has already been cleared.
     */
    fun refill(items: List<ContentDetail>?) {
        _items.clear()
        _items.addAll(items!!)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        if (v == null) {
            val mInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // New rows are inflated with no parent, while recycled rows keep their layout and only
            // get new text below.
            v = mInflater.inflate(_textViewResourceId, null)
        }
        val o = _items[position]

        try {
            var pTitle = v!!.findViewById<TextView>(R.id.list_item_title)
            pTitle.setText(o.titleTextString)

            var pIntro = v!!.findViewById<TextView>(R.id.list_item_description)
            pIntro.setText(o.introTextString)

        } catch (e: Exception) {
            Log.e(TAG, "Error al leer la informacion " + e.message)
        }

        return v!!
    }

    companion object {
        protected val LAYOUT_INFLATER_SERVICE: String? = null
        private val TAG = "ListObjectAdapter"
    }
}
