/*
 * Binds a list of Stake objects to rows of a sticky-header list and supplies one header per group
 * of rows. getView fills each row with the stake's date, distance, condition or race winner, and
 * surface type, and shows the arrow only when a race is attached. getHeaderView shows the stake
 * name, and getHeaderId groups rows by FormattedDateCode. Both view methods cache child views in a
 * holder stored as the view's tag, so recycled views skip the lookups. mStakes is the only state:
 * every callback indexes into it, clear swaps it for an empty list, and refresh only redraws.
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

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Stake
import com.rallelor.hrumobile.R

import java.util.ArrayList

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class TripleCoronaListAdapter(private val mContext: Context, stake: List<Stake>) : BaseAdapter(), StickyListHeadersAdapter, SectionIndexer {
    private val mInflater: LayoutInflater
    /**
     * Starts as the very list passed to the constructor, not a copy, so changes the caller makes
     * to that list appear after refresh.
     */
    var mStakes: List<Stake>

    fun clear() {
        // A new empty list is assigned instead of clearing the current one, so the caller's
        // original list keeps its items.
        mStakes = ArrayList<Stake>()
        this.notifyDataSetChanged()
    }

    fun refresh() {
        // Nothing is reloaded here; the list is only redrawn from whatever mStakes now holds.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mStakes.size
    }

    override fun getItem(position: Int): Any {
        return mStakes.get(position)
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not follow a stake when the list changes.
        return position.toLong()
    }

    inner class ViewHolder {
        var arrow: ImageView? = null
        var classicName: TextView? = null
        var distance: TextView? = null
        var category: TextView? = null
        var catLabel: TextView? = null
        var surfaceType: TextView? = null
    }


    inner class HeaderViewHolder {
        var text: TextView? = null
    }

    /**
     * A fresh view is inflated and its child views cached in a ViewHolder; a recycled view hands
     * back its cached holder from the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        lateinit var holder: ViewHolder
        var convertView = convertView

        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.triple_corona_item, parent, false)
            holder.arrow = convertView.findViewById(R.id.list_item_arrow) as ImageView
            holder.classicName = convertView.findViewById(R.id.classic_name) as TextView
            holder.distance = convertView.findViewById(R.id.distance) as TextView
            holder.category = convertView.findViewById(R.id.category) as TextView
            holder.catLabel = convertView.findViewById(R.id.categoria) as TextView
            holder.surfaceType = convertView.findViewById(R.id.stakes_surface_type) as TextView
            convertView.tag = holder
        } else {
            // The cast holds only because every view reaching here was inflated and tagged by the
            // branch above.
            holder = convertView.tag as ViewHolder
        }

        val stake = mStakes.get(position)


        if (stake.race != null) {
            holder.classicName!!.setText(stake.FormattedDate);
        } else {
            holder.classicName!!.setText(stake.FormattedDate);
        }

        if(stake.distance != null){
            // The distance is shown as value, space and lowercase unit code, so value 1200 with
            // code "M" shows "1200 m".
            holder.distance!!.setText(stake.distance!!.value.toString() + " " + stake.distance!!.unit!!.code!!.toLowerCase());
        }else{
            holder.distance!!.setText("--");
        }

        if(stake.conditionText != null){
            holder.category!!.setText(stake.conditionText.toString());
        }else{
            holder.category!!.setText("--");
        }

        // The condition label is the default, and the race check below may replace it.
        holder.catLabel!!.setText(ActivityHelper.CONDITION);



        if(stake.race != null){
            holder.arrow!!.setVisibility(View.VISIBLE);
            // For a final race the condition text written above is overwritten: the label becomes
            // the winner label and the category shows the winning horse's short name.
            if(stake.race!!.StatusId == RaceStatusEnum.Final()){
                holder.catLabel!!.setText(ActivityHelper.WINNER);
                holder.category!!.setText(stake.race!!.ShortWinHorseName);
            }else{
                holder.catLabel!!.setText(ActivityHelper.CONDITION);
            }
        }else{
            // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without a race
            // line up.
            holder.arrow!!.setVisibility(View.INVISIBLE);
            holder.catLabel!!.setText(ActivityHelper.CONDITION);
        }


        // The race's surface type wins; otherwise the stake's; with neither, the surface row is hidden
        // (shown again first, as a reused row may have hidden it)
        holder.surfaceType!!.visibility = View.VISIBLE
        convertView.findViewById<TextView>(R.id.stakes_surface_type_label).visibility = View.VISIBLE
        if (stake.race != null && (stake.race!!.surfaceTypeDescription.length != 0)) {
            holder.surfaceType!!.setText(stake.race!!.surfaceTypeDescription)
        }else if (stake.surfaceType != null && stake.surfaceTypeDescription.length != 0) {
            holder.surfaceType!!.setText(stake.surfaceTypeDescription)
        }
        else {
            holder.surfaceType!!.visibility = View.GONE
            // The label has no field in the holder, so it is looked up on each bind.
            convertView.findViewById<TextView>(R.id.stakes_surface_type_label).visibility = View.GONE
        }

        return convertView
    }

    /**
     * Same recycle-and-cache pattern as getView, with a holder that has only the header text.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        lateinit var holder: HeaderViewHolder
        var convertView = convertView


        if (convertView == null) {
            holder = HeaderViewHolder()
            convertView = mInflater.inflate(R.layout.header, parent, false)
            holder.text = convertView.findViewById(R.id.text_header) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }

        holder.text!!.setText(mStakes.get(position).name);

        if (mStakes.get(position).race != null) {
            holder.text!!.setText(mStakes.get(position).name);
        } else {
            holder.text!!.setText(mStakes.get(position).name);
        }

        return convertView
    }

    override fun getHeaderId(position: Int): Long {
        // Rows whose stakes share a FormattedDateCode fall under one header; the library groups
        // only consecutive positions, so each date needs its stakes next to each other to get a
        // single header.
        return mStakes.get(position).FormattedDateCode
    }

    /**
     * These SectionIndexer methods report no sections and map every section and position to 0, so
     * section-based scrolling has no targets.
     */
    override fun getSections(): Array<Any>? {
        return null
    }

    override fun getPositionForSection(section: Int): Int {
        return 0
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    init {
        // The inflater comes from the constructor's context and serves every row and header
        // inflation.
        mInflater = LayoutInflater.from(mContext)
        mStakes = stake

    }
}
