/*
 * Shows a person's race performances in a list with sticky headers, split into a past section
 * (rows with a result) and an upcoming section (rows without one). getHeaderId and getHeaderView
 * sort each row into a section by checking whether its result is null. getView either inflates a
 * one-row "no data" placeholder when the list is empty, or reuses or creates a row and fills it
 * through PerformanceViewHolder. bindHolderToView caches child views and stores the holder in the
 * row's tag, so it must run before bindHolderToPerformance on the same view. Which views are
 * looked up depends on actorRole and on whether the device is a tablet, and the filling step
 * repeats those same checks before dereferencing them.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.ResourceManager
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.DateHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Distance
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Abstract; rows are shaped by actorRole, itemLayout and noPerformanceText, which this class reads
 * but does not define.
 */
abstract class PerformancesChartAdapter(
    context: Context,
    objectList: List<RaceParticipant>?
) : BaseChartAdapter<RaceParticipant>(context, objectList), StickyListHeadersAdapter {

    /**
     * Rows with a result get the HISTORIC ordinal and the others get FUTURE, so the header id is 0
     * or 1 depending on enum order. StickyListHeaders groups consecutive rows that share an id, so
     * past and upcoming rows must already be contiguous, or a header repeats. An empty list
     * returns HISTORIC so that the placeholder row still has a header.
     */
    override fun getHeaderId(position: Int): Long {
        return if (objectList.size == 0) {
            HeaderName.HISTORIC.ordinal
        } else {
            // A null element in objectList throws here, and in getView and getHeaderView as well.
            if (objectList[position]!!.result != null)
                HeaderName.HISTORIC.ordinal
            else
                HeaderName.FUTURE.ordinal
        }
            .toLong()
    }

    /**
     * Stops at the first participant without a result and returns true; it scans the whole list
     * only when every row has a result. Because it is called for every header view, its cost grows
     * with the list length.
     */
    private fun hasNextParticipations(): Boolean {
        for (rp in objectList) {
            if (rp!!.result == null) return true
        }

        return false
    }

    /**
     * convertView is ignored, so a new header is built on every call. For the past header the flag
     * is true only when no upcoming rows exist. For the upcoming header the flag is always true,
     * because this row itself has no result. Example: with three finished rows and two upcoming
     * rows, the past header gets false and the upcoming header gets true.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (objectList.size == 0) {
            getActorHeader(parent, true, "")!!
        } else {
            if (objectList[position]!!.result != null)
                getActorHeader(
                    parent, !hasNextParticipations(),
                    context.resources.getText(R.string.header_history_participations).toString()
                )!!
            else
                getActorHeader(
                    parent, hasNextParticipations(),
                    context.resources.getText(R.string.header_future_participations).toString()
                )!!
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (objectList.size == 0) {
            // if no objects are present, convertView must be discarded (it can be "no data"-type view, too)
            val view = inflater!!.inflate(R.layout.header, parent, false)
            // The placeholder is built from the header layout, not from itemLayout, and it shows
            // noPerformanceText in black.
            view.findViewById<TextView>(R.id.text_header).text = noPerformanceText
            view.findViewById<TextView>(R.id.text_header).setTextColor(Color.BLACK)
            // The sentinel tag marks this view so a later call never treats it as a performance
            // row.
            view.tag = NoDataSentinel()
            view.setBackgroundColor(Color.TRANSPARENT)
            return view
        }

        // A recycled placeholder has the header layout, so it is discarded and a new itemLayout
        // row is inflated instead.
        if (convertView == null || convertView.tag is NoDataSentinel) {
            var view = inflater!!.inflate(itemLayout, parent, false)
            // A freshly inflated row normally has no tag, so it gets a new holder, and
            // bindHolderToView stores that holder in the tag.
            if (view.tag == null) {
                PerformanceViewHolder(actorRole).bindHolderToView(view)
                    .bindHolderToPerformance(objectList[position]!!)
            } else {
                (view.tag as PerformanceViewHolder).bindHolderToPerformance(objectList[position]!!)
            }
            return view
        } else {
            // A recycled row already carries its holder from an earlier bindHolderToView. Only the
            // data is rebound; the holder keeps the actorRole it was created with.
            if (convertView.tag == null) {
                PerformanceViewHolder(actorRole).bindHolderToView(convertView)
                    .bindHolderToPerformance(objectList[position]!!)
            } else {
                (convertView.tag as PerformanceViewHolder).bindHolderToPerformance(objectList[position]!!)
            }
            return convertView
        }
    }

    /**
     * Caches the row's child views. Fields that are not looked up for the current role or device
     * stay null, and bindHolderToPerformance relies on matching checks so it never dereferences
     * them.
     */
    inner class PerformanceViewHolder(var actorRole: Int) {

        var raceTrackLogo: ImageView? = null
        var studJacket: ImageView? = null

        var participants: TextView? = null
        var date: TextView? = null
        var position: TextView? = null
        var condition: TextView? = null
        var distance: TextView? = null
        var horse: TextView? = null
        var trainer: TextView? = null
        var horseCountry: TextView? = null
        var raceTrackName: TextView? = null
        var horseTime: TextView? = null

        var raceTime: TextView? = null
        var firstDistance: TextView? = null
        var jockey: TextView? = null
        var jockeyFirstWeight: TextView? = null
        var jockeySecondWeight: TextView? = null

        var stud: TextView? = null
        var odds: TextView? = null
        var trackState: TextView? = null
        var wind: TextView? = null

        var item_performance_bet_button: ImageView? = null

        var listItemTime: TextView? = null
        var listItemRaceNumber: TextView? = null
        var timeItem: TextView? = null
        var raceNumberItem: TextView? = null

        var layoutOddsWeight: LinearLayout? = null
        var layoutTabletOdds: LinearLayout? = null
        var layoutTabletTimeRace: LinearLayout? = null
        var layoutTabletStateTrack: LinearLayout? = null
        var layoutTabletTimeHorse: LinearLayout? = null
        var layoutTabletWeight: LinearLayout? = null
        var layoutTabletWind: LinearLayout? = null
        var layoutTabletDistanceWinner: LinearLayout? = null
        var layoutTrackWind: LinearLayout? = null
        var layoutItemPosition: TextView? = null
        var letterDistanceWinner: TextView? = null
        var layoutDistanceWinner: LinearLayout? = null
        var layoutTime: LinearLayout? = null
        var layoutParticipants: TextView? = null

        /**
         * Looks up the views, sets their starting visibility, clears both weight texts, and picks
         * the layout containers for phone or tablet. It stores itself in the view's tag and
         * returns itself so the call can be chained.
         */
        fun bindHolderToView(convertView: View): PerformanceViewHolder {
            raceTrackLogo = convertView.findViewById<View>(R.id.list_item_raceTrackLogo) as ImageView
            // The jacket view exists only for JOCKEY and TRAINER. It starts invisible and is
            // filled asynchronously during binding.
            if (actorRole == ActorRoles.JOCKEY || actorRole == ActorRoles.TRAINER) {
                studJacket = convertView.findViewById<View>(R.id.list_item_studJacket) as ImageView
                studJacket!!.visibility = View.INVISIBLE
            }
            date = convertView.findViewById<View>(R.id.list_item_date) as TextView
            position = convertView.findViewById<View>(R.id.list_item_position) as TextView
            position!!.visibility = View.VISIBLE
            condition = convertView.findViewById<View>(R.id.list_item_condition) as TextView
            condition!!.visibility = View.VISIBLE
            distance = convertView.findViewById<View>(R.id.list_item_distance) as TextView
            participants = convertView.findViewById<View>(R.id.list_item_participants) as TextView
            participants!!.visibility = View.VISIBLE
            layoutParticipants =
                convertView.findViewById<View>(R.id.participants_item) as TextView
            // The horse name and horse country views are skipped for HORSE, and
            // bindHolderToPerformance skips them under the same condition.
            if (actorRole != ActorRoles.HORSE) {
                horse = convertView.findViewById<View>(R.id.list_item_horse) as TextView
                horse!!.visibility = View.VISIBLE
            }
            if (actorRole != ActorRoles.HORSE) {
                horseCountry = convertView.findViewById<View>(
                    R.id.list_item_horse_country
                ) as TextView
                horseCountry!!.visibility = View.VISIBLE
            }
            horseTime = convertView.findViewById<View>(R.id.list_item_horse_time) as TextView
            horseTime!!.visibility = View.VISIBLE

            raceTime = convertView.findViewById<View>(R.id.list_item_raceTime) as TextView
            raceTrackName = convertView.findViewById<View>(R.id.list_item_raceTrackName) as TextView
            firstDistance = convertView.findViewById<View>(
                R.id.list_item_to_first_distance
            ) as TextView
            letterDistanceWinner = convertView.findViewById<View>(
                R.id.letterDistanceWinner
            ) as TextView

            jockeyFirstWeight = convertView.findViewById<View>(
                R.id.list_item_first_weight
            ) as TextView
            jockeyFirstWeight!!.setText("")
            jockeySecondWeight = convertView.findViewById<View>(
                R.id.list_item_second_weight
            ) as TextView
            jockeySecondWeight!!.setText("")

            // The jockey and trainer lookups are gated by role, and bindHolderToPerformance writes
            // to them under the same role sets. If one set changes without the other, a null
            // dereference follows.
            if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.TRAINER || actorRole == ActorRoles.STUD) {
                jockey = convertView.findViewById<View>(R.id.list_item_Jockey) as TextView
            }
            if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.JOCKEY || actorRole == ActorRoles.STUD) {
                trainer = convertView.findViewById<View>(R.id.list_item_Trainer) as TextView
            }
            // Cast to a nullable TextView, so a row without this id leaves stud null. Binding
            // writes to it for HORSE, JOCKEY and TRAINER.
            stud = convertView.findViewById<View>(R.id.list_item_Stud) as TextView?
            odds = convertView.findViewById<View>(R.id.list_item_Odds) as TextView
            trackState = convertView.findViewById<View>(R.id.list_item_stateTrack) as TextView
            wind = convertView.findViewById<View>(R.id.list_item_wind) as TextView

            // The bet button is looked up and hidden only for these four roles; for any other role
            // value the field stays null.
            if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.TRAINER || actorRole == ActorRoles.STUD || actorRole == ActorRoles.JOCKEY) {
                item_performance_bet_button =
                    convertView.findViewById<View>(R.id.item_performance_bet_button) as ImageView
                item_performance_bet_button!!.visibility = View.GONE
            }
            listItemTime = convertView.findViewById(R.id.list_item_date_time)
            // Only the phone branch of bindHolderToPerformance uses layoutItemPosition, and the
            // view it points to differs for HORSE.
            layoutItemPosition = if (actorRole == ActorRoles.HORSE) {
                convertView.findViewById(R.id.position_item)
            } else {
                convertView.findViewById(R.id.layout_item_position)
            }
            raceNumberItem = convertView.findViewById(R.id.race_number_item)
            timeItem = convertView.findViewById(R.id.time_item)
            listItemRaceNumber = convertView.findViewById(R.id.list_item_race_number)

            // Tablets and phones use separate sets of containers. bindHolderToPerformance calls
            // isTablet again and touches only the set found here. The tablet weight container
            // exists only for JOCKEY.
            if (ActivityHelper.isTablet(context)) {
                layoutTabletTimeHorse = convertView.findViewById(R.id.layout_tablet_time_horse)
                layoutTabletTimeRace = convertView.findViewById(R.id.layout_tablet_time_race)
                layoutTabletOdds = convertView.findViewById(R.id.layout_tablet_odds)
                layoutTabletDistanceWinner =
                    convertView.findViewById(R.id.layout_tablet_distancewinner)
                layoutTabletStateTrack = convertView.findViewById(R.id.layout_tablet_statetrack)
                layoutTabletWind = convertView.findViewById(R.id.layout_tablet_wind)
                if (actorRole == ActorRoles.JOCKEY) {
                    layoutTabletWeight = convertView.findViewById(R.id.layout_tablet_weight)
                }
            } else {
                layoutDistanceWinner = convertView.findViewById(R.id.layout_distance_winner)
                if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.STUD) {
                    // For HORSE and STUD on a phone, one container serves as both layoutOddsWeight
                    // and layoutTrackWind, and layoutTime is the same view as
                    // layoutDistanceWinner. Later visibility calls therefore set each of these
                    // views twice, to the same value.
                    layoutOddsWeight = convertView.findViewById(R.id.layout_track_wind_odds)
                    layoutTrackWind = layoutOddsWeight
                    layoutTime = layoutDistanceWinner
                } else {
                    layoutTrackWind = convertView.findViewById(R.id.layout_track_wind)
                    layoutOddsWeight = convertView.findViewById(R.id.layout_odds_weight)
                    layoutTime = convertView.findViewById(R.id.layout_time)
                }
            }

            // getView reads this tag to reuse the holder instead of looking up the views again.
            convertView.tag = this

            return this
        }

        /**
         * Must follow bindHolderToView on the same view. The code expects p.Race and its
         * RacingDate to be present, because several steps dereference them with !!. When Race or
         * RacingDate is null, the date view keeps whatever text it already had.
         */
        fun bindHolderToPerformance(p: RaceParticipant) {
            var raceTrack = 0
            // The track id stays 0 when any link in the chain is null. It is converted to Int and
            // then to Short for getRaceTrackLogo.
            if (p.Race?.RacingDate?.racingPeriod?.raceTrack?.id != null) {
                raceTrack = p.Race!!.RacingDate!!.racingPeriod!!.raceTrack!!.id.toInt()
            }
            raceTrackLogo!!.setImageDrawable(getRaceTrackLogo(raceTrack.toShort()))

            // The jacket is hidden again on every bind. A load starts only when the whole silks
            // picture chain is present, and it also requires p.stud, whose id is passed to the
            // loader together with the view.
            if (actorRole == ActorRoles.JOCKEY || actorRole == ActorRoles.TRAINER) {
                studJacket!!.visibility = View.INVISIBLE
                if (p.silks != null && p.silks!!.picture != null && p.silks!!.picture!!.imageSrc != null) {
                    val getRaceParticipantImage: ResourceManager.getJacketPictureAsync =
                        ResourceManager.getJacketPictureAsync()
                    getRaceParticipantImage.execute(
                        context,
                        studJacket,
                        p.stud!!.id,
                        p.silks!!.picture!!.imageSrc
                    )
                }
            }

            if (p.Race != null) {
                if (p.Race!!.RacingDate != null) {
                    // Formats the date as two-digit day, two-digit month and four-digit year,
                    // separated by slashes. Locale.US keeps the digits and separators the same on
                    // every device locale.
                    val df: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                    val formattedDate: String = df.format(p.Race!!.RacingDate!!.date)

                    date!!.text = formattedDate
                }
            }
            // A finish position exists only for finished participants, so the view is removed from
            // the layout for upcoming rows.
            if (p.result != null) {
                position!!.visibility = View.VISIBLE
                position!!.text = p.result!!.finalFinishPosition
            } else {
                position!!.visibility = View.GONE
            }

            if (p.Race != null) {
                condition!!.visibility = View.VISIBLE
                condition!!.text = p.Race!!.shortConditionTextString
            } else {
                condition!!.visibility = View.GONE
            }

            // The view is shown only when both Distance and its unit exist. The unit code is
            // lower-cased and trimmed of spaces and control characters, so a value of 1200 with
            // code " M " reaches the template as 1200 and "m".
            if (p.Race!!.Distance != null && p.Race!!.Distance!!.unit != null) {
                distance!!.visibility = View.VISIBLE
                val unit: Distance = p.Race!!.Distance!!

                distance!!.text = String.format(
                    resources.getString(R.string.template_race_distance),
                    unit.value,
                    unit.unit!!.code!!.lowercase(Locale.getDefault()).trim { it <= ' ' }
                )
            } else {
                distance!!.visibility = View.GONE
            }

            // The number of starters comes from the race result, so upcoming races show an empty
            // count.
            if (p.Race != null) {
                participants!!.text =
                    if (p.Race!!.Result != null) p.Race!!.Result!!.numberOfStarters.toString() else ""
            } else {
                participants!!.text = ""
            }

            if (p.Race != null) {
                // INVISIBLE rather than GONE, so the participants label keeps its space and the
                // row layout does not shift.
                layoutParticipants!!.visibility =
                    if (p.Race!!.Result != null) View.VISIBLE else View.INVISIBLE
            } else {
                layoutParticipants!!.visibility = View.INVISIBLE
            }

            if (actorRole != ActorRoles.HORSE) {
                horse!!.visibility = View.VISIBLE
                if (p.horse != null) {
                    horse!!.text = p.horse!!.name
                } else {
                    horse!!.text = "--"
                }
            }

            if (actorRole != ActorRoles.HORSE) {
                horseCountry!!.visibility = View.VISIBLE
                // Every link in the chain is optional; a missing link yields a null code and an
                // empty text. The code "URU" is also shown as empty, and any other code is wrapped
                // in parentheses, so "ARG" becomes "(ARG)".
                val code: String? = p.horse?.country?.getCustomCode()
                horseCountry!!.text =
                    if (code != null && code != "URU") String.format(
                        "(%s)",
                        code
                    ) else ""
            }

            horseTime!!.visibility = View.VISIBLE
            // Falls back to "--" when there is no result.
            horseTime!!.text = if (p.result != null) p.result!!.finalTime else "--"

            // The winning time comes from the race result, with "--" for races that have not been
            // run.
            raceTime!!.text = if (p.Race!!.Result != null) p.Race!!.Result!!.finalWinningTime
            else "--"
            if (p.Race!!.RacingDate!!.racingPeriod?.raceTrack != null) {
                raceTrackName!!.text = p.Race!!.RacingDate!!.racingPeriod!!.raceTrack!!.name
            } else {
                raceTrackName!!.text = ""
            }
            // The first spelling wins whenever it is non-null, even when blank, and the second is
            // read only when the first is null. When both are null, the two views are hidden.
            val lengthsFromFirst = p.result?.lengthsFromFirstText
            if (lengthsFromFirst != null) {
                if (lengthsFromFirst.trim { it <= ' ' }.isEmpty()) {
                    firstDistance!!.visibility = View.GONE
                    letterDistanceWinner!!.visibility = View.GONE
                } else {
                    firstDistance!!.visibility = View.VISIBLE
                    letterDistanceWinner!!.visibility = View.VISIBLE
                    firstDistance!!.text = lengthsFromFirst
                }
            } else {
                val lengthsFromFirst2nd = p.result?.lenghtsFromFirstText
                if (lengthsFromFirst2nd != null) {
                    if (lengthsFromFirst2nd.trim { it <= ' ' }.isEmpty()) {
                        firstDistance!!.visibility = View.GONE
                        letterDistanceWinner!!.visibility = View.GONE
                    } else {
                        firstDistance!!.visibility = View.VISIBLE
                        letterDistanceWinner!!.visibility = View.VISIBLE
                        firstDistance!!.text = lengthsFromFirst2nd
                    }
                } else {
                    firstDistance!!.visibility = View.GONE
                    letterDistanceWinner!!.visibility = View.GONE
                }
            }

            // The text is cleared first so a recycled row does not keep an old weight. When a
            // result exists, jockeyWeightFirstScale is required. The replacements turn "54.00"
            // into "54" and "53.50" into "53.5".
            jockeyFirstWeight!!.text = ""
            val firstScale =
                if (p.result != null) p.result!!.jockeyWeightFirstScale!!.Value else null
            if (firstScale != null) {
                val replace = firstScale.replace(".00", "").replace(".50", ".5")
                jockeyFirstWeight!!.text = replace
            }

            jockeySecondWeight!!.text = ""
            val secondScale =
                if (p.result != null) p.result!!.jockeyWeightSecondScale!!.Value else null
            if (secondScale != null) {
                val replace2nd = secondScale.replace(".00", "").replace(".50", ".5")
                // A reduced second weight that starts with "0" is suppressed, so "0.00" (which
                // becomes "0") and "0.50" (which becomes "0.5") show nothing, while "1.50" becomes
                // "1.5" inside the template.
                if (!replace2nd.startsWith("0")) {
                    jockeySecondWeight!!.text = String.format(
                        resources.getString(R.string.template_jockey_second_weight),
                        replace2nd
                    )
                }
            }


            // These three blocks match the role sets used in bindHolderToView, and each shows "--"
            // when the person is missing.
            if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.TRAINER || actorRole == ActorRoles.STUD) {
                if (p.jockey != null) {
                    jockey!!.text = p.jockey!!.Name
                } else {
                    jockey!!.text = "--"
                }
            }
            if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.JOCKEY || actorRole == ActorRoles.STUD) {
                if (p.trainer != null) {
                    trainer!!.text = p.trainer!!.name
                } else {
                    trainer!!.text = "--"
                }
            }
            if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.JOCKEY || actorRole == ActorRoles.TRAINER) {
                if (p.stud != null) {
                    stud!!.text = p.stud!!.name
                } else {
                    stud!!.text = "--"
                }
            }

            // Shows "--" when p.Odds is null.
            if (p.Odds != null) {
                odds!!.text = p.odds
            } else {
                odds!!.text = "--"
            }

            // Track state is shown only for finished races. With no surface description the raw
            // state is shown; otherwise the surface and the state are combined through
            // template_surface_state.
            if (p.result != null) {
                trackState!!.visibility = View.VISIBLE
                if (p.Race!!.surfaceTypeDescription.isEmpty()) {
                    trackState!!.text = p.Race!!.raceTrackState
                } else {
                    val template = resources.getString(R.string.template_surface_state)
                    trackState!!.text = String.format(
                        template,
                        p.Race!!.surfaceTypeDescription,
                        p.Race!!.raceTrackState
                    )
                }
            } else {
                trackState!!.visibility = View.GONE
            }

            // With no Race, the wind text is left as it was.
            if (p.Race != null) {
                wind!!.text = p.Race!!.windTypeDescription
            }

            if (actorRole == ActorRoles.HORSE || actorRole == ActorRoles.TRAINER || actorRole == ActorRoles.STUD || actorRole == ActorRoles.JOCKEY) {
                item_performance_bet_button!!.visibility = View.GONE
            }
            // The start time and race number are shown only for races without a result. A race in
            // PreProgram status shows "-" instead of its run time.
            val race: Race? = p.Race
            if (race != null && race.Result == null) {
                listItemTime!!.visibility = View.VISIBLE
                timeItem!!.visibility = View.VISIBLE
                if (race.StatusId == RaceStatusEnum.PreProgram()) {
                    listItemTime!!.text = "-"
                } else {
                    listItemTime!!.text = DateHelper.GetTimeOfDate(race.RunDateTime)
                }
            } else {
                listItemTime!!.visibility = View.GONE
                timeItem!!.visibility = View.GONE
            }
            if (race != null && race.Result == null) {
                listItemRaceNumber!!.visibility = View.VISIBLE
                raceNumberItem!!.visibility = View.VISIBLE
                // The race number is formatted with the default locale, so digits follow the
                // device's number formatting.
                listItemRaceNumber!!.text =
                    String.format(Locale.getDefault(), "%d", race.Number)
            } else {
                listItemRaceNumber!!.visibility = View.GONE
                raceNumberItem!!.visibility = View.GONE
            }

            // Every result-related container follows one visibility value: visible for finished
            // rows and gone for upcoming ones. The isTablet check selects the same set that
            // bindHolderToView looked up, and the weight container is touched only for JOCKEY,
            // matching the role for which it was looked up.
            val visibility = if (p.result != null) View.VISIBLE else View.GONE
            if (ActivityHelper.isTablet(context)) {
                layoutTabletDistanceWinner!!.visibility = visibility
                layoutTabletOdds!!.visibility = visibility
                layoutTabletTimeHorse!!.visibility = visibility
                layoutTabletWind!!.visibility = visibility
                layoutTabletTimeRace!!.visibility = visibility
                layoutTabletStateTrack!!.visibility = visibility
                if (actorRole == ActorRoles.JOCKEY) layoutTabletWeight!!.visibility =
                    visibility
            } else {
                layoutDistanceWinner!!.visibility = visibility
                layoutTrackWind!!.visibility = visibility
                layoutOddsWeight!!.visibility = visibility
                layoutTime!!.visibility = visibility
                layoutItemPosition!!.visibility = visibility
            }
        }
    }
}
