/*
 * Lists Content items by title and opens ServiceDetailActivity when a row is tapped. The tapped
 * row's id string is passed along as the "ServiceId" extra. refill replaces the items inside the
 * list object given to the ArrayAdapter base class, so the base class's count and the rows stay in
 * step.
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

import com.rallelor.hrumobile.L1_ClientLayer.Activity.ServiceDetailActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R

class ServiceListAdapter(
    var classContext: Context,
    private val _textViewResourceId: Int,
    _items: MutableList<Content>,
    _from: Array<String>,
    _to: IntArray
) : ArrayAdapter<Content>(classContext, _textViewResourceId, _items) {

    private val _items: MutableList<Content> = _items
    private val _from: Array<String> = _from
    private val _to: IntArray = _to

    fun refill(items: List<Content>?) {
        _items.clear()
        // A null argument throws here, after the list has already been emptied.
        _items.addAll(items!!)
        this.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(_textViewResourceId, null)
        }
        val content = _items[position]

        try {

            val layoutBlock : LinearLayout = convertView!!.findViewById<View>(R.id.static_list_item_block) as LinearLayout
            val idText: String? = content.getIdString()
            convertView.findViewById<TextView>(R.id.list_item_title).text = content.getTitleText_2()
            // The id rides on the block's tag, so the shared click handler reads it from whichever
            // view was tapped rather than capturing the position.
            layoutBlock.tag = idText
            layoutBlock.setOnClickListener { view ->
                val intent = Intent(classContext, ServiceDetailActivity::class.java)
                intent.putExtra("ServiceId", view.tag.toString())
                classContext.startActivity(intent)
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Error al leer la informacion " + ex.message)
        }
        return convertView!!
    }

    companion object {
        private const val TAG = "ListObjectAdapter"
        protected val LAYOUT_INFLATER_SERVICE: String? = null
    }
}
