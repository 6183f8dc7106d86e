/*
 * Shows Content items as wager options, backed by the caller's mutable list, which ArrayAdapter
 * also reads. Rows flagged as option links are hidden. Other rows show their title and, depending
 * on string flags, an arrow and a click that opens SubWagerActivity or WagerDetailActivity. The id
 * and title reach those clicks through the row's tag, which the handlers split on "-". refill
 * replaces the list contents in place, and any error while binding a row is logged and the row is
 * still returned.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.rallelor.hrumobile.L1_ClientLayer.Activity.SubWagerActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.WagerDetailActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R

class WagerOptionListAdapter(// Copy of the constructor parameters
        var classContext: Context, private val _textViewResourceId: Int, private val _items: MutableList<Content>, private val _from: Array<String>, private val _to: IntArray) : ArrayAdapter<Content>(classContext, _textViewResourceId, _items) {

    /**
     * Clears the shared list and refills it, so ArrayAdapter sees the new items. A null argument
     * throws after the clear, which leaves the list empty.
     */
    fun refill(items: List<Content>?) {
        _items.clear()
        _items.addAll(items!!)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        if (convertView == null) {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A layout is inflated only when no recycled view is passed in.
            convertView = vi.inflate(_textViewResourceId, null)
        }

        val item = _items[position]
        try {
            //Load the desing
            val ll_item = convertView!!.findViewById<View>(R.id.wager_option) as LinearLayout
            // The flags are strings, and only the exact value "1" counts as set.
            if (item.isOptionLink().compareTo("1") != 0) {
                ll_item.visibility = View.VISIBLE
                val _entityId = item.idString
                val _hasItems = item.hasChildContentString
                val _hasContent = item.hasContentDetailsString
                val titleValue = item.titleText_2
                val titleView = convertView.findViewById<View>(R.id.wager_title) as TextView
                titleView.text = titleValue
                titleView.visibility = View.VISIBLE
                // The click handlers split this tag on "-". Id "12" with title "Win" gives
                // "12-Win"; only the first dash separates the id from the title.
                ll_item.tag = _entityId + "-" + titleValue
                val arrow = convertView.findViewById<View>(R.id.arrow_item) as ImageView
                // When both flags are "1", child items win and the row opens SubWagerActivity.
                if (_hasItems.compareTo("1") == 0) {
                    arrow.visibility = View.VISIBLE
                    ll_item.setOnClickListener { v ->
                        val intent = Intent(classContext, SubWagerActivity::class.java)
                        // With limit 2, dashes inside the title survive: "12-Win-Place" yields id
                        // "12" and title "Win-Place".
                        val values = v.tag.toString().split("-", limit = 2).toTypedArray()
                        intent.putExtra("WagerId", values[0])
                        intent.putExtra("TitleValue", values[1])
                        classContext.startActivity(intent)
                    }
                } else if (_hasContent.compareTo("1") == 0) {
                    arrow.visibility = View.VISIBLE
                    ll_item.setOnClickListener { v ->
                        val intent = Intent(classContext, WagerDetailActivity::class.java)
                        // Only the id before the first dash is read here.
                        val values = v.tag.toString().split("-").toTypedArray()
                        intent.putExtra("WagerId", values[0])
                        classContext.startActivity(intent)
                    }
                } else {
                    arrow.visibility = View.INVISIBLE
                    // Clearing the listener stops a recycled row from keeping the previous item's
                    // click action.
                    ll_item.setOnClickListener(null)
                }
            } else {
                val title = convertView.findViewById<View>(R.id.wager_title) as TextView
                title.text = "Apuestas Móvil"
                title.visibility = View.GONE
                // Option-link rows are collapsed entirely, so they take no space in the list.
                ll_item.visibility = View.GONE
            }


        } catch (e: Exception) {
            // Catching here means a bad item or a missing view costs only that row's binding, not
            // the whole list.
            Log.e(TAG, "Error al leer la informacion " + e.message)
        }

        return convertView!!
    }

    companion object {

        protected val LAYOUT_INFLATER_SERVICE: String? = null
        /**
         * The tag used for the error log in getView.
         */
        private const val TAG = "ListObjectAdapter"
    }
}
