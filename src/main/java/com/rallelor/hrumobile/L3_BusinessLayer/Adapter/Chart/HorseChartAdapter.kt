/*
 * Builds the header view for a horse's race-performance list, reusing the inherited performance
 * adapter for the rows and adding horse-specific layouts and header content. The init block fixes
 * the actor role and picks tablet or phone layouts, and setActorCard supplies the HorseCard that
 * the header and breederId read later. When a card is present, getActorHeader fills the header
 * with pedigree, owner stud, race counts and earnings, falling back to the participant list
 * (objectList) for the stud name and silks image. Without a card it inflates the plain header and
 * only sets the header text.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.ResourceManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.R
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class HorseChartAdapter(context: Context, raceParticipants: List<RaceParticipant>?) : PerformancesChartAdapter(context, raceParticipants), StickyListHeadersAdapter {

    //Objeto de tipo ACTOR_CARD
    private var mHorseCard: HorseCard? = null

    /**
     * Falls back to 0 when the horse has no breeder; it dereferences the card with !!, so
     * setActorCard must have been given a non-null card before this is read.
     */
    val breederId: Int
        get() = if (mHorseCard!!.horse.breeder != null) mHorseCard!!.horse.breeder!!.id else 0

    init {
        //Role es Jockey o Caballo
        actorRole = ActorRoles.HORSE
        noPerformanceText = "No existen participaciones para el equino seleccionado."
        // The tablet check picks both the row layout and the layout ids handed to the base class
        // in hideViewsIfNoResult, so each list must match the ids inside its own layout.
        val sw600 = ActivityHelper.isTablet(context)
        if (sw600) {
            itemLayout = R.layout.horse_performance_item_tablet
            hideViewsIfNoResult = arrayListOf(R.id.layout_tablet_time_race, R.id.layout_tablet_time_horse)
        } else {
            itemLayout = R.layout.horse_performance_item
            hideViewsIfNoResult = arrayListOf(R.id.layout_track_wind_odds, R.id.layout_distance_winner, R.id.layout_distance_winner)

        }
    }

    /**
     * Stores the card that hasCard, breederId and the card branch of getActorHeader all depend on;
     * passing null turns hasCard false.
     */
    fun setActorCard(actorCard: HorseCard?) {
        mHorseCard = actorCard
    }

    override fun hasCard(): Boolean {
        return mHorseCard != null
    }

    /**
     * The withCard branch assumes mHorseCard is set; callers can use hasCard to decide withCard.
     * The header text is set in both branches, so both layouts need R.id.text_header.
     */
    override fun getActorHeader(parent: ViewGroup?, withCard: Boolean, headerText: String?): View {
        val view: View

        if (withCard) {
            view = inflater.inflate(R.layout.header_horsechart, parent, false)
        } else {
            view = inflater.inflate(R.layout.header, parent, false)
        }

        if (withCard) {
            if (mHorseCard!!.horse != null) {
                // Horses whose country code is "URU" show the bare name; any other code is
                // appended, e.g. "Name (ARG)".
                if (mHorseCard!!.horse.country!!.customCode.compareTo("URU") != 0) {
                    (view.findViewById<View>(R.id.horse_name) as TextView).text = mHorseCard!!.horse.name + " (" + mHorseCard!!.horse.country!!.customCode + ")"
                } else {
                    (view.findViewById<View>(R.id.horse_name) as TextView).text = mHorseCard!!.horse.name
                }

                (view.findViewById<View>(R.id.horse_age) as TextView).text = mHorseCard!!.horse.age
                (view.findViewById<View>(R.id.horse_hair) as TextView).text = mHorseCard!!.horse.color!!.name
                (view.findViewById<View>(R.id.horse_sex) as TextView).text = mHorseCard!!.horse.sex!!.name

                if (mHorseCard!!.horse.breeder != null) {
                    (view.findViewById<View>(R.id.horse_breeder) as TextView).text = mHorseCard!!.horse.breeder!!.name
                    // The breeder id is stored as the view's tag, while a missing breeder shows
                    // "--" and clears the click listener.
                    view.findViewById<View>(R.id.horse_breeder).tag = mHorseCard!!.horse.breeder!!.id
                } else {
                    (view.findViewById<View>(R.id.horse_breeder) as TextView).text = "--"
                    view.findViewById<View>(R.id.horse_breeder).setOnClickListener(null)
                }

                if (mHorseCard!!.horse.mare != null) {
                    (view.findViewById<View>(R.id.horse_mare) as TextView).text = mHorseCard!!.horse.mare!!.name
                    // The grandsire shown is the mare's sire, so it is only filled when the mare
                    // is known; otherwise that field keeps its layout text.
                    if (mHorseCard!!.horse.mare!!.sire != null) {
                        (view.findViewById<View>(R.id.horse_grandpa) as TextView).text = mHorseCard!!.horse.mare!!.sire!!.name
                    } else {
                        (view.findViewById<View>(R.id.horse_grandpa) as TextView).text = "--"
                    }
                } else {
                    (view.findViewById<View>(R.id.horse_mare) as TextView).text = "--"
                }

                if (mHorseCard!!.horse.sire != null) {
                    (view.findViewById<View>(R.id.horse_sire) as TextView).text = mHorseCard!!.horse.sire!!.name
                } else {
                    (view.findViewById<View>(R.id.horse_sire) as TextView).text = "--"
                }
            }

            // The card's current stud wins; otherwise the first participant in list order that has
            // a stud supplies the name and the jacket tag, stored as a String.
            if (mHorseCard!!.CurrentStud != null) {
                (view.findViewById<View>(R.id.horse_stud) as TextView).text = mHorseCard!!.CurrentStud!!.name
                view.findViewById<View>(R.id.stud_jacket).tag = mHorseCard!!.CurrentStud!!.id.toString()
            } else {
                if (count > 0) {
                    for (race in objectList) {
                        if (race.stud != null) {
                            (view.findViewById<View>(R.id.horse_stud) as TextView).text = race.stud!!.name
                            view.findViewById<View>(R.id.stud_jacket).tag = race.stud!!.id.toString()
                            break
                        }
                    }
                } else {
                    (view.findViewById<View>(R.id.horse_stud) as TextView).text = "--"
                }

            }

            (view.findViewById<View>(R.id.horse_runs) as TextView).text = mHorseCard!!.RacesRun.toString()
            (view.findViewById<View>(R.id.horse_wons) as TextView).text = mHorseCard!!.RacesFirst.toString()
            (view.findViewById<View>(R.id.horse_second) as TextView).text = mHorseCard!!.RacesSecond.toString()
            (view.findViewById<View>(R.id.horse_third) as TextView).text = mHorseCard!!.RacesThird.toString()
            (view.findViewById<View>(R.id.horse_earnings) as TextView).text = mHorseCard!!.amountEarnedString

            // The silks drawable is named from the first participant's stud id, e.g. stud id 42
            // gives "stud42"; an empty list or a missing stud gives "stud0".
            val jockeySilkName: String
            if (objectList.size > 0) {
                jockeySilkName = if (objectList[0].stud != null) "stud" + objectList[0].stud!!.id else "stud0"
            } else {
                jockeySilkName = "stud0"
            }
            val imgId = context.resources.getIdentifier(jockeySilkName, "drawable", context.packageName)
            // getIdentifier returns 0 when no drawable with that name is bundled, which moves to
            // the default silks and possible remote image.
            if (imgId != 0) {
                view.findViewById<View>(R.id.stud_jacket).setBackgroundResource(R.drawable.textura_fondogris)
                (view.findViewById<View>(R.id.stud_jacket) as ImageView).setImageDrawable(context.resources.getDrawable(imgId))
            } else {
                //Cargar la Imagen por Defecto
                (view.findViewById<View>(R.id.stud_jacket) as ImageView).setImageDrawable(context.resources.getDrawable(R.drawable.default_silks))

                // The default silks stay visible while the task runs; it gets the jacket
                // ImageView, the horse id and the first participant's silks image source.
                if (objectList.size > 0 && objectList[0].silks != null && objectList[0].silks!!.picture != null && objectList[0].silks!!.picture!!.imageSrc != null) {
                    val mRefreshTask = ResourceManager.getHorsePictureAsync()
                    mRefreshTask.execute(context, view.findViewById(R.id.stud_jacket), mHorseCard!!.horse.id, objectList[0].silks!!.picture!!.imageSrc)
                } else {
                    // Looks the default up again by name, and only applies it when that resource
                    // id is found.
                    val id = context.resources.getIdentifier("default_silks", "drawable", context.packageName)
                    if (id != 0) {
                        (view.findViewById<View>(R.id.stud_jacket) as ImageView).setImageDrawable(context.resources.getDrawable(id))
                    }
                }
            }
        }

        (view.findViewById<View>(R.id.text_header) as TextView).text = headerText

        // The same inflated view is returned whether or not the card branch ran.
        return view
    }
}
