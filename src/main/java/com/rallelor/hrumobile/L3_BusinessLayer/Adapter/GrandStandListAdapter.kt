/*
 * Shows Content items as rows titled with titleText_2 and opens GreatStandDetailActivity with the
 * item's idString when a row's block is tapped. The adapter keeps the same mutable list it hands
 * to ArrayAdapter, so refill's clear and addAll change what ArrayAdapter counts. refill then calls
 * notifyDataSetChanged.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.rallelor.hrumobile.L1_ClientLayer.Activity.GreatStandDetailActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R

class GrandStandListAdapter(var classContext: Context, private val _textViewResourceId: Int, private val _items: MutableList<Content>, private val _from: Array<String>, private val _to: IntArray) :
        ArrayAdapter<Content>(classContext, _textViewResourceId, _items) {

    companion object {
        private const val TAG = "ListObjectAdapter"
        protected val LAYOUT_INFLATER_SERVICE: String? = null
    }

    fun refill(items: List<Content>?) {
        _items.clear()
        // items must be non-null. The list is emptied before copying so the rows match exactly the
        // new items.
        _items.addAll(items!!)

        notifyDataSetChanged()
    }


    override fun getView(position: Int,
            convertView: View?,
            parent: ViewGroup
    ) : View {
        var v = convertView
        if (v == null) {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent when no row is recycled; otherwise the old row is
            // rebound.
            v = vi.inflate(_textViewResourceId, null)
        }
        val content = _items[position]
        try {
            val blockLayout = v!!.findViewById<View>(R.id.static_list_item_block) as LinearLayout
            val value = content.idString
            (v!!.findViewById<View>(R.id.list_item_title) as TextView).text = content.titleText_2
            // The id rides on the block's tag, and the listener reads it from the clicked view, so
            // a recycled row opens the id it currently shows.
            blockLayout.tag = value
            blockLayout.setOnClickListener { v ->
                val intentToStartDetailActivity = Intent(classContext, GreatStandDetailActivity::class.java)
                intentToStartDetailActivity.putExtra("GrandStandId", v.tag.toString())
                classContext.startActivity(intentToStartDetailActivity)

            }
        } catch (e: Exception)
        {
            // Any failure while binding is logged, and the row is still returned.
            Log.e(TAG, "Error al leer la informacion " + e.message)
        }
        return v!!
    }

}
