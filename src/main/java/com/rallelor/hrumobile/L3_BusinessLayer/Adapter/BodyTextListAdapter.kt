/*
 * Shows ContentDetail items as non-clickable rows of title, intro and body text, hiding each
 * TextView whose text is empty. refill replaces the contents of the list shared with ArrayAdapter
 * and redraws.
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

class BodyTextListAdapter(var classContext: Context, private val _textViewResourceId: Int, private val _items: MutableList<ContentDetail>, private val _from: Array<String>, private val _to: IntArray) : ArrayAdapter<ContentDetail>(classContext, _textViewResourceId, _items) {

    /**
     * _items is the same list handed to ArrayAdapter, so clearing and refilling it changes the
     * count the adapter reports. A null argument throws after the list has already been cleared.
     */
    fun refill(items: List<ContentDetail>?) {
        _items.clear()
        _items.addAll(items!!)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        // Recycled rows are reused as they are, and new ones are inflated from _textViewResourceId
        // with no parent.
        if (v == null) {
            val mInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = mInflater.inflate(_textViewResourceId, null)
        }
        val o = _items[position]

        // Any exception, such as a view id missing from the layout, is only logged, and the row is
        // still returned, possibly showing text from the item it last displayed.
        try {
            var p = v!!.findViewById<TextView>(R.id.list_item_paragraph)
            var paragraph = o.bodyTextString
            p.setText(paragraph)
            val longitud = p.getText().toString().length
            // Visibility is set both ways because a recycled row may carry GONE from an earlier
            // item; an empty body hides the paragraph, and the next non-empty one shows it again.
            if (longitud == 0) {
                p.visibility = View.GONE
            } else {
                p.visibility = View.VISIBLE
            }

            var pIntro = v!!.findViewById<TextView>(R.id.list_item_intro)
            pIntro.setText(o.introTextString)
            val longitudIntro = pIntro.getText().toString().length
            if (longitudIntro == 0) {
                pIntro.visibility = View.GONE
            } else {
                pIntro.visibility = View.VISIBLE
            }

            var pTitle = v!!.findViewById<TextView>(R.id.list_item_title)
            pTitle.setText(o.titleTextString)
            val longitudTitle = pTitle.getText().toString().length
            if (longitudTitle == 0) {
                pTitle.visibility = View.GONE
            } else {
                pTitle.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error al leer la informacion " + e.message)
        }

        return v!!
    }

    /**
     * Every row is disabled, so none can be selected or clicked.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }

    companion object {
        protected val LAYOUT_INFLATER_SERVICE: String? = null
        private val TAG = "ListObjectAdapter"
    }
}
