/*
 * Builds the stud version of the performance-chart list: init sets the empty-list message and the
 * phone or tablet row layout, and getActorHeader builds the sticky header from the card set
 * through setActorCard. With the chart layout the header shows the stud name, horse and placing
 * counts and a jacket image, chosen in order from a bundled drawable named after the actor id, the
 * silks picture of the card's first performance loaded asynchronously, or the default silks
 * drawable. Without the chart only headerText is set and mActorCard is never read.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.ResourceManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.ActorCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.R

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class StudChartAdapter(context: Context, raceParticipants: List<RaceParticipant>?) : PerformancesChartAdapter(context, raceParticipants), StickyListHeadersAdapter {
    /**
     * Read only when getActorHeader is called with withChart true, and it must be non-null then.
     */
    private var mActorCard: ActorCard? = null

    init {
        actorRole = ActorRoles.STUD
        noPerformanceText = "No existen participaciones para el stud seleccionado."
        itemLayout = if (ActivityHelper.isTablet(context)) R.layout.stud_performance_item_tablet else R.layout.stud_performance_item
    }

    fun setActorCard(actorCard: ActorCard?) {
        mActorCard = actorCard
    }

    public override fun hasCard(): Boolean = mActorCard != null

    public override fun getActorHeader(parent: ViewGroup?, withChart: Boolean, headerText: String?): View {
        var view: View

        if (withChart) {
            view = inflater.inflate(R.layout.header_stud, parent, false)
        } else {
            view = inflater.inflate(R.layout.header, parent, false)
        }

        if (withChart) {
            val card = mActorCard!!

            // A missing actor leaves the name view as inflated while the counts are still filled.
            if (card.actor != null) {
                val vwStudName = view.findViewById<TextView>(R.id.stud_name) as TextView
                val studActor = card.actor!!
                vwStudName.text = studActor.name
            }

            var vwStudHorses = view.findViewById<TextView>(R.id.stud_horses) as TextView
            vwStudHorses.text = card.totalHorses.toString()

            var vwStudWons = view.findViewById<TextView>(R.id.stud_wons) as TextView
            vwStudWons.text = card.racesFirst.toString()

            var vwStudSeconds = view.findViewById<TextView>(R.id.stud_seconds) as TextView
            vwStudSeconds.text = card.racesSecond.toString()

            var vwStudThirds = view.findViewById<TextView>(R.id.stud_thirds) as TextView
            vwStudThirds.text = card.racesThird.toString()
        }

        if (withChart) {
            val card = mActorCard!!

            // For an actor with id 42 the lookup name is "stud42"; with no actor it is just
            // "stud". getIdentifier returns 0 when no drawable has that name, which selects the
            // else branch.
            val studImageId = "stud" + if (card.actor != null) card.actor!!.id else ""
            val resId = context.resources.getIdentifier(studImageId, "drawable", context.packageName)

            if (resId != 0) {
                // Bundled jackets get a grey textured background behind the image.
                view.findViewById<View>(R.id.stud_jacket).setBackgroundResource(R.drawable.textura_fondogris)
                val vwJacket = view.findViewById<ImageView>(R.id.stud_jacket) as ImageView
                vwJacket.setImageDrawable(context.resources.getDrawable(resId))
            } else {
                val vwJacket = view.findViewById<ImageView>(R.id.stud_jacket) as ImageView
                // The default silks are shown first so the view has an image while the
                // asynchronous load below is pending, or if that load never starts.
                vwJacket.setImageDrawable(context.resources.getDrawable(R.drawable.default_silks))

                // Usar la imagen de la chaquetilla de la primera participación
                if (card.performances != null && card!!.performances!!.size > 0) {
                    if (card!!.performances!![0].silks != null) {
                        if (card!!.performances!![0].silks.picture != null) {
                            val silksPicture = card!!.performances!![0].silks.picture
                            if (silksPicture!!.imageSrc != null && card.actor != null) {
                                // This path uses card.actor's id, so it runs only when the actor
                                // is set.
                                ResourceManager.getActorPictureAsync().execute(context, view.findViewById<View>(R.id.stud_jacket), card.actor!!.id, silksPicture!!.imageSrc)

                                // Nombre para el header
                                val txtHeader = view.findViewById<TextView>(R.id.text_header) as TextView
                                txtHeader.text = headerText

                                // Returns early, so headerText is set here as well and the
                                // default_silks lookup below is skipped.
                                return view
                            }
                        }
                    }
                }

                // Reached when there are no performances, the first has no silks picture or
                // source, or the card has no actor; it sets default_silks again through a name
                // lookup.
                val defaultResId = context.resources.getIdentifier("default_silks", "drawable", context.packageName)
                if (defaultResId != 0) {
                    val vwJacket = view.findViewById<ImageView>(R.id.stud_jacket) as ImageView
                    vwJacket.setImageDrawable(context.resources.getDrawable(defaultResId))
                }
            }
        }

        // Nombre para el header
        val txtHeader = view.findViewById<TextView>(R.id.text_header) as TextView
        txtHeader.text = headerText

        return view
    }
}
