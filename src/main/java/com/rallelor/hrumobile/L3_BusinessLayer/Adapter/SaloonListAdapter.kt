/*
 * Binds Content items to list rows and opens SaloonDetailActivity when a row's block is tapped.
 * The adapter shares _items with its ArrayAdapter base, so refill changes the same list the base
 * reads. getView inflates _textViewResourceId when no recycled view is given, shows titleText_2,
 * and stores idString on the block for the click handler.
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

import com.rallelor.hrumobile.L1_ClientLayer.Activity.SaloonDetailActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R

class SaloonListAdapter(var classContext: Context, private val _textViewResourceId: Int, private val _items: MutableList<Content>, private val _from: Array<String>, private val _to: IntArray) : ArrayAdapter<Content>(classContext, _textViewResourceId, _items) {

    fun refill(items: List<Content>?) {
        // Empties and refills the shared list in place, then notifies. A null argument throws at
        // the !! after the list has already been cleared.
        _items.clear()
        _items.addAll(items!!)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var v = convertView
        var linearLayout: LinearLayout
        val sub: Content

        if (v == null) {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = vi.inflate(_textViewResourceId, null)
        }

        sub = _items[position]

        // Formar el ítem
        try {
            linearLayout = v!!.findViewById<View>(R.id.static_list_item_block) as LinearLayout
            // Set the visible text.
            val itemId = sub.idString
            val uText = v.findViewById<TextView>(R.id.list_item_title)
            uText.text = sub.titleText_2

            // The id is kept in the tag and read at click time, so a recycled view opens the item
            // it currently shows rather than the one it was first bound to.
            linearLayout.tag = itemId
            linearLayout.setOnClickListener { view ->
                val intentCtx = Intent(classContext, SaloonDetailActivity::class.java)
                intentCtx.putExtra("SaloonId", view.tag.toString())
                classContext.startActivity(intentCtx)

            }
        } catch (ex: Exception) {
            Log.e(TAG, "Error al leer la informacion " + ex.message)
        }

        return v!!
    }

    companion object {
        private const val TAG = "ListObjectAdapter"
        protected val LAYOUT_INFLATER_SERVICE: String? = null
    }
}
