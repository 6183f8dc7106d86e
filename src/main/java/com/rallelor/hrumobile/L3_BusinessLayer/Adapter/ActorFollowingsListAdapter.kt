/*
 * Feeds a StickyListHeaders list from a list of NotificationSubscriber entries: getView draws one
 * row per entry with its name and an icon picked by FollowTypeId, while getHeaderId and
 * getHeaderView group rows under a header labelled through FollowTypesEnum. Row views are stored
 * in viewController by position and handed back on later calls for that position. remove and clear
 * change mSubscriptions and call notifyDataSetChanged so the list redraws, while refresh only
 * redraws.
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

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.FollowTypesEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationSubscriber
import com.rallelor.hrumobile.R

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * The constructor list is kept by reference, so remove edits the caller's list too, whereas clear
 * swaps in a new list instead.
 */
class ActorFollowingsListAdapter(private val mContext: Context, suscriptions: ArrayList<NotificationSubscriber>) : BaseAdapter(), StickyListHeadersAdapter, SectionIndexer {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    var mSubscriptions: ArrayList<NotificationSubscriber> = suscriptions
    /**
     * Row views by list position, filled once per position in getView and never emptied, not even
     * by remove or clear, so a position keeps getting the view it was first given whenever
     * convertView is non-null.
     */
    private val viewController = HashMap<Int, View>()

    override fun getCount(): Int {
        return mSubscriptions!!.size
    }

    override fun getItem(position: Int): Any {
        return mSubscriptions!![position]
    }

    fun remove(position: Int) {
        mSubscriptions!!.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ViewHolder
        var view: View?

        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater.inflate(R.layout.followings_item, parent, false)
            holder.actorLogo = view!!.findViewById<View>(R.id.actor_logo) as ImageView
            holder.actorName = view.findViewById<View>(R.id.actor_name) as TextView
            view.tag = holder
        } else if (viewController.containsKey(position)) {
            view = viewController[position]
            holder = view!!.tag as ViewHolder
        } else {
            holder = ViewHolder()
            view = mInflater.inflate(R.layout.followings_item, parent, false)
            holder.actorLogo = view!!.findViewById<View>(R.id.actor_logo) as ImageView
            holder.actorName = view.findViewById<View>(R.id.actor_name) as TextView
            view.tag = holder
        }

        val currentSubscriptionInfo = mSubscriptions!![position]

        holder.actorName!!.text = currentSubscriptionInfo.Name

        // A FollowTypeId equal to "1" gets pictogramas_perfilcaballo and any other value gets
        // pictogramas_perfil; a null FollowTypeId throws.
        if (currentSubscriptionInfo.FollowTypeId!!.compareTo("1") == 0) {
            holder.actorLogo!!.setImageDrawable(view.resources.getDrawable(R.drawable.pictogramas_perfilcaballo))
        } else {
            holder.actorLogo!!.setImageDrawable(view.resources.getDrawable(R.drawable.pictogramas_perfil))
        }

        if (!viewController.containsKey(position)) {
            viewController[position] = view
        }

        return view
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: HeaderViewHolder
        var view: View?

        if (convertView == null) {
            holder = HeaderViewHolder()
            view = mInflater.inflate(R.layout.header, parent, false)
            holder.text = view!!.findViewById<View>(R.id.text_header) as TextView
            view.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder

            view = convertView
        }

        val fte = FollowTypesEnum()
        // FollowTypeId is turned into a string and parsed, so a non-numeric id throws
        // NumberFormatException before FollowTypesEnum is asked for the label.
        holder.text!!.text = fte.getFollowTypesValue(mSubscriptions[position].FollowTypeId.toString().toInt())
        return view
    }

    /**
     * Consecutive rows with the same id share one header. For example, ids 1,1,2 give two headers,
     * so the list must be ordered by FollowTypeId to get one header per type.
     */
    override fun getHeaderId(position: Int): Long {
        // headers are grouped by follow type
        return mSubscriptions!![position].FollowTypeId!!.toInt().toLong()
    }

    /**
     * No section index is offered: there are no sections and every lookup yields 0.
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

    internal inner class HeaderViewHolder {
        var text: TextView? = null
    }

    internal inner class ViewHolder {
        var actorLogo: ImageView? = null
        var actorName: TextView? = null
        var arrow: ImageView? = null
    }

    fun clear() {
        // Replaces the list rather than emptying it, so the list the adapter was built with keeps
        // its items.
        mSubscriptions = ArrayList()
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }
}
