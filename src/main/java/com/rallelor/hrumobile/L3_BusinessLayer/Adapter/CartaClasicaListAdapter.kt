/*
 * Binds a list of Stake records into rows of a sticky-header list, one row per stake, grouped
 * under headers keyed by each stake's formatted date code. getView inflates or recycles a row and
 * caches its child views in a ViewHolder. It then fills the name, distance, condition or winner,
 * surface type and crown icon, and hands the group badge and checkmark to loadGroupAndTick.
 * getHeaderView and getHeaderId read the same mStakes list, so replacing it must be followed by
 * notifyDataSetChanged, which clear and refresh both call. Because rows are recycled, the branches
 * set visibilities explicitly so that state from a previous stake does not carry over.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SectionIndexer
import android.widget.TextView

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Stake
import com.rallelor.hrumobile.R

import java.util.ArrayList
import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class CartaClasicaListAdapter(
    private val mContext: Context,
    stake: List<Stake>
) : BaseAdapter(),
    StickyListHeadersAdapter, SectionIndexer {
    /**
     * Public and reassignable, and every adapter call reads it directly, so after assigning a new
     * list call refresh so the list view re-queries its counts and rows.
     */
    var mStakes: List<Stake> = stake
    private val mInflater: LayoutInflater

    init {
        mInflater = LayoutInflater.from(mContext)

    }


    override fun getCount(): Int {
        return mStakes.size
    }

    override fun getItem(position: Int): Any {
        return mStakes[position]
    }

    override fun getItemId(position: Int): Long {

        // The id is simply the position, so an id follows the slot and not the stake when the list
        // changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        Log.d("Debug", "Clasica test.")
        // A null convertView means no recycled row is available. The row is inflated with
        // attachToRoot false so the list view attaches it itself. The found views are stored in
        // the tag so later recycles skip the lookups.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.carta_clasica_item, parent, false)
            holder.coronaLogo = convertView.findViewById<View>(R.id.corona_logo) as ImageView
            holder.arrow = convertView.findViewById<View>(R.id.list_item_arrow) as ImageView
            holder.classicName = convertView
                .findViewById<View>(R.id.classic_name) as TextView
            holder.distance = convertView.findViewById<View>(R.id.distance) as TextView
            holder.category = convertView.findViewById<View>(R.id.category) as TextView
            holder.catLabel = convertView.findViewById<View>(R.id.categoria) as TextView
            holder.surfaceType = convertView
                .findViewById<View>(R.id.stakes_surface_type) as TextView
            convertView.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
        }

        val stake = mStakes[position]

        // Logging only, for the stake whose short name is AVargas; each level is null-checked
        // before the first translation is read, and the row is not changed.
        if (stake.shortName != null && stake.shortName == "AVargas") {
            if (stake.surfaceType != null) {
                if (stake.surfaceType!!.description != null) {
                    if (stake.surfaceType!!.description!!.textTranslations != null) {
                        Log.d(
                            "HRU GCM", "CartaClasicaListAdapter.getView: the Arena for AVargas is: " +
                                    stake.surfaceType!!.description!!.textTranslations!![0].value
                        )
                    }
                }
            }


            if (stake.conditionText != null) {
                Log.d(
                    "HRU GCM", "CartaClasicaListAdapter.getView: the Condition for AVargas is: " + stake.conditionText
                )
            }
        }

        // The crown shows only when IsClasicGroup is true; false and null both hide it with
        // INVISIBLE, which keeps its space in the layout.
        if (stake.IsClasicGroup != null) {

            if (stake.IsClasicGroup!!) {
                holder.coronaLogo!!.visibility = View.VISIBLE
            } else {
                holder.coronaLogo!!.visibility = View.INVISIBLE
            }
        } else {
            holder.coronaLogo!!.visibility = View.INVISIBLE
        }


        // Runs on the non-null row view and looks its views up directly rather than through the
        // holder.
        loadGroupAndTick(convertView!!, stake)

        if (stake.race != null) {
            holder.classicName!!.text = stake.name

        } else {
            holder.classicName!!.text = stake.name
        }
        // Example: a distance of value 1600 with unit code "M" shows "1600 m"; the code is
        // lowercased with the device's default locale. A null distance shows "--".
        if (stake.distance != null) {
            if (holder.distance != null) {
                holder.distance!!.text = "" + stake.distance!!.value + " " + stake.distance!!.unit!!.code!!.lowercase(Locale.getDefault())
            }
        } else {
            holder.distance!!.text = "--"
        }
        // The condition text is set first because the race check below may overwrite the category
        // with the winner's name.
        if (stake.conditionText != null) {
            holder.category!!.text = stake.conditionText.toString()
        } else {
            holder.category!!.text = "--"
        }

        // The arrow shows only for stakes with a race. When the race status equals
        // RaceStatusEnum.Final(), the label becomes ActivityHelper.WINNER and the category becomes
        // the winner's short horse name; otherwise the label reads CONDITION and the condition
        // text set above stays.
        if (stake.race != null) {
            holder.arrow!!.visibility = View.VISIBLE
            if (stake.race!!.StatusId == RaceStatusEnum.Final()) {
                holder.catLabel!!.text = ActivityHelper.WINNER
                holder.category!!.text = stake.race!!.ShortWinHorseName

            } else {
                holder.catLabel!!.text = ActivityHelper.CONDITION
            }


        } else {
            holder.arrow!!.visibility = View.INVISIBLE
            holder.catLabel!!.text = ActivityHelper.CONDITION

        }



        // This label is not cached in the holder, so it is looked up on every bind; it is shown or
        // hidden together with the surface type text.
        val lblSurfaceType = convertView.findViewById<View>(R.id.stakes_surface_type_label) as TextView


        // The race's surface description takes precedence. The stake's own description is used
        // only when there is no race or the race description is empty. When neither applies, both
        // views collapse with GONE.
        if (stake.race != null && stake.race!!.surfaceTypeDescription!!.isNotEmpty()) {
            holder.surfaceType!!.visibility = View.VISIBLE
            holder.surfaceType!!.text = stake.race!!.surfaceTypeDescription

            lblSurfaceType.visibility = View.VISIBLE

        } else if (stake.surfaceType != null && stake.surfaceTypeDescription!!.isNotEmpty()) {
            holder.surfaceType!!.visibility = View.VISIBLE

            holder.surfaceType!!.text = stake.surfaceTypeDescription
            lblSurfaceType.visibility = View.VISIBLE

        } else {
            holder.surfaceType!!.visibility = View.GONE
            lblSurfaceType.visibility = View.GONE
        }

        return convertView
    }

    /**
     * Caches a row's child views; stored as the row's tag and read back when the row is recycled.
     */
    inner class ViewHolder {
        var coronaLogo: ImageView? = null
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

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: HeaderViewHolder
        if (convertView == null) {
            holder = HeaderViewHolder()
            convertView = mInflater.inflate(R.layout.header, parent, false)
            holder.text = convertView.findViewById<View>(R.id.text_header) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }

        // The header text is the FormattedDate of the stake at this position, while grouping uses
        // FormattedDateCode, so the two should agree for stakes sharing a header.
        holder.text!!.text = mStakes[position].FormattedDate
        return convertView!!
    }

    override fun getHeaderId(position: Int): Long {
        // Consecutive rows returning the same code are grouped under one sticky header.
        return mStakes[position].FormattedDateCode
    }

    override fun getSections(): Array<Any>? {
        return null
    }

    fun clear() {
        // Assigns a fresh empty list instead of mutating the old one, so the list passed to the
        // constructor is left as it was.
        mStakes = ArrayList()
        notifyDataSetChanged()
    }

    override fun getPositionForSection(section: Int): Int {
        return 0
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    /**
     * Sets the group badge and checkmark for a row. Group ids 7, 8, 9, 1, 2, 3 and 5 each select a
     * badge drawable and show the badge; any other id except 6 clears and hides it. Id 6 is
     * skipped here and handled by the status checks below.
     */
    private fun loadGroupAndTick(v: View, stake: Stake) {
        val grupoLogo = v.findViewById<View>(R.id.grupo_logo) as ImageView
        val layout_grupo = v.findViewById<View>(R.id.layout_grupo) as LinearLayout
        val checkImageView = v.findViewById<View>(R.id.checkmark_logo) as ImageView
        val layoutChecks = v.findViewById<View>(R.id.layout_checkmark) as LinearLayout

        if (stake.stakeGroupId == 6) {

        } else {
            grupoLogo.visibility = View.VISIBLE
            layout_grupo.visibility = View.VISIBLE
            if (stake.stakeGroupId == 7) {
                grupoLogo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_1))
            } else if (stake.stakeGroupId == 8) {
                grupoLogo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_2))

            } else if (stake.stakeGroupId == 9) {
                grupoLogo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_3))

            } else if (stake.stakeGroupId == 1) {
                grupoLogo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_uru_1))

            } else if (stake.stakeGroupId == 2) {
                grupoLogo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_uru_2))

            } else if (stake.stakeGroupId == 3) {
                grupoLogo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_uru_3))

            } else if (stake.stakeGroupId == 5) {
                grupoLogo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_listado))
            } else {
                grupoLogo.setImageDrawable(null)
                grupoLogo.visibility = View.GONE
                layout_grupo.visibility = View.GONE
            }
        }

        // For groups other than 6 with a race, a status above 3 shows the checkmark and a status
        // below 4 hides it; the badge stays as set above.
        if (stake.stakeGroupId != 6 && stake.race != null) {
            if (stake.race!!.StatusId > 3) {

                checkImageView.visibility = View.VISIBLE
                layoutChecks.visibility = View.VISIBLE
            }
        }

        if (stake.stakeGroupId != 6 && stake.race != null) {
            if (stake.race!!.StatusId < 4) {
                checkImageView.visibility = View.GONE
                layoutChecks.visibility = View.GONE
            }
        }
        // For group 6 with a race, the badge is hidden in both status branches, and only the
        // checkmark depends on status. For example, status 5 shows the checkmark, while status 2
        // hides everything.
        if (stake.stakeGroupId == 6 && stake.race != null) {
            if (stake.race!!.StatusId > 3) {
                checkImageView.visibility = View.VISIBLE
                layoutChecks.visibility = View.VISIBLE
                grupoLogo.visibility = View.GONE
                layout_grupo.visibility = View.GONE
            }

        }

        if (stake.stakeGroupId == 6 && stake.race != null) {
            if (stake.race!!.StatusId < 4) {
                checkImageView.visibility = View.GONE
                layoutChecks.visibility = View.GONE
                grupoLogo.visibility = View.GONE
                layout_grupo.visibility = View.GONE
            }
        }
        // With no race, the checkmark is hidden, and for group 6 the badge is hidden too.
        if (stake.stakeGroupId != 6 && stake.race == null) {

            checkImageView.visibility = View.GONE
            layoutChecks.visibility = View.GONE
        } else if (stake.stakeGroupId == 6 && stake.race == null) {

            checkImageView.visibility = View.GONE
            layoutChecks.visibility = View.GONE
            grupoLogo.visibility = View.GONE
            layout_grupo.visibility = View.GONE
        }

    }

}
