/*
 * Supplies the rows and one sticky header for a statistics ranking list. A single integer option,
 * fixed when the adapter is built, decides for every row which item layout is inflated, which
 * ViewHolder fields are looked up, which RacingStatsDetail values are written into them, and which
 * header layout is shown. getView works in two passes. The first switch inflates the layout and
 * fills a holder only when no recycled view is given. The second switch binds the detail at that
 * position into the holder's TextViews. The details list is a public, nullable field that callers
 * replace and then announce through refresh or clear, and header grouping and section indexing
 * return constants.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SectionIndexer
import android.widget.TextView
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RacingStatsDetail
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as BaseAdapter for the rows, StickyListHeadersAdapter for the pinned header and
 * SectionIndexer at once; the last two are answered with fixed values, so the rows carry all the
 * varying content.
 */
class StatisticsResultsListAdapter : BaseAdapter, StickyListHeadersAdapter, SectionIndexer {
    /**
     * Read only to build mInflater in each constructor; no other member uses it.
     */
    private val mContext: Context
    /**
     * Shared by getView and getHeaderView for every inflation; each constructor assigns it once
     * and nothing reassigns it afterwards.
     */
    private var mInflater: LayoutInflater
    /**
     * Rows to show, in list order: element i is drawn at position i. It stays null with the
     * one-argument constructor, and getCount, getItem and getView dereference it with !!, so it
     * must be assigned before the list first asks for its count. It is public so callers can
     * assign a new list and then call refresh.
     */
    var mRacingStatsDetail: List<RacingStatsDetail>? = null
    /**
     * Selects one of fifteen layout-and-binding cases, 0 to 14; any other value takes the else
     * branches. It is private and written only by the three-argument constructor, so it is 0
     * otherwise and never changes for the adapter's lifetime. That keeps every recycled row
     * compatible with the bind pass.
     */
    private var mStatisticsOption: Int = 0

    /**
     * Leaves the list null and the option at 0, so mRacingStatsDetail has to be assigned before
     * the adapter is attached to a list.
     */
    constructor(context: Context) {
        mContext = context
        mInflater = LayoutInflater.from(mContext)
    }

    /**
     * Binds the given list under option 0's item and header layouts, since the option keeps its
     * default.
     */
    constructor(context: Context, racingStatsResults: List<RacingStatsDetail>?) {
        mContext = context
        mInflater = LayoutInflater.from(mContext)
        mRacingStatsDetail = racingStatsResults
    }

    /**
     * The only way to choose an option other than 0. The value is not range-checked, so anything
     * outside 0 to 14 quietly uses the fallback item and header layouts.
     */
    constructor(context: Context, racingStatsResults: List<RacingStatsDetail>?, statisticsOption: Int) {
        mContext = context
        mInflater = LayoutInflater.from(mContext)
        mRacingStatsDetail = racingStatsResults
        mStatisticsOption = statisticsOption
    }

    /**
     * Throws if mRacingStatsDetail is still null. An empty list gives 0 rows, which is the state
     * clear sets up.
     */
    override fun getCount(): Int {
        return mRacingStatsDetail!!.size
    }

    /**
     * Returns the RacingStatsDetail itself, typed Any; a position outside 0 until getCount throws
     * from the list lookup.
     */
    override fun getItem(position: Int): Any {
        return mRacingStatsDetail!![position]
    }

    /**
     * Uses the position as the id, so ids follow row order and do not stay with a detail when the
     * list is replaced or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Builds or reuses one row in two passes. When convertView is null, it inflates the option's
     * item layout, looks up its TextViews once and stores them in a ViewHolder as the view's tag;
     * otherwise it takes that holder back from the tag. It then writes the detail at position into
     * those TextViews. Both passes branch on the same option, and the bind pass uses !! on every
     * holder field it touches, so a field added to one pass must be added to the same case in the
     * other.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view = convertView
        // A null convertView means the list has no recycled row to offer. Inflation and
        // findViewById happen only in this branch, never for a recycled row.
        if (view == null) {
            holder = ViewHolder()
            // Every case fills pos, actor, cg, cl, cc and efect. The extra fields are: ammount for
            // 0; none for 1 to 4; ep for 5, 6, 8, 10 and else; ammount and ep for 7 and 9;
            // ammount, gan and corr for 11; corr and gan for 12; ammount, ep and eg for 13; eg and
            // ep for 14.
            when (mStatisticsOption) {
                0 -> {
                    // With attachToRoot false, parent supplies layout params for the row's root,
                    // but adding the row is left to the list. The !! is needed because view is
                    // typed View?.
                    view = mInflater.inflate(R.layout.item_statistics_horse_ammount_win, parent, false)
                    // Each lookup is cast to TextView, so each of these ids must belong to a
                    // TextView in the layout or the cast throws.
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_horse_ammount_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_horse_ammount_win_horse) as TextView
                    holder.list_item_ammount = view.findViewById<View>(R.id.list_item_statistics_horse_ammount_win_ammount) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_horse_ammount_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_horse_ammount_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_horse_ammount_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_horse_ammount_win_efect) as TextView
                }
                1 -> {
                    // Options 1 to 4 look up only the six common fields, so list_item_ammount, ep,
                    // eg, gan and corr stay null, and their bind cases do not read them.
                    view = mInflater.inflate(R.layout.item_statistics_horse_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_horse_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_horse_race_win_horses) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_horse_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_horse_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_horse_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_horse_race_win_effect) as TextView
                }
                2 -> {
                    // Option 2 gets its name from detail.Horse in the bind pass, like 0 and 1,
                    // although its layout id for the name column differs.
                    view = mInflater.inflate(R.layout.item_statistics_foal_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_foal_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_foal_race_win_foal) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_foal_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_foal_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_foal_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_foal_race_win_efect) as TextView
                }
                3 -> {
                    // Options 3 and 4 have the same six fields as 1 and 2; they differ only in
                    // layout and ids, and they bind the name from detail.Actor.
                    view = mInflater.inflate(R.layout.item_statistics_jockey_percent_effectiveness, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_jockey_percent_effectiveness_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_jockey_percent_effectiveness_jockeys) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_jockey_percent_effectiveness_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_jockey_percent_effectiveness_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_jockey_percent_effectiveness_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_jockey_percent_effectiveness_efect) as TextView
                }
                4 -> {
                    view = mInflater.inflate(R.layout.item_statistics_jockey_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_jockey_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_jockey_race_win_jockeys) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_jockey_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_jockey_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_jockey_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_jockey_race_win_efect) as TextView
                }
                5 -> {
                    // Options 5 and 6 add ep to the six common fields.
                    view = mInflater.inflate(R.layout.item_statistics_trainer_percent_effectiveness, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_trainer_percent_effectiveness_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_trainer_percent_effectiveness_trainer) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_trainer_percent_effectiveness_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_trainer_percent_effectiveness_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_trainer_percent_effectiveness_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_trainer_percent_effectiveness_efect) as TextView
                    // The bind pass fills this ep view with horsesRun.
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_trainer_percent_effectiveness_ep) as TextView
                }
                6 -> {
                    view = mInflater.inflate(R.layout.item_statistics_trainer_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_trainer_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_trainer_race_win_trainer) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_trainer_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_trainer_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_trainer_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_trainer_race_win_efect) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_trainer_race_win_ep) as TextView
                }
                7 -> {
                    // Option 7 has both an amount and an ep column, and bind case 7 fills both.
                    view = mInflater.inflate(R.layout.item_statistics_breeder_ammount_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_breeder) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_efect) as TextView
                    holder.list_item_ammount = view.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_ammount) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_breeder_ammount_win_ep) as TextView
                }
                8 -> {
                    view = mInflater.inflate(R.layout.item_statistics_breeder_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_breeder_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_breeder) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_efect) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_ep) as TextView
                }
                9 -> {
                    // Option 9 has the same field set as option 7: the common six plus ammount and
                    // ep.
                    view = mInflater.inflate(R.layout.item_statistics_stud_ammount_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_stud) as TextView
                    holder.list_item_ammount = view.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_ammount) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_efect) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_stud_ammount_win_ep) as TextView
                }
                10 -> {
                    view = mInflater.inflate(R.layout.item_statistics_stud_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_stud_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_stud_race_win_stud) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_stud_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_stud_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_stud_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_stud_race_win_efect) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_stud_race_win_ep) as TextView
                }
                11 -> {
                    // Option 11 adds ammount, gan and corr to the common six; option 12 has gan
                    // and corr without an amount.
                    view = mInflater.inflate(R.layout.item_statistics_stallions_ammount_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_stallion) as TextView
                    holder.list_item_ammount = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_ammount) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_efect) as TextView
                    // Only options 11 and 12 assign gan and corr; the bind pass puts horsesWon in
                    // gan and horsesRun in corr.
                    holder.list_item_gan = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_gan) as TextView
                    holder.list_item_corr = view.findViewById<View>(R.id.list_item_statistics_stallions_ammount_win_corr) as TextView
                }
                12 -> {
                    view = mInflater.inflate(R.layout.item_statistics_stallions_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_stallions_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_stallions_race_win_stallions) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_stallions_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_stallions_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_stallions_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_stallions_race_win_efect) as TextView
                    holder.list_item_corr = view.findViewById<View>(R.id.list_item_statistics_stallions_race_win_corr) as TextView
                    holder.list_item_gan = view.findViewById<View>(R.id.list_item_statistics_stallions_race_win_gan) as TextView
                }
                13 -> {
                    // Option 13 has the widest field set: ammount, ep and eg on top of the common
                    // six.
                    view = mInflater.inflate(R.layout.item_statistics_mares_sire_ammount_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_horse) as TextView
                    holder.list_item_ammount = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_ammount) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_effect) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_ep) as TextView
                    // Only options 13 and 14 assign eg, which the bind pass fills with horsesWon
                    // while ep gets horsesRun.
                    holder.list_item_eg = view.findViewById<View>(R.id.list_item_statistics_mares_sire_ammount_win_eg) as TextView
                }
                14 -> {
                    view = mInflater.inflate(R.layout.item_statistics_mares_sire_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_horse) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_effect) as TextView
                    holder.list_item_eg = view.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_eg) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_mares_sire_race_win_ep) as TextView
                }
                else -> {
                    // Any option outside 0 to 14 reuses option 8's item layout and field set. The
                    // else bind case matches it by reading Actor and filling ep.
                    view = mInflater.inflate(R.layout.item_statistics_breeder_race_win, parent, false)
                    holder.list_item_pos = view!!.findViewById<View>(R.id.list_item_statistics_breeder_race_win_pos) as TextView
                    holder.list_item_actor = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_breeder) as TextView
                    holder.list_item_cg = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_cg) as TextView
                    holder.list_item_cl = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_cl) as TextView
                    holder.list_item_cc = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_cc) as TextView
                    holder.list_item_efect = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_efect) as TextView
                    holder.list_item_ep = view.findViewById<View>(R.id.list_item_statistics_breeder_race_win_ep) as TextView
                }
            }

            // Storing the holder on the row lets a later call that receives this view as
            // convertView skip inflation and lookups.
            view.tag = holder
        } else {
            // Relies on every convertView having come from this adapter. Because the option never
            // changes, the holder already has the fields this option's bind case needs.
            holder = view.tag as ViewHolder
        }

        // The detail is read after the holder is ready, so a reused row is overwritten with this
        // position's values in every field this option binds.
        val detail = mRacingStatsDetail!![position]

        // Names come from detail.Horse for options 0, 1, 2 and 11 to 14, and from detail.Actor for
        // 3 to 10 and the fallback. Each case reads its values with !! (ranking apart), so a null
        // among the values a case uses throws when that row is drawn.
        when (mStatisticsOption) {
            0 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Horse!!.name
                // cg, cl and cc receive racesWon, stakesWon and racesRun in every case below.
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                // Effectiveness is races won over races run as a percentage, rounded half-up to a
                // whole number by %.0f. For example, 3 won of 8 run gives 37.5, shown as 38%. With
                // 0 races run, the double division does not throw: it gives Infinity for any wins,
                // or NaN for 0 of 0, and that text is what appears.
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                // Rounds the earned value to the nearest whole unit with halves going up, so
                // 1234.5 gives 1235. Math.round yields a Long, and toInt keeps only its low 32
                // bits, so amounts outside the Int range come out wrapped.
                val ammount = Math.round(detail.amountEarned!!.value!!.toDouble()).toInt()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol + ammount
                // Overwrites the text just set with a grouped form. Locale.US separators turn 1235
                // into 1,235, so the row shows the currency symbol directly followed by 1,235.
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol +
                        NumberFormat.getNumberInstance(Locale.US).format(ammount.toLong()).toString()
            }
            1 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Horse!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                // Same percentage as option 0; option 1 binds no amount.
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
            }
            2 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Horse!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
            }
            3 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                // From option 3 through 10, the name comes from Actor rather than Horse.
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
            }
            4 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
            }
            5 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                // horsesRun fills ep for options 5 to 10 and in the fallback.
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
            }
            6 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
            }
            7 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                // Same rounding as option 0, so for example 987.4 gives 987.
                val ammount = Math.round(detail.amountEarned!!.value!!.toDouble()).toInt()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol + ammount
                // ep is set between the two amount writes; the order has no effect because they
                // target different views.
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol +
                        NumberFormat.getNumberInstance(Locale.US).format(ammount.toLong()).toString()
            }
            8 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
            }
            9 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                val ammount = Math.round(detail.amountEarned!!.value!!.toDouble()).toInt()
                // The plain amount written here is replaced by the grouped form a few lines below.
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol + ammount
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol +
                        NumberFormat.getNumberInstance(Locale.US).format(ammount.toLong()).toString()
            }
            10 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
            }
            11 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Horse!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                val ammount = Math.round(detail.amountEarned!!.value!!.toDouble()).toInt()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol + ammount
                // For option 11, corr takes horsesRun and gan takes horsesWon, matching the two
                // extra views found in the inflate pass.
                holder.list_item_corr!!.text = detail.horsesRun!!.toString()
                holder.list_item_gan!!.text = detail.horsesWon!!.toString()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol +
                        NumberFormat.getNumberInstance(Locale.US).format(ammount.toLong()).toString()
            }
            12 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Horse!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                // Option 12 binds corr and gan the same way as 11 but has no amount.
                holder.list_item_corr!!.text = detail.horsesRun!!.toString()
                holder.list_item_gan!!.text = detail.horsesWon!!.toString()
            }
            13 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Horse!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                val ammount = Math.round(detail.amountEarned!!.value!!.toDouble()).toInt()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol + ammount
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
                // eg takes horsesWon, next to ep with horsesRun.
                holder.list_item_eg!!.text = detail.horsesWon!!.toString()
                holder.list_item_ammount!!.text = detail.amountEarned!!.currency!!.symbol +
                        NumberFormat.getNumberInstance(Locale.US).format(ammount.toLong()).toString()
            }
            14 -> {
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Horse!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                // Option 14 fills ep and eg like 13 but has no amount.
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
                holder.list_item_eg!!.text = detail.horsesWon!!.toString()
            }
            else -> {
                // Matches the fallback layout's fields: the Actor name, the shared counts and
                // percentage, and ep from horsesRun, with no amount.
                holder.list_item_pos!!.text = detail.ranking.toString()
                holder.list_item_actor!!.text = detail.Actor!!.name
                holder.list_item_cg!!.text = detail.racesWon!!.toString()
                holder.list_item_cl!!.text = detail.stakesWon!!.toString()
                holder.list_item_cc!!.text = detail.racesRun!!.toString()
                holder.list_item_efect!!.text = java.lang.String.format("%.0f",
                    detail.racesWon!!.toDouble() / detail.racesRun!!.toDouble() * 100) + "%"
                holder.list_item_ep!!.text = detail.horsesRun!!.toString()
            }
        }

        // Either a fresh view or the recycled convertView, now showing this position's values.
        return view
    }

    /**
     * Swaps in a new empty list rather than emptying the current one, so a list object the caller
     * still holds is not modified. It then notifies so the list redraws with 0 rows.
     */
    fun clear() {
        mRacingStatsDetail = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Only notifies. Call it after assigning or changing mRacingStatsDetail so getCount and
     * getView read the new data.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Ignores the incoming convertView and inflates a new header on each call. Nothing is bound
     * into it, so it shows only what its layout holds. The layout depends only on the option, and
     * values outside 0 to 14 get the trainer race-win header.
     */
    override fun getHeaderView(i: Int, convertView: View?, parent: ViewGroup): View {
        // Shadows the parameter so it can be reassigned; every branch assigns it, so the incoming
        // value is never returned.
        var convertView = convertView

        when (mStatisticsOption) {
            0 -> convertView = mInflater.inflate(R.layout.header_statistics_horse_ammount_win, parent, false)
            1 -> convertView = mInflater.inflate(R.layout.header_statistics_horse_race_win, parent, false)
            2 -> convertView = mInflater.inflate(R.layout.header_statistics_foal_race_win, parent, false)
            3 -> convertView = mInflater.inflate(R.layout.header_statistics_jockey_percent_effectiveness, parent, false)
            4 -> convertView = mInflater.inflate(R.layout.header_statistics_jockey_race_win, parent, false)
            5 -> convertView = mInflater.inflate(R.layout.header_statistics_trainer_percent_effectiveness, parent, false)
            6 -> convertView = mInflater.inflate(R.layout.header_statistics_trainer_race_win, parent, false)
            7 -> convertView = mInflater.inflate(R.layout.header_statistics_breeder_ammount_win, parent, false)
            8 -> convertView = mInflater.inflate(R.layout.header_statistics_breeder_race_win, parent, false)
            9 -> convertView = mInflater.inflate(R.layout.header_statistics_stud_ammount_win, parent, false)
            10 -> convertView = mInflater.inflate(R.layout.header_statistics_stud_race_win, parent, false)
            11 -> convertView = mInflater.inflate(R.layout.header_statistics_stallion_ammount_win, parent, false)
            12 -> convertView = mInflater.inflate(R.layout.header_statistics_stallions_race_win, parent, false)
            13 -> convertView = mInflater.inflate(R.layout.header_statistics_mares_sire_ammount_win, parent, false)
            14 -> convertView = mInflater.inflate(R.layout.header_statistics_mares_sire_race_win, parent, false)
            else -> convertView = mInflater.inflate(R.layout.header_statistics_trainer_race_win, parent, false)
        }

        return convertView
    }

    /**
     * Every position gets header id 0, so StickyListHeaders treats all rows as one group under a
     * single header.
     */
    override fun getHeaderId(i: Int): Long {
        return 0
    }

    /**
     * Reports no sections.
     */
    override fun getSections(): Array<Any?>? {
        return null
    }

    /**
     * Every section maps to position 0, and below every position maps to section 0, consistent
     * with the single header id.
     */
    override fun getPositionForSection(i: Int): Int {
        return 0
    }

    override fun getSectionForPosition(i: Int): Int {
        return 0
    }

    /**
     * Caches one row's TextViews so recycled rows skip findViewById. The fields are nullable
     * because each layout fills only some of them, and which ones are set depends on the option
     * case in the inflate pass.
     */
    inner class ViewHolder {
        var list_item_pos: TextView? = null
        var list_item_actor: TextView? = null
        var list_item_cg: TextView? = null
        var list_item_cl: TextView? = null
        var list_item_cc: TextView? = null
        var list_item_ammount: TextView? = null
        /**
         * Holds the rounded win percentage in every bind case.
         */
        var list_item_efect: TextView? = null
        /**
         * Assigned for options 5 to 10, 13, 14 and the fallback, and always filled with horsesRun.
         */
        var list_item_ep: TextView? = null
        var list_item_eg: TextView? = null
        /**
         * Together with corr, assigned only for options 11 and 12.
         */
        var list_item_gan: TextView? = null
        var list_item_horses: TextView? = null
        var list_item_corr: TextView? = null
    }
}
