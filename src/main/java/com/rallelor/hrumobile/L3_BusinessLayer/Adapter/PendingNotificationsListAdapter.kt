/*
 * Backs a sticky-header list of pending notifications under one fixed header. getView binds each
 * NotificationObject's message and timestamp, styles the row by read state and picks an icon from
 * the notification type and follow type. Each row view built for a position is kept in
 * viewController and returned again for that position whenever the list passes in a recycled view.
 * remove, clear and refresh change the backing list or just call notifyDataSetChanged, and the
 * section-indexer methods return fixed values.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.FollowTypesEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationObject
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationTypesEnum
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Adaptador de notificaciones pendientes.
 *
 */
class PendingNotificationsListAdapter(private val mContext: Context, notifications:
                                      ArrayList<NotificationObject>) : BaseAdapter(), StickyListHeadersAdapter, SectionIndexer {
    /**
     * Replaced in init by the constructor's list itself, not a copy, so outside changes to that
     * list appear after refresh.
     */
    var mNotifications = ArrayList<NotificationObject>()
    /**
     * Holds the sub-views found once per inflated row and is stored in the row's tag.
     */
    inner class ViewHolder {
        var arrow: ImageView? = null
        var notificationSymbol: ImageView? = null
        var notificationMessage: TextView? = null
        var notificationDatetime: TextView? = null
        var notifBack: FrameLayout? = null
    }
    inner class HeaderViewHolder {
        var text: TextView? = null
    }
    override fun getCount(): Int {
        return mNotifications.size
    }
    override fun getItem(pos: Int): Any {
        return mNotifications[pos]
    }
    /**
     * Ids are simply positions, so they shift when an item is removed.
     */
    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }
    fun remove(pos: Int) {
        mNotifications.removeAt(pos)
        notifyDataSetChanged()
    }
    /**
     * Maps a list position to the first row view returned for it. This class only ever adds
     * entries here.
     */
    private val viewController = HashMap<Int, View>()
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun getView(position: Int, parConvertView: View?, parent: ViewGroup): View {
        var convertView: View?
        val holder: ViewHolder
        // Three cases. With no recycled view, a new row is inflated. With a recycled view and a
        // cached view for this position, the cached one is used instead of the recycled one.
        // Otherwise a new row is inflated anyway. For example, position 5 scrolled back into view
        // gets the view stored for 5 the first time.
        if (parConvertView == null) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.pending_notification_item, parent, false)
            holder.notificationSymbol= convertView.findViewById<View>(R.id.notification_symbol) as ImageView
            holder.notificationMessage = convertView.findViewById<View>(R.id.notification_message) as TextView
            holder.notificationDatetime = convertView.findViewById<View>(R.id.notification_datetime) as TextView
            holder.notifBack = convertView.findViewById<View>(R.id.notif_back) as FrameLayout
            convertView.tag = holder
        } else if (viewController.containsKey(position)) {
            convertView = viewController[position]!!
            holder = convertView.tag as ViewHolder
        } else {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.pending_notification_item, parent, false)
            holder.notificationSymbol = convertView.findViewById<View>(R.id.notification_symbol) as ImageView
            holder.notificationMessage = convertView.findViewById<View>(R.id.notification_message) as TextView
            holder.notificationDatetime = convertView.findViewById<View>(R.id.notification_datetime) as TextView
            holder.notifBack = convertView.findViewById<View>(R.id.notif_back) as FrameLayout
            convertView.tag = holder
        }
        val notification = mNotifications[position]
        // The enum helpers supply the type values that NotificationType and FollowType are
        // compared against.
        val nte = NotificationTypesEnum()
        val fte = FollowTypesEnum()
        holder.notificationMessage!!.text = notification.NotificationMessage
        holder.notificationDatetime!!.text = notification.createDateTime
        // An unread notification (any state but 6, Read) gives a transparent background and bold
        // text. A read one gives white and normal. Both branches set both properties, so a reused
        // view carries nothing over.
        if(notification.NotificationState != 6){
            holder.notifBack!!.setBackgroundColor(Color.parseColor("#00000000"))
            holder.notificationMessage!!.setTypeface(null, Typeface.BOLD);
        }
        else{
            holder.notifBack!!.setBackgroundColor(Color.parseColor("#ffffff"))
            holder.notificationMessage!!.setTypeface(null, Typeface.NORMAL);
        }
        // Icon choice: a Follow of a horse gets the horse profile icon, any other Follow gets the
        // person profile icon, News gets one dashboard icon, and every other type gets the other
        // one.
        if(notification.NotificationType == nte.Follow()){
            if(notification.FollowType == fte.Horse()){
                holder.notificationSymbol!!.setImageDrawable(convertView.getResources()
                        .getDrawable(R.drawable.pictogramas_perfilcaballo))
            }
            else{
                holder.notificationSymbol!!.setImageDrawable(convertView.getResources()
                        .getDrawable(R.drawable.pictogramas_perfil))
            }
        }
        else if(notification.NotificationType == nte.News()){
            holder.notificationSymbol!!.setImageDrawable(convertView.getResources()
                    .getDrawable(R.drawable.pictogramas_dash_03x))
        }
        else{
            holder.notificationSymbol!!.setImageDrawable(convertView.getResources()
                    .getDrawable(R.drawable.pictogramas_dash_04x))
        }
        // Only the first view for a position is stored, so later calls for that position return
        // the same view.
        if (!viewController.containsKey(position)) viewController[position] = convertView
        return convertView
    }
    /**
     * Header views are recycled through HeaderViewHolder in the tag, and the text is always the
     * same constant.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: HeaderViewHolder
        if (convertView == null) {
            holder = HeaderViewHolder()
            convertView = mInflater.inflate(R.layout.header, parent, false)
            holder.text = convertView!!.findViewById<View>(R.id.text_header) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }
        val headerText = "NOTIFICACIONES"
        holder.text!!.text = headerText
        return convertView
    }

    /**
     * Remove all elements from the list.
     */
    fun clear() {
        // Assigns a new list instead of emptying the current one, so the list passed to the
        // constructor keeps its items.
        mNotifications = ArrayList<NotificationObject>()
        notifyDataSetChanged()
    }

    /**
     * Actualizar el control
     */
    fun refresh() {
        notifyDataSetChanged()
    }
    /**
     * All items share a single header (NOTIFICACIONES), so the id is always 1.
     */
    override fun getHeaderId(position: Int): Long {
        return 1
    }
    /**
     * Returning null means no section index. Both position-section mappings always give 0.
     */
    override fun getSections(): Array<Any>? {
        return null
    }
    override fun getPositionForSection(i: Int): Int {
        return 0
    }
    override fun getSectionForPosition(i: Int): Int {
        return 0
    }
    /**
     * Declared after all property initializers, so it runs last and overrides the empty list
     * created for mNotifications.
     */
    init {
        mNotifications = notifications
    }
}
