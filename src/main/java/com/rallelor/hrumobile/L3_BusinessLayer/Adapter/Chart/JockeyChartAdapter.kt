/*
 * Builds the jockey version of the performance-chart list: the init block picks the row layout,
 * the empty-list message and the views hidden on rows without a result, for phone or tablet, and
 * getActorHeader builds the sticky header from the card held in mActorCard. A card must be set
 * through setActorCard before any header is requested, because getActorHeader dereferences it with
 * !! even when no chart is shown; hasCard lets the caller check that first. Both layouts get
 * headerText and the photo step, and only the chart layout adds name, age, apprentice icon and
 * race counts.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.ResourceManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyApprenticeTypesEnum
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.R

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class JockeyChartAdapter(context: Context, raceParticipants: List<RaceParticipant>?) : PerformancesChartAdapter(context, raceParticipants), StickyListHeadersAdapter {

    /**
     * Null until setActorCard is called; getActorHeader throws a NullPointerException while it is
     * null.
     */
    private var mActorCard: JockeyCard? = null

    init {
        actorRole = ActorRoles.JOCKEY
        noPerformanceText = "No existen participaciones para el jockey seleccionado."
        // Tablet rows hide the race and horse time blocks when a performance has no result; phone
        // rows hide the track/wind/odds and distance/winner blocks instead.
        if (ActivityHelper.isTablet(context)) {
            itemLayout = R.layout.jockey_performance_item_tablet
            hideViewsIfNoResult = arrayListOf(R.id.layout_tablet_time_race, R.id.layout_tablet_time_horse)
        } else {
            itemLayout = R.layout.jockey_performance_item
            hideViewsIfNoResult = arrayListOf(R.id.layout_track_wind_odds, R.id.layout_distance_winner, R.id.layout_distance_winner)
        }
    }

    fun setActorCard(actorCard: JockeyCard?) {
        mActorCard = actorCard
    }


    public override fun hasCard(): Boolean = mActorCard != null

    public override fun getActorHeader(parent: ViewGroup?, withChart: Boolean, headerText: String?): View {
        var view: View

        if (withChart) {
            view = inflater.inflate(R.layout.header_jockeychart, parent, false)
        } else {
            view = inflater.inflate(R.layout.header, parent, false)
        }

        // Foto del jockey
        val jockeyPhotoView = view.findViewById<ImageView>(R.id.jockey_photo)
        // Runs for both header layouts; if the inflated layout has no jockey_photo view,
        // findViewById returns null and the null checks below skip the image.
        run {
            val card = mActorCard!!
            val actor = card.actor
            val photos = actor?.photos
            if (actor != null && photos != null && !photos.isEmpty()) {
                // Only the first photo is used; if its imageSrc is null nothing is loaded and,
                // because of the return below, the default image is not set either.
                val photoSrc = photos.get(0).imageSrc

                if (jockeyPhotoView != null && photoSrc != null) {
                    ResourceManager.getActorPictureAsync().execute(context, jockeyPhotoView, actor.id, photoSrc)
                }
                return@run
            }

            // Imagen por defecto cuando el jockey no tiene foto
            if (jockeyPhotoView != null) {
                // Reached only when the card has no actor or the actor has no photos.
                jockeyPhotoView.setImageDrawable(context.resources.getDrawable(R.drawable.jockey1_white))
                jockeyPhotoView.visibility = View.VISIBLE
            }
        }

        if (withChart) {
            val card = mActorCard!!
            if (card.actor != null) {
                val vwJrName = view.findViewById<TextView>(R.id.jockey_name) as TextView
                val jrActor = card.actor!!
                vwJrName.text = jrActor.name
                val vwAge = view.findViewById<TextView>(R.id.jockey_age) as TextView
                vwAge.text = jrActor.Age
                // Any apprentice type id other than Professional() shows the icon.
                if(card.jockeyApprenticeTypeId!=JockeyApprenticeTypesEnum.Professional()) {
                    view.findViewById<View>(R.id.apprenticeIcon).visibility = View.VISIBLE
                } else{
                    view.findViewById<View>(R.id.apprenticeIcon).visibility = View.GONE
                }
            }
            // Race counts are filled even when card.actor is null; only the name, age and icon
            // depend on the actor.
            val vwJrWons = view.findViewById<TextView>(R.id.jockey_wons) as TextView
            vwJrWons.text = card.racesFirst.toString()
            val vwJrRacerun = view.findViewById<TextView>(R.id.jockey_racerun) as TextView
            vwJrRacerun.text = card.racesRun.toString()
            val vwJrSeconds = view.findViewById<TextView>(R.id.jockey_seconds) as TextView
            vwJrSeconds.text = card.racesSecond.toString()
            val vwJrThirds = view.findViewById<TextView>(R.id.jockey_thirds) as TextView
            vwJrThirds.text = card.racesThird.toString()
        }

        // Nombre para el header
        val txtHeader = view.findViewById<TextView>(R.id.text_header) as TextView
        txtHeader.text = headerText

        return view
    }

}
