/*
 * Builds the trainer version of the performance-chart list: init sets the empty-list message and
 * the phone or tablet row layout, and getActorHeader builds the sticky header from the card set
 * through setActorCard. The photo step runs for both layouts and dereferences the card with !!, so
 * a card must be set before any header is requested. The chart layout also gets the trainer name
 * and placing counts, and every header gets headerText.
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

class TrainerChartAdapter(context: Context, raceParticipants: List<RaceParticipant>?) : PerformancesChartAdapter(context,raceParticipants), StickyListHeadersAdapter {
    /**
     * Null until setActorCard is called; getActorHeader throws while it is null.
     */
    private var mActorCard: ActorCard? = null

    init {
        actorRole = ActorRoles.TRAINER
        noPerformanceText = "No existen participaciones para el cuidador seleccionado."
        itemLayout = if (ActivityHelper.isTablet(context)) R.layout.trainer_performance_item_tablet else R.layout.trainer_performance_item
    }


    fun setActorCard(actorCard: ActorCard?) {
        mActorCard = actorCard
    }

    public override fun hasCard(): Boolean = mActorCard != null


    public override fun getActorHeader(parent: ViewGroup?, withChart: Boolean, headerText: String?): View {
        var view: View

        if(withChart){
            view = inflater.inflate(R.layout.header_trainerchart, parent, false)
        }else{
            view = inflater.inflate(R.layout.header, parent, false)
        }


        // Foto del entrenador
        val trainerPhotoView = view.findViewById<ImageView>(R.id.jockey_photo)
        run {
            val card = mActorCard!!
            // With no actor the run block ends here and the photo view keeps what the layout
            // inflated, unlike the no-photo case below, which hides it.
            val actor = card.actor ?: return@run
            val photos = actor.photos
            if (photos != null && !photos.isEmpty()) {
                // Only the first photo is used; a null imageSrc leaves the view untouched.
                val photoSrc = photos.get(0).imageSrc

                if (trainerPhotoView != null && photoSrc != null) {
                    ResourceManager.getActorPictureAsync().execute(context, trainerPhotoView, actor.id, photoSrc)
                }
                return@run
            }

            // Sin fotos se oculta la imagen
            trainerPhotoView?.visibility = View.GONE
        }


        if(withChart) {
            val card = mActorCard
            // The counts below are filled even when the actor is null.
            if (card!!.actor != null) {
                val vwTrName = view.findViewById<TextView>(R.id.trainer_name) as TextView
                val trActor = card!!.actor
                vwTrName.text = trActor!!.name
            }
            val vwTrWons = view.findViewById<TextView>(R.id.trainer_wons) as TextView
            vwTrWons.text = card.racesFirst.toString()
            val vwTrSeconds = view.findViewById<TextView>(R.id.trainer_seconds) as TextView
            vwTrSeconds.text = card.racesSecond.toString()
            val vwTrThirds = view.findViewById<TextView>(R.id.trainer_thirds) as TextView
            vwTrThirds.text = card.racesThird.toString()
        }
        // Nombre para el header
        val txtHeader = view.findViewById<TextView>(R.id.text_header) as TextView
        txtHeader.text = headerText

        return view
    }

}
