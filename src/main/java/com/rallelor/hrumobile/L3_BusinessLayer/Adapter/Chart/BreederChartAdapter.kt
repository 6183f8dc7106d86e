/*
 * Shows a breeder's horses as list rows under one sticky header that carries the breeder's race
 * totals. The caller must hand over the breeder card through setActorCard first, because getCount
 * returns 0 until hasCard is true and the header reads the card with non-null assertions. Each row
 * keeps an HCViewHolder in its tag, so a recycled row is bound again without new view lookups. An
 * empty horse list gets a single message row instead.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Breeder
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class BreederChartAdapter(context: Context, horseCards: MutableList<HorseCard>?) : BaseChartAdapter<HorseCard>(context, horseCards), StickyListHeadersAdapter {

    /**
     * Source of every header total; it stays null until setActorCard is called.
     */
    private var mActorCard: Breeder.BreederCard? = null

    init {
        actorRole = ActorRoles.BREEDER
        itemLayout = when (ActivityHelper.isTablet(context)) {
            false -> R.layout.breeder_performance_item
            true -> R.layout.breeder_performance_item
        }
        noPerformanceText = "El criador seleccionado no tiene equinos."
    }

    //region mActorCard Setter
    fun setActorCard(actorCard: Breeder.BreederCard?) {
        mActorCard = actorCard
    }

    override fun hasCard(): Boolean {
        return mActorCard !== null
    }

    //endregion

    override fun getActorHeader(parent: ViewGroup?, withChart: Boolean,headerText:String?): View {
        // The plain header carries only text_header, while the chart layout also holds the breeder
        // total fields filled below.
        var headerLayout = when (withChart) {
            false -> R.layout.header
            true -> R.layout.header_breederchart
        }

        val headerView = inflater.inflate(headerLayout, parent, false)

        // From here on mActorCard and its AmountEarned must be non-null, or the assertions throw;
        // only the breeder name is skipped when actor is null.
        if (withChart) {
            if (mActorCard!!.actor !== null) {
                headerView.findViewById<TextView>(R.id.breeder_name).text = mActorCard!!.actor!!.getName()
            }
            headerView.findViewById<TextView>(R.id.breeder_wons).text = mActorCard!!.getRacesFirst().toString()
            headerView.findViewById<TextView>(R.id.breeder_seconds).text = mActorCard!!.getRacesSecond().toString()
            headerView.findViewById<TextView>(R.id.breeder_thirds).text = mActorCard!!.getRacesThird().toString()
            headerView.findViewById<TextView>(R.id.breeder_won_classics).text = (mActorCard!!.getStakesFirst()).toString()
            headerView.findViewById<TextView>(R.id.breeder_horses).text = (mActorCard!!.totalHorses).toString()
            headerView.findViewById<TextView>(R.id.breeder_earinings).text = (mActorCard!!.AmountEarned!!.value).toString()
        }
        headerView.findViewById<TextView>(R.id.text_header).text = headerText

        return headerView
    }


    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        // An empty list gives a blank title, since the message row already explains it.
        val headerText = when (objectList.size) {
            0 ->  ""
            else -> context.resources.getText(R.string.header_all_participations).toString()
        }
        return getActorHeader(parent, true, headerText)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // On an empty list the message view returns straight away with a NoDataSentinel tag.
        // Otherwise convertView is reused unless it is null or that message view, whose sentinel
        // tag would break the HCViewHolder cast.
        var view = when(objectList.size) {
                /* Local getCount() = 1 only on list with no items. */
            0 -> {
                val headerView = inflater.inflate(R.layout.header, parent, false)
                headerView.findViewById<TextView>(R.id.text_header).text = noPerformanceText

                headerView.findViewById<TextView>(R.id.text_header).setTextColor(Color.BLACK)
                headerView.tag = NoDataSentinel()
                headerView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                return headerView
            }
            else -> {
                when(convertView != null && convertView.tag !is BaseChartAdapter.NoDataSentinel) {
                    false -> inflater.inflate(itemLayout, parent, false)
                    true -> convertView!!
                }
            }
        }

        /* Lee la ficha del equino */
        val performance = objectList[position]
        if (performance != null) {
            /* Crea y vincula el Tag :ViewHolder con el views  */
            val performanceViewHolder = if (view!!.tag == null) {
                HCViewHolder(actorRole).bindHolderToView(view)
            } else {
                view!!.tag as HCViewHolder
            }
            performanceViewHolder.bindHolderToCard(performance)
        }
        return view
    }

    override fun getHeaderId(position: Int): Long {
        // Every row returns the same id, so the whole list sits under one sticky header.
        return 0
    }

    //region ViewHolder Horse Card "HCViewHolder"
    internal inner class HCViewHolder(var actorRole: Int) {
        var horseName: TextView? = null
        var horseCountry: TextView? = null
        var runs: TextView? = null
        var wons: TextView? = null
        var seconds: TextView? = null
        var thirds: TextView? = null

        /**
         * Looks up each field once and stores the holder in the view's tag, which getView reads
         * back when the row is recycled.
         */
        fun bindHolderToView(convertView: View): HCViewHolder {
            this.horseName = convertView.findViewById<TextView>(R.id.list_item_horse)
            this.horseCountry = convertView.findViewById<TextView>(R.id.list_item_horse_country)
            runs = convertView.findViewById<TextView>(R.id.list_item_runs)
            wons = convertView.findViewById<TextView>(R.id.list_item_wons)
            seconds = convertView.findViewById<TextView>(R.id.list_item_seconds)
            thirds = convertView.findViewById<TextView>(R.id.list_item_thirds)
            convertView.tag = this
            return this
        }

        fun bindHolderToCard(horseCard: HorseCard) {

            // Name and country are required, and the country code is formatted through the
            // parenthesis_encased string; the count fields are filled only when the item layout
            // provides them.
            this.horseName!!.text = (horseCard.horse.getName())
            this.horseCountry!!.text = (String.format(resources.getString(R.string.parenthesis_encased), horseCard.horse.getCountry()!!.getCustomCode()))
            if (runs != null) {
                runs!!.text = (horseCard.RacesRun).toString()
            }
            if (wons != null) {
                wons!!.text = (horseCard.RacesFirst).toString()
            }
            if (seconds != null) {
                seconds!!.text = (horseCard.RacesSecond).toString()
            }
            if (thirds != null) {
                thirds!!.text = (horseCard.RacesThird).toString()
            }
        }

    }
    //endregion
}
