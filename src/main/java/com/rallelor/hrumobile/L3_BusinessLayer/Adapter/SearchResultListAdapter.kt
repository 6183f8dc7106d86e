/*
 * Feeds a sticky-header list with participant search results, showing a name, a role label and a
 * profile icon for each row. getView builds each row, and recycles row views by keeping a
 * ViewHolder in each view's tag so the child lookups run only once per inflated view. All rows
 * share one header id and the header view is always blank and hidden, so no visible grouping
 * appears. The section indexing methods report no sections. mResults is public, so callers can
 * change it and then call refresh, while clear swaps in a new empty list.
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

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SearchParticipantResult
import com.rallelor.hrumobile.R

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class SearchResultListAdapter(
    private val mContext: Context,
    participantResults: ArrayList<SearchParticipantResult>) : BaseAdapter(),
    StickyListHeadersAdapter, SectionIndexer {
    /**
     * Holds the same list object passed to the constructor, so later changes the caller makes to
     * that list appear after refresh.
     */
    var mResults: ArrayList<SearchParticipantResult>
    private val mInflater : LayoutInflater = LayoutInflater.from(mContext)


    init {
        mResults = participantResults
    }

    override fun getCount(): Int {
        return mResults.size
    }

    override fun getItem(position: Int): Any {
        return mResults[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: ViewHolder
        // A null convertView means nothing can be recycled, so a row is inflated and its child
        // views are cached in a new holder.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.search_result_item, parent, false)
            holder.name = convertView.findViewById<View>(R.id.search_result_name) as TextView
            holder.type = convertView.findViewById<View>(R.id.search_result_type) as TextView
            holder.profile = convertView.findViewById<View>(R.id.profile_image) as ImageView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val result = mResults[position]
        holder.name!!.text = result.name
        // A Type of 1 marks a horse row with a fixed label and the horse pictogram; any other
        // value builds the label from RoleTypes.
        if (result.Type == 1) {
            holder.type!!.text = "Equino"
            holder.profile!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
        } else {

            holder.profile!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.pictogramas_perfil))
            var type = ""
            // With null or empty RoleTypes the label stays the empty string.
            if (result.RoleTypes != null) {
                for (role in result.RoleTypes) {
                    // First matching role sets the label, later ones are appended
                    if (type.compareTo("") == 0) {
                        // The trim predicate strips leading and trailing characters up to and
                        // including the space character, so padded codes such as "CRI " still
                        // match; unknown codes add nothing.
                        if (role.trim { it <= ' ' }.compareTo("CAB") == 0) {
                            type = "Stud"
                        }
                        if (role.trim { it <= ' ' }.compareTo("CRI") == 0) {
                            type = "Criador"
                        }
                        if (role.trim { it <= ' ' }.compareTo("CUI") == 0) {
                            type = "Cuidador"
                        }
                        if (role.trim { it <= ' ' }.compareTo("JOC") == 0) {
                            type = "Jockey"
                        }
                    } else {
                        // Example: RoleTypes ["CRI ", "XYZ", "JOC"] gives "Criador", leaves it
                        // unchanged for "XYZ", then appends to give "Criador, Jockey".
                        if (role.trim { it <= ' ' }.compareTo("CAB") == 0) {
                            type = type + ", Stud"
                        }
                        if (role.trim { it <= ' ' }.compareTo("CRI") == 0) {
                            type = type + ", Criador"
                        }
                        if (role.trim { it <= ' ' }.compareTo("CUI") == 0) {
                            type = type + ", Cuidador"
                        }
                        if (role.trim { it <= ' ' }.compareTo("JOC") == 0) {
                            type = type + ", Jockey"
                        }
                    }
                }
            }
            holder.type!!.text = type
        }
        return convertView
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var compositeConvertView = convertView
        val holder: HeaderViewHolder
        // The null check is on the incoming convertView, so a recycled header keeps its inflated
        // layout and only its holder is read back.
        if (convertView == null) {
            holder = HeaderViewHolder()
            compositeConvertView = mInflater.inflate(R.layout.header, parent, false)
            holder.text = compositeConvertView.findViewById<View>(R.id.text_header) as TextView
            compositeConvertView.tag = holder
        } else {
            holder = compositeConvertView!!.tag as HeaderViewHolder
        }
        // Every header is emptied and hidden.
        holder.text!!.text = ""
        holder.text!!.visibility = View.GONE
        return compositeConvertView!!
    }

    /**
     * A constant id puts every row under the same header group.
     */
    override fun getHeaderId(position: Int): Long {
        return 1
    }

    /**
     * No sections exist, so every section and position maps to 0.
     */
    override fun getPositionForSection(section: Int): Int {
        return 0
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getSections(): Array<Any>? {
        return null
    }

    inner class ViewHolder {
        var profile: ImageView? = null
        var name: TextView? = null
        var type: TextView? = null
    }

    inner class HeaderViewHolder {
        var text: TextView? = null
    }

    fun clear() {
        // Assigns a new list instead of clearing the old one, so the list first passed in keeps
        // its items.
        mResults = ArrayList()
        notifyDataSetChanged()
    }

    // Refresh the list with the new results
    fun refresh() {
        notifyDataSetChanged()
    }
}
