/*
 * Feeds a sticky-header ListView of race results. Each participant row can show finishing
 * position, time, distance to the winner, jockey and weights, trainer, stud, odds, a silks image
 * and a saddle-cloth number, and the last row also fills a table of paid dividends. Rows are
 * grouped under two headers by status: status 2 rows go under "RETIRADOS", all others under
 * "PARTICIPANTES", whose header also shows race data from mRhos entries 0 and 1. Silks load
 * through GetImageFromLocal, which uses a bundled drawable or hands off to GetImageFromServer, and
 * results are kept in savedImages by row position. ViewHolder.actualPosition and the identity of
 * the savedImages array keep late results off recycled or replaced rows. The second constructor
 * needs SetRaceParticipants before the list draws, since only that call sets the participants,
 * participantsQty and the image cache.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SectionIndexer
import android.widget.TextView

import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceHeaderObject
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipantPaidOdds
import com.rallelor.hrumobile.R

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Serves three roles: getView builds the BaseAdapter rows, getHeaderView and getHeaderId build and
 * group the StickyListHeadersAdapter headers, and the SectionIndexer methods at the end report a
 * single section with no labels.
 */
class RaceResultsListAdapter : BaseAdapter, StickyListHeadersAdapter, SectionIndexer {
    /**
     * Used for resource lookups by name through getIdentifier and for decoding bundled drawables
     * inside GetImageFromLocal.
     */
    private val mContext: Context
    /**
     * Inflates the row layout in getView and both header layouts in GetHeaderViewHolder.
     */
    private var mInflater: LayoutInflater
    /**
     * Row data. A row's position is its index here, and getCount, getItem, getView, getHeaderView
     * and getHeaderId all dereference it with !!, so it must be set before the list first asks for
     * a row.
     */
    @JvmField var mRaceParticipants: List<RaceParticipant>? = null
    /**
     * Header data read by index: entry 0 feeds SetRaceHeaderOne, entry 1 feeds SetRaceHeaderTwo,
     * and entry 2 supplies the wager text over the dividends table in getView.
     */
    var mRhos: List<RaceHeaderObject>? = null
    lateinit var mNewArray: Array<String>
    /**
     * Per-position cache of silks bitmaps, sized to the participant list. Image tasks capture this
     * array when created and write back only while it is still the current one, so replacing the
     * array discards their late results.
     */
    lateinit var savedImages :Array<Bitmap?>
    @JvmField var mHeaderAdapter: RaceHeaderAdapter? = null
    /**
     * Set only by SetRaceParticipants. getView compares it with the row position to decide which
     * row shows the paid dividends table.
     */
    var participantsQty = 0

    /**
     * constructor
     * @param context The context
     * @param raceParticipants The participants to list
     */
    constructor(
        context: Context,
        raceParticipants: List<RaceParticipant>
    ) {
        // Builds an adapter over a known participant list. participantsQty keeps its default of 0
        // here.
        mContext = context
        mInflater = LayoutInflater.from(context)
        mRaceParticipants = raceParticipants
        // One null slot per participant, so every row's silks start uncached.
        savedImages = arrayOfNulls(raceParticipants.size)
    }

    /**
     * Builds an adapter from header data only. mRaceParticipants stays null and savedImages
     * uninitialized until SetRaceParticipants runs.
     */
    constructor(
        context: Context,
        newArray: Array<String>,
        rhos: List<RaceHeaderObject>?
    ) {
        mContext = context
        mNewArray = newArray
        mRhos = rhos
        mInflater = LayoutInflater.from(context)
    }

    /**
     * Replaces the row data without calling notifyDataSetChanged itself; refresh does that.
     */
    fun SetRaceParticipants(raceParticipants: List<RaceParticipant>){
        mRaceParticipants = raceParticipants
        participantsQty = raceParticipants.size
        // Creates a new array rather than clearing the old one. Tasks still running hold the old
        // reference, fail the identity check in onPostExecute, and so cannot write a bitmap into a
        // slot that now belongs to another participant.
        savedImages = arrayOfNulls(raceParticipants.size)
    }

    override fun getCount(): Int {
        // Throws if no participant list has been set, for example after the second constructor
        // alone.
        return mRaceParticipants!!.size
    }

    override fun getItem(position: Int): Any {
        return mRaceParticipants!![position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not follow a participant when the list is
        // reordered or replaced.
        return position.toLong()
    }


    /**
     * Fills one participant row. Status 2 rows keep only the name and saddle-cloth number. Other
     * rows show results, people, odds and silks. The final row also fills the paid dividends table
     * from the whole list.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        val participantValues: RaceParticipant

        // A new row inflates the layout and looks up every child once. The holder is stored on the
        // view's tag, so recycled rows skip the lookups.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.race_results_item, parent, false)

            holder.mandil = convertView.findViewById(R.id.list_item_position) as ImageView?
            holder.mandil_text_item = convertView.findViewById(R.id.mandil_text_item) as TextView?
            holder.Silks = convertView.findViewById(R.id.list_item_jacket) as ImageView?
            holder.HiddenImage = convertView.findViewById(R.id.hiddenImage) as ImageView?
            holder.participantName = convertView.findViewById(R.id.list_item_participant) as TextView?
            holder.participantFinalPosition = convertView.findViewById(R.id.list_item_final_position) as TextView?
            holder.statusText = convertView.findViewById(R.id.list_item_status_text) as TextView?
            holder.participantDistanceWinner = convertView.findViewById(R.id.list_item_distance_winner) as TextView?
            holder.participantFinalTime = convertView.findViewById(R.id.list_item_final_time) as TextView?
            holder.participantJockeySecondWeight = convertView.findViewById(R.id.list_item_jockey_second_weight) as TextView?
            holder.participantJockey = convertView.findViewById(R.id.list_item_jockey_name) as TextView?
            holder.participantJockeyWeight = convertView.findViewById(R.id.list_item_jockey_weight) as TextView?
            holder.participantTrainer = convertView.findViewById(R.id.list_item_trainer_name) as TextView?
            holder.participantStud = convertView.findViewById(R.id.list_item_stud_name) as TextView?
            holder.letterPosition = convertView.findViewById(R.id.letter_position) as TextView?
            holder.letterDistanceWinner = convertView.findViewById(R.id.letter_distance_winner) as TextView?
            holder.letterFinalTime = convertView.findViewById(R.id.letter_final_time) as TextView?
            holder.letterJ = convertView.findViewById(R.id.letter_j) as TextView?
            holder.letterC = convertView.findViewById(R.id.letter_c) as TextView?
            holder.letterS = convertView.findViewById(R.id.letter_s) as TextView?
            holder.odds = convertView.findViewById(R.id.list_item_Odds) as TextView?
            holder.oddsLetter = convertView.findViewById(R.id.oddLetter) as TextView?
            holder.paidDividends = convertView.findViewById(R.id.paid_dividends_race_result_layout) as LinearLayout?

            convertView.setTag(holder)

        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = convertView.tag as ViewHolder
        }

        // Recycled rows keep whatever visibility the previous participant left, such as views
        // hidden for a status 2 row or a zero final time. Everything is made visible first, then
        // hidden again as the current participant needs.
        holder.letterPosition!!.visibility = View.VISIBLE
        holder.letterDistanceWinner!!.visibility = View.VISIBLE
        holder.letterFinalTime!!.visibility = View.VISIBLE
        holder.participantFinalPosition!!.visibility = View.VISIBLE
        holder.participantDistanceWinner!!.visibility = View.VISIBLE
        holder.participantFinalTime!!.visibility = View.VISIBLE
        holder.participantJockeySecondWeight!!.visibility = View.VISIBLE
        holder.letterJ!!.visibility = View.VISIBLE
        holder.participantJockey!!.visibility = View.VISIBLE
        holder.participantJockeyWeight!!.visibility = View.VISIBLE
        holder.letterC!!.visibility = View.VISIBLE
        holder.participantTrainer!!.visibility = View.VISIBLE
        holder.letterS!!.visibility = View.VISIBLE
        holder.participantStud!!.visibility = View.VISIBLE
        holder.mandil!!.visibility = View.VISIBLE
        holder.Silks!!.visibility = View.VISIBLE
        holder.odds!!.visibility = View.VISIBLE
        holder.oddsLetter!!.visibility = View.VISIBLE
        holder.HiddenImage!!.visibility = View.VISIBLE
        holder.statusText!!.visibility = View.VISIBLE

        participantValues = mRaceParticipants!![position]
        
        // Records which position this holder now shows. The image tasks compare it with their own
        // position before setting a bitmap, so a view recycled to another row meanwhile keeps its
        // new image.
        holder.actualPosition =  position

        //set participant name
        if(participantValues.horse != null){
            // Shows the horse's program name, or "--" when the participant has no horse, so a
            // recycled row never keeps an old name.
            holder.participantName!!.text = participantValues.horse!!.programName
        }else{
            holder.participantName!!.text = "--"
        }

        // Every status other than 2 gets the full results layout. Status 2 rows take the reduced
        // layout in the else branch and are grouped under the "RETIRADOS" header by getHeaderId.
        if(participantValues.statusId != 2 ){
            // A participant without a result still shows people, odds and silks below, but with
            // the result texts blanked.
            val r = participantValues.result

            if(r != null){
                //set status name
                holder.statusText!!.text = participantValues.statusText_2
                holder.participantFinalPosition!!.text = r.finalFinishPosition
                // A final time equal to "0'00''00", compared ignoring case, hides both the time
                // and its label. Any other text is shown as is.
                if(r.finalTime.equals("0'00''00", ignoreCase = true)){
                    holder.letterFinalTime!!.visibility = View.GONE
                    holder.participantFinalTime!!.visibility = View.GONE
                }else{
                    holder.participantFinalTime!!.text = r.finalTime
                }

                val t = r.lenghtsFromFirstText
                // Hides the distance to the winner when the lengths text is null or blank and the
                // finishing position is not "0". For position "0" the else branch runs even with
                // blank text: it clears the position and shows whichever lengths field is set. For
                // position "2" with lengths "1 1/2", the text is shown with its label.
                if((t == null || t.trim { it <= ' ' }.compareTo("") == 0) && r.FinalFinishPosition!!.compareTo("0") != 0){
                    holder.letterDistanceWinner!!.visibility = View.GONE
                    holder.participantDistanceWinner!!.visibility = View.GONE
                }else{
                    // Position "0" is shown as an empty position cell rather than a zero.
                    if(r.FinalFinishPosition!!.compareTo("0") == 0){
                        holder.participantFinalPosition!!.text = ""
                    }
                    // The first lengths field is preferred; the second is used only when the first
                    // is null.
                    if(r.lenghtsFromFirstText != null){
                        holder.participantDistanceWinner!!.text = r.lenghtsFromFirstText
                    }else{
                        holder.participantDistanceWinner!!.text = r.lengthsFromFirstText
                    }

                    holder.letterDistanceWinner!!.text = "Dist al ganador: "
                    holder.participantDistanceWinner!!.visibility = View.VISIBLE
                }
                // Trims the first-scale weight for display: "56.00" becomes "56" and "55.50"
                // becomes "55.5". A null Value yields null text, and a null jockeyWeightFirstScale
                // throws through !!.
                val jockeySecondWeight = r.jockeyWeightFirstScale!!.Value?.replace(".00", "")?.replace(".50", ".5")
                holder.participantJockeySecondWeight!!.text = jockeySecondWeight
                holder.participantJockey!!.text = participantValues.jockey!!.name

                // Applies the same trimming to the assigned weight, then removes any remaining
                // "00", so "57.00" becomes "57". A null Value gives null, which is shown below as
                // a bare "/".
                val jockeyWeight = participantValues.jockeyWeight!!.Value?.replace(".00", "")?.replace(".50", ".5")?.replace("00", "")
                if(jockeyWeight != null ){
                    // The slash is added only to the displayed text. The comparison further down
                    // uses the trimmed value without it.
                    val newString = jockeyWeight + "/"
                    holder.participantJockeyWeight!!.text = newString
                }
                else{
                    holder.participantJockeyWeight!!.text = "/"
                }

                holder.participantJockeyWeight!!.setTextColor(Color.parseColor("#797b7b"))

                // Compares the two trimmed weights. Equal values, including both null, keep the
                // first-scale weight grey; any difference, such as "57" against "56", turns it
                // red.
                if(jockeySecondWeight == jockeyWeight){
                    holder.participantJockeySecondWeight!!.setTextColor(Color.parseColor("#797b7b"))
                }else{
                    holder.participantJockeySecondWeight!!.setTextColor(Color.parseColor("#ff0000"))
                }
            }else{
                // With no result, every result field is blanked because a recycled view may still
                // hold another participant's values.
                holder.statusText!!.text = ""
                holder.participantFinalPosition!!.text = ""
                holder.participantFinalTime!!.text = ""
                holder.participantDistanceWinner!!.text = ""
                holder.participantJockeySecondWeight!!.text = ""
                holder.participantJockeyWeight!!.text = ""
                holder.participantJockey!!.text = ""
            }

            //jockey name changed
            var jockeyChangedColor = "#797b7b"
            // A changed jockey is drawn red, otherwise grey. Both branches set the color, so a
            // recycled row never keeps a previous red. jockeyChangedColor is only read inside the
            // first branch.
            if(participantValues.IsJockeyChanged){
                jockeyChangedColor =  "#ff0000"
                holder.participantJockey!!.setTextColor(Color.parseColor(jockeyChangedColor))
            }
            else{
                holder.participantJockey!!.setTextColor(Color.parseColor("#797b7b"))
            }

            // Trainer and stud are dereferenced with !!, so every participant outside status 2
            // must carry both, with or without a result.
            holder.participantTrainer!!.text = participantValues.trainer!!.name

            holder.odds!!.text = participantValues.odds

            holder.participantStud!!.text = participantValues.stud!!.name
            // Drawable name tried first for the silks: "stud" plus the stud id, so id 15 looks for
            // a bundled drawable named stud15.
            var url = "stud" + participantValues.stud!!.id
            // get silks image
            holder.Silks!!.setImageResource(R.drawable.default_silks)
            // A null slot means the image has not loaded yet or the last load gave nothing, so
            // loading is retried each time the row is drawn. A cached bitmap is shown straight
            // away.
            if(savedImages[position] == null){
                val p = participantValues.silks.picture
                if(p != null){
                    // Loading starts only when the silks have a picture. Without one, the row
                    // keeps the default image and the cache slot stays null.
                    GetImageFromLocal(holder,position,url, p.imageSrc).execute()
                }
            }else{
                holder.Silks!!.setImageBitmap(savedImages[position])
            }

            //set program number based on the program number
            SetRaceParticipantProgramNumber(participantValues, holder, convertView)
        }else{

            //hide not needed items
            holder.letterJ!!.visibility = View.GONE
            // Status 2 rows hide the people, result and odds views that the reset above made
            // visible, and keep the saddle cloth.
            holder.participantJockey!!.visibility = View.GONE
            holder.participantJockeyWeight!!.visibility = View.GONE
            holder.letterC!!.visibility = View.GONE
            holder.participantTrainer!!.visibility = View.GONE
            holder.letterS!!.visibility = View.GONE
            holder.participantStud!!.visibility = View.GONE
            holder.mandil!!.visibility = View.VISIBLE

            //scratched horses have no results, odds, jockey, trainer nor stud
            SetRaceParticipantProgramNumber(participantValues, holder, convertView)
            holder.Silks!!.visibility = View.GONE
            holder.HiddenImage!!.visibility = View.GONE
            holder.statusText!!.visibility = View.GONE
            //hide not needed items
            holder.letterPosition!!.visibility = View.INVISIBLE
            holder.letterDistanceWinner!!.visibility = View.GONE
            holder.letterFinalTime!!.visibility = View.GONE
            holder.participantFinalPosition!!.visibility = View.GONE
            holder.participantDistanceWinner!!.visibility = View.GONE
            holder.participantFinalTime!!.visibility = View.GONE
            holder.participantJockeySecondWeight!!.visibility = View.GONE
            holder.odds!!.visibility = View.GONE
            holder.oddsLetter!!.visibility = View.GONE

        }

        // Only the last row, judged by participantsQty, shows the paid dividends block. Every
        // other row hides it, which matters because rows are recycled.
        if (position == participantsQty - 1) {
            holder.paidDividends!!.visibility = View.VISIBLE;
            // Clears any click listener left on the dividends block.
            holder.paidDividends!!.setOnClickListener(null)

            // row of the dividends table filled next
            var leg = 0
            // header is fixed at 2, so the wager text is read from mRhos[2] only when mRhos holds at
            // least three entries. mRhos is set only by the second constructor.
            var header = 0
            // Scans every participant, not only this row's, to fill the table. Participants
            // without a result are skipped.
            for (index in 0 until mRaceParticipants!!.size){
                val p = mRaceParticipants!![index]
                if( p.result != null){
                    //place value data in participantOddsListItemHeader
                    header = 2
                    // Looks up the header cell by resource name at run time. The lookup repeats
                    // for each participant with a result and finds the same view each time.
                    val headerView: TextView = convertView!!.findViewById(mContext.resources.getIdentifier("list_item_Odds_result", "id",
                        mContext.packageName))
                    if (header < mRhos!!.size) headerView.text = mRhos!![header].RaceWagerText
                    val result = p.result
                    // Only participants with at least one paid odds entry can fill a table row.
                    var paidOdds = result!!.paidOdds
                    if(paidOdds != null && paidOdds.count() > 0){
                        // Parses the finishing position text as an integer, so it must be numeric
                        // for every participant that has paid odds.
                        val digit = Integer.valueOf(p.result!!.FinalFinishPosition)

                        // Any position below 4, including "0", fills a row while the table (rows 0
                        // to 3) has one left. leg counts the rows filled so far. For example,
                        // listed participants finishing 3, 1 and 2 fill divisions_table_0_*, _1_*
                        // and _2_* with 3°, 1° and 2°.
                        if(digit < 4 && leg < 4){
                            // Column 0 of row leg gets the position with a degree sign. Resource
                            // names follow divisions_table_<row>_<column>, so leg 1 uses
                            // divisions_table_1_0.
                            var textView_e: TextView = convertView.findViewById(mContext.resources.getIdentifier("divisions_table_" + leg + "_0", "id",
                                mContext.packageName))
                            textView_e.text = p.result!!.FinalFinishPosition + "°"
                            textView_e.visibility = View.VISIBLE

                            // Each paid odds entry lands in the column equal to its paidPosition,
                            // 1 to 3. Entries with other paidPosition values are ignored, and a
                            // later entry with the same paidPosition overwrites an earlier one.
                            for ((index_p, e) in paidOdds.withIndex()) {
                                if( (e as RaceParticipantPaidOdds).paidPosition ==1){
                                    textView_e  = convertView.findViewById(mContext.resources.getIdentifier("divisions_table_" + leg + "_1", "id",
                                        mContext.packageName))
                                    textView_e.visibility = View.VISIBLE
                                    textView_e.text = e.odds.toString()
                                }

                                if( (e as RaceParticipantPaidOdds).paidPosition ==2){
                                    textView_e  = convertView.findViewById(mContext.resources.getIdentifier("divisions_table_" + leg + "_2", "id",
                                        mContext.packageName))
                                    textView_e.visibility = View.VISIBLE
                                    textView_e.text = e.odds.toString()
                                }

                                if( (e as RaceParticipantPaidOdds).paidPosition ==3){
                                    textView_e  = convertView.findViewById(mContext.resources.getIdentifier("divisions_table_" + leg + "_3", "id",
                                        mContext.packageName))
                                    textView_e.visibility = View.VISIBLE
                                    textView_e.text = e.odds.toString()
                                }
                            }
                            // Advances to the next table row only after a participant filled one,
                            // so filled rows stay contiguous from 0.
                            leg++
                        }
                    }
                }
            }
        }else{
            // Hides the block on every row but the last.
            holder.paidDividends!!.visibility = View.GONE;
        }

        return convertView
    }

    // numbered saddle-cloth image for known program numbers, plain text otherwise
    private fun SetRaceParticipantProgramNumber(value: RaceParticipant, holder: ViewHolder, convertView: View?): ViewHolder {

        // Starts from the image case. The else branch below switches to the text view for numbers
        // without a drawable.
        holder.mandil!!.visibility = View.VISIBLE
        holder.mandil_text_item!!.visibility = View.GONE

        // compareTo(...) == 0 is plain string equality on the lower-cased program number. Numbers
        // 1 to 40 and 1a to 4c in either case map to their drawables: "1A" becomes "1a" and picks
        // x1a, while "41" or "5a" fall through to text. A null programNumber throws through !!.
        if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("1") == 0) {
            // Drawables come from convertView's resources, so convertView must be non-null.
            // getView passes the inflated or recycled row.
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x1) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("1a") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x1a) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("1b") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x1b) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("1c") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x1c) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("2") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x2) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("2a") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x2a) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("2b") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x2b) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("2c") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x2c) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("3") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x3) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("3a") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x3a) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("3b") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x3b) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("3c") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x3c) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("4") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x4) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("4a") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x4a) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("4b") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x4b) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("4c") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x4c) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("5") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x5) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("6") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x6) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("7") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x7) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("8") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x8) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("9") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x9) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("10") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x10) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("11") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x11) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("12") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x12) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("13") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x13) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("14") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x14) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("15") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x15) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("16") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x16) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("17") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x17) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("18") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x18) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("19") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x19) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("20") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x20) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("21") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x21) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("22") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x22) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("23") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x23) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("24") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x24) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("25") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x25) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("26") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x26) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("27") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x27) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("28") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x28) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("29") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x29) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("30") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x30) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("31") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x31) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("32") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x32) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("33") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x33) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("34") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x34) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("35") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x35) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("36") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x36) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("37") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x37) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("38") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x38) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("39") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x39) )
        } else if (value.programNumber!!.lowercase(Locale.getDefault()).compareTo("40") == 0) {
            holder.mandil!!.setImageDrawable(convertView!!.resources.getDrawable(R.drawable.x40) )
        } else {

            // mandil with text
            holder.mandil!!.visibility = View.GONE
            // Program numbers without a drawable are shown as lower-cased text, so "5A" shows as
            // "5a".
            holder.mandil_text_item!!.visibility = View.VISIBLE

            //set textview here
            holder.mandil_text_item!!.text = value.programNumber!!.lowercase(Locale.getDefault())
        }

        // Returns the same holder it was given; both callers ignore the result.
        return holder
    }

    /**
     * Fills the main header from mRhos[0]: race ordinal, name, track logo or name, distance image
     * or text, final time, track state and wind. With an empty mRhos it binds nothing and returns
     * the holder unchanged; a null mRhos throws.
     */
    private fun SetRaceHeaderOne(convertView: View, holder: HeaderViewHolder?): HeaderViewHolder? {
        var holder = holder

        if(mRhos!!.size > 0){
            val value_e = mRhos!![0]

            // Views are looked up on every call because getHeaderView inflates a fresh header each
            // time.
            holder!!.list_item_position = convertView.findViewById(R.id.list_item_position) as TextView
            holder!!.race_name = convertView.findViewById(R.id.race_name) as TextView
            holder!!.running_at = convertView.findViewById(R.id.race_running_at) as TextView
            holder!!.racetrack_specific = convertView.findViewById(R.id.racetrack_specific) as TextView
            holder!!.list_item_raceTrack = convertView.findViewById(R.id.list_item_raceTrack) as ImageView
            holder!!.list_item_raceDistance = convertView.findViewById(R.id.list_item_raceDistance) as ImageView
            holder!!.list_item_raceDistance_text = convertView.findViewById(R.id.list_item_raceDistance_text) as TextView
            holder!!.playButton = convertView.findViewById(R.id.playButton) as ImageView?
            holder!!.race_final_time = convertView.findViewById(R.id.race_final_time) as TextView
            holder!!.race_track_state = convertView.findViewById(R.id.race_track_state) as TextView
            holder!!.race_track_wind = convertView.findViewById(R.id.race_track_wind) as TextView

            // RaceOrdinal is shown as is in the position view.
            val pos = value_e.RaceOrdinal
            holder!!.list_item_position!!.setText(pos)

            // String.toBoolean gives true only for "true" in any case. Any other text counts as
            // not external.
            val isExt = value_e.IsExternal.toBoolean()
            // The generic logo is the default. Only non-external races whose RaceTrackId matches
            // one of the listed ids get a track-specific logo.
            var logo = mContext.resources.getDrawable(R.drawable.logo_sint_general)

            // Non-external races show the track name. External ones show the running track's name
            // followed by its country code in parentheses.
            if(!isExt){
                holder!!.racetrack_specific!!.text = value_e.RaceTrackName
            }else{
                holder!!.racetrack_specific!!.text = value_e.runningRaceTrackName + " (" + value_e.runningRaceTrackCountryCustomCode + ")"
            }

            // A matched track id swaps in that track's logo and clears the name text, so only the
            // logo identifies the track. Unmatched ids keep the generic logo and the name.
            if(!isExt){
                if(value_e.RaceTrackId.compareTo("1") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_maronas_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }else if(value_e.RaceTrackId.compareTo("13") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_piedras_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }else if(value_e.RaceTrackId.compareTo("4") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_sint_colonia_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }else if(value_e.RaceTrackId.compareTo("16") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_sint_melo_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }else if(value_e.RaceTrackId.compareTo("21") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_sint_paysandu_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }else if(value_e.RaceTrackId.compareTo("22") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_sint_rocha_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }else if(value_e.RaceTrackId.compareTo("9") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_sint_florida_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }else if(value_e.RaceTrackId.compareTo("8") == 0){
                    logo = mContext.resources.getDrawable(R.drawable.logo_sint_flores_blanco)
                    holder!!.racetrack_specific!!.text = ""
                }
            }else{
                // External races hide the logo view. The generic logo is still assigned below but
                // stays hidden.
                holder!!.list_item_raceTrack!!.setVisibility(View.GONE)

            }

            holder!!.list_item_raceTrack!!.setImageDrawable(logo)

            val list_item_raceDistance = holder!!.list_item_raceDistance
            val list_item_raceDistance_text = holder!!.list_item_raceDistance_text
            val distanceText = value_e.RaceTrackDistance.toString()
            // Strips "mts" and trims, so "1200 mts" becomes "1200". An empty result becomes "0" so
            // the resource name below stays well formed.
            var distanceTextCorrected = value_e.RaceTrackDistance.toString().replace("mts","").trim { it <= ' ' }
            if(distanceTextCorrected.compareTo("") == 0){
                distanceTextCorrected = "0"
            }
            val resId: Int
            // The bundled distance image is named hip<runningRaceTrackId>_<distance>, with a "_c"
            // suffix when the surface description is present and not "Arena". For running track 1
            // and "1200 mts" that is hip1_1200 on Arena or with no surface, and hip1_1200_c
            // otherwise. getIdentifier returns 0 when no such drawable exists.
            if (value_e.RaceSurfaceTypeDesc != null && value_e.RaceSurfaceTypeDesc != "Arena"){
                resId = mContext.resources.getIdentifier("hip" + value_e.runningRaceTrackId + "_" + distanceTextCorrected + "_c", "drawable", mContext.packageName)
            }else{
                resId = mContext.resources.getIdentifier("hip" + value_e.runningRaceTrackId + "_" + distanceTextCorrected, "drawable", mContext.packageName)
            }

            var mainTrackID = 0
            // Parses both track ids for the comparison further down. If RaceTrackId fails to
            // parse, both stay 0. If only runningRaceTrackId fails, the running id becomes 0 while
            // the main id keeps its parsed value.
            val runningTrackID = try {
                mainTrackID = value_e.RaceTrackId.toInt()
                value_e.runningRaceTrackId.toInt()
            }catch(e:Exception){0}

            //load distance image
            if(resId != 0 && !isExt ){list_item_raceDistance!!.setImageDrawable(mContext.resources.getDrawable(resId))}
            else if(!value_e.DistanceImageSrc.isNullOrEmpty() && !isExt ){
                // Without a bundled drawable, a non-external race downloads the image from
                // DistanceImageSrc. If that fails, the task shows the distance text instead.
                GetDistanceImageFromServer(holder!!, value_e.DistanceImageSrc!!, distanceText ).execute()
            }else{
                // External races, and races with neither a drawable nor an image source, show the
                // raw distance text in place of the image.
                list_item_raceDistance!!.setImageDrawable(null)
                list_item_raceDistance.visibility = View.GONE

                list_item_raceDistance_text!!.text = distanceText
                list_item_raceDistance_text.visibility = View.VISIBLE
            }

            var tmpRaceNameCheck = value_e.RaceName
            // Shortens the race name, ignoring case: "PREMIO: " is dropped, Clásico or Clasico
            // becomes "CL", and Handicap becomes "HCP". So "Premio: Handicap Uno" becomes "HCP
            // Uno".
            tmpRaceNameCheck = Regex("(?i)PREMIO: ").replace(tmpRaceNameCheck, "")
            tmpRaceNameCheck = Regex("(?i)Clásico").replace(tmpRaceNameCheck, "CL")
            tmpRaceNameCheck = Regex("(?i)Clasico").replace(tmpRaceNameCheck, "CL")
            tmpRaceNameCheck = Regex("(?i)Handicap").replace(tmpRaceNameCheck, "HCP")

            holder!!.race_name!!.setText(tmpRaceNameCheck)

            // show the track actually used when it differs from the main one
            if(!isExt &&  mainTrackID != runningTrackID){
                holder!!.running_at!!.setText("Pista "+value_e.runningRaceTrackName)
            }

            // A time of "0'00''00" shows as "-", matching how rows hide a zero time.
            if(value_e.RaceResultFinalTime.equals("0'00''00", ignoreCase = true)){
                holder!!.race_final_time!!.text = "-"
            }else{
                holder!!.race_final_time!!.text = value_e.RaceResultFinalTime
            }

            // The track state is prefixed with the surface description and a slash only when that
            // description is non-null and non-empty.
            if(value_e.RaceSurfaceTypeDesc != null ) {
                if(value_e.RaceSurfaceTypeDesc!!.isEmpty() == false){
                    holder!!.race_track_state!!.text = value_e.RaceSurfaceTypeDesc + "/" + value_e.RaceTrackState
                }else{
                    holder!!.race_track_state!!.text = value_e.RaceTrackState
                }
            }else{
                holder!!.race_track_state!!.text = value_e.RaceTrackState
            }

            // Missing or empty wind data shows "NO DISPONIBLE".
            if(value_e.raceTrackWind.isNullOrEmpty() == false){
                holder!!.race_track_wind!!.text = value_e.raceTrackWind
            }else{
                holder!!.race_track_wind!!.text = "NO DISPONIBLE"
            }

        }

        // Returns the holder passed in, now holding the bound views.
        return holder
    }

    /**
     * Fills the secondary header from mRhos[1] with the race conditions and purse. With fewer than
     * two entries, nothing is bound.
     */
    private fun SetRaceHeaderTwo(convertView: View, holder: HeaderViewHolder?): HeaderViewHolder? {
        var holder = holder
        if(mRhos!!.size > 1) {
            val value_e = mRhos!![1]

            holder!!.race_conditions = convertView.findViewById(R.id.race_conditions) as TextView
            holder!!.race_conditions!!.text = value_e.RaceConditions

            holder!!.race_phmnr = convertView.findViewById(R.id.race_phmnr) as TextView
            holder!!.race_phmnr!!.text = value_e.RacePurse

        }
        return holder
    }

    /**
     * Inflates a header and returns it with its holder. The simple layout only gets its title; the
     * full layout is first bound by SetRaceHeaderOne, then by SetRaceHeaderTwo. Any convertView
     * passed in is replaced by a new inflation, so no header view is reused. Both layouts must
     * contain text_header.
     */
    private fun GetHeaderViewHolder(convertView: View?, parent: ViewGroup?, holder: HeaderViewHolder?, simple: Boolean): ContainerHeaderViewHolder {
        var holder = holder
        val container_holder = ContainerHeaderViewHolder()
        var convertView = convertView
        if (simple) {
            convertView = mInflater.inflate(R.layout.header, parent, false)
        } else {
            convertView = mInflater.inflate(R.layout.headerparticipantsresult, parent, false)
            holder = SetRaceHeaderOne(convertView, holder)
            holder = SetRaceHeaderTwo(convertView, holder)
        }
        //set header text
        holder!!.text_header = convertView!!.findViewById(R.id.text_header) as TextView
        // The holder is stored on the view's tag as well as returned in the container.
        convertView.tag = holder

        //SET CONTAINER
        container_holder.headerViewHolder =holder


        container_holder.convertView = convertView
        return container_holder
    }

    /**
     * Chooses the header layout from the participant at position. Status 2 gets the simple
     * "RETIRADOS" header; any other status gets the full race header titled "PARTICIPANTES".
     * Exactly one of the two if blocks runs, since their conditions are complementary.
     */
    override fun getHeaderView(position: Int, convertView_: View?, parent: ViewGroup): View {
        var holder: HeaderViewHolder? = HeaderViewHolder()
        var container_holder: ContainerHeaderViewHolder = ContainerHeaderViewHolder()

        val value = mRaceParticipants!![position]
        if(value.statusId != 2) {
            container_holder = GetHeaderViewHolder(convertView_, parent, holder, false)
            holder = container_holder.headerViewHolder
            holder!!.text_header!!.setText("PARTICIPANTES")
        }
        if(value.statusId == 2) {
            container_holder = GetHeaderViewHolder(convertView_, parent, holder, true)
            container_holder.headerViewHolder!!.text_header!!.setText("RETIRADOS")
        }

        return container_holder.convertView!!
    }

    /**
     * Two header ids: 0 for any status other than 2, and 1 for status 2. The sticky list draws one
     * header per run of consecutive rows with the same id, so status 2 participants share a single
     * "RETIRADOS" header only when they are consecutive in mRaceParticipants.
     */
    override fun getHeaderId(position: Int): Long {
        val value = mRaceParticipants!![position]
        when{
            value.statusId != 2 -> { return 0 }
            value.statusId == 2 -> { return 1 }
        }
        return 0
    }

    /**
     * Holds the header's views. The simple layout fills only text_header; the full layout also
     * fills the race fields.
     */
    class HeaderViewHolder {
        var text_header: TextView? = null

        var race_name: TextView? = null
        var running_at: TextView? = null
        var racetrack_specific: TextView? = null
        var list_item_raceTrack: ImageView? = null
        @JvmField var list_item_raceDistance: ImageView? = null
        var list_item_raceDistance_text: TextView? = null
        var list_item_position: TextView? = null
        var playButton: ImageView? = null
        var race_final_time: TextView? = null
        var race_track_state: TextView? = null
        var race_track_wind: TextView? = null

        //header2
        var race_conditions: TextView? = null
        var race_phmnr: TextView? = null
        var wager_link: TextView? = null
    }

    /**
     * Caches one row's child views; getView stores it on the row's tag.
     */
    class ViewHolder {
        var mandil: ImageView? = null
        var Silks: ImageView? = null
        var mandil_text_item: TextView? = null
        var HiddenImage: ImageView? = null
        var participantName: TextView? = null
        var participantFinalPosition: TextView? = null
        var statusText: TextView? = null
        var participantDistanceWinner: TextView? = null
        var participantFinalTime: TextView? = null
        var participantJockeySecondWeight: TextView? = null
        var participantJockey: TextView? = null
        var participantJockeyWeight: TextView? = null
        var participantTrainer: TextView? = null
        var participantStud: TextView? = null
        var odds: TextView? = null

        var letterPosition: TextView? = null
        var letterDistanceWinner: TextView? = null
        var letterFinalTime: TextView? = null
        var letterJ: TextView? = null
        var letterC: TextView? = null
        var letterS: TextView? = null
        var oddsLetter: TextView? = null
        var paidDividends: LinearLayout? = null

        /**
         * Position the row currently shows, updated on each getView call. The silks tasks compare
         * it with their own position before drawing.
         */
        var actualPosition: Int = 0
    }

    /**
     * Pairs an inflated header view with its holder, so GetHeaderViewHolder can return both.
     */
    class ContainerHeaderViewHolder {
        var convertView: View? = null
        var headerViewHolder: HeaderViewHolder? = null
    }

    /**
     * Every row reports section 0, and getSections returns null, so there are no section labels to
     * index.
     */
    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getSections(): Array<Any?>? {
        return null
    }

    /**
     * Every section maps to position 0.
     */
    override fun getPositionForSection(section: Int): Int {
        return 0
    }

    fun clear() {
        // Swaps in an empty list so getCount returns 0, then redraws. savedImages and
        // participantsQty are left as they were.
        mRaceParticipants = ArrayList()
        notifyDataSetChanged()
    }

    fun refresh() {
        // Redraws with the current data; SetRaceParticipants does not notify on its own.
        notifyDataSetChanged()
    }

    /**
     * Downloads a header's distance image off the main thread and shows the distance text when no
     * image comes back. It is nested rather than inner, so it reaches the header only through
     * fields captured at construction.
     */
    private class GetDistanceImageFromServer constructor(
        holderParam: HeaderViewHolder,
        url:String,
        distanceText:String
    ) : AsyncTask<String, Void, Bitmap>() {
        /**
         * The image and text views are read from the holder at construction, so the task updates
         * the header views it was started for.
         */
        var textViewIn: TextView? = holderParam.list_item_raceDistance_text
        var imageViewIn: ImageView? = holderParam.list_item_raceDistance
        var Url: String = url
        var DistanceText: String = distanceText
        var holder: HeaderViewHolder = holderParam

        /**
         * Ignores its vararg params and downloads the single URL captured at construction. The
         * one-item list returns that bitmap, or null.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Bitmap? {
            val listOfBitmaps = ArrayList<Bitmap?>()
            for (url in arrayOf(Url)) {
                listOfBitmaps.add(downloadImage(url))
            }
            return listOfBitmaps.get(0)
        }//doInBackground

        /**
         * Runs on the main thread. A null bitmap hides the image view and shows the distance text;
         * otherwise the image is set. Exceptions while touching the views are printed and
         * swallowed.
         */
        override fun onPostExecute(result: Bitmap?) {
            try {
                if(result==null) {
                    imageViewIn!!.setImageBitmap(null)
                    imageViewIn!!.visibility = View.GONE
                    textViewIn!!.text = DistanceText
                    textViewIn!!.visibility = View.VISIBLE
                } else {
                    imageViewIn!!.setImageBitmap(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }//onPostExecute

        /**
         * Decodes with inSampleSize 4, so BitmapFactory returns an image a quarter as wide and a
         * quarter as high as the source. A null stream, a failed decode or any exception gives
         * null.
         */
        private fun downloadImage(url: String): Bitmap? {
            val options = BitmapFactory.Options()
            options.inSampleSize = 4
            var bufferedInputStream: InputStream? = null
            var bitmap: Bitmap? = null
            try {
                bufferedInputStream = getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options)
                // The stream is closed after decoding. getHttpConnection returns null for a failed
                // request, and decodeStream then returns null.
                if (bufferedInputStream != null) {
                    bufferedInputStream.close()
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return bitmap
        }

        /**
         * Opens a GET request and returns its body stream only for HTTP 200. The connection stays
         * open for the caller to read.
         */
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            val stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                // Sets the process-wide http.keepAlive property to false before each request,
                // which turns off connection reuse for HttpURLConnection across the app.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.setRequestMethod("GET")
                httpConnection.connect()

                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return httpConnection.getInputStream()
                }
                // Any status other than 200 disconnects and falls through to return null.
                // Exceptions are printed and also end in null.
                httpConnection.disconnect()
            } catch (ex: Exception) {
                (connection as? HttpURLConnection)?.disconnect()
                ex.printStackTrace()
            }

            return stream
        }
    }//class

    /**
     * Downloads a silks bitmap from the URL passed as studCodeName. It is an inner class so it can
     * check and write the adapter's savedImages. GetImageFromLocal starts it when no bundled
     * drawable exists.
     */
    private inner class GetImageFromServer constructor(
        holderParam: ViewHolder,
        pos:Int,
        studCodeName:String
    ) : AsyncTask<String, Void, Bitmap>() {
        var imageViewIn: ImageView? = holderParam.Silks
        var position: Int = pos
        var name: String = studCodeName
        var holder: ViewHolder = holderParam
        /**
         * The cache array current at creation. GetImageFromLocal overwrites it with the array it
         * captured itself, so both tasks judge staleness against the same array.
         */
        var images: Array<Bitmap?> = savedImages

        /**
         * Downloads the one captured URL and ignores params.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Bitmap? {
            val listOfBitmaps = ArrayList<Bitmap?>()
            for (url in arrayOf(name)) {
                listOfBitmaps.add(downloadImage(url))
            }
            return listOfBitmaps.get(0)
        }//doInBackground

        override fun onPostExecute(result: Bitmap?) {
            try {
                // Drops the result if SetRaceParticipants replaced the cache since the task
                // started, so it cannot land in another participant's slot.
                if (images !== savedImages) return
                // Stores even a null result. A null slot makes getView try again the next time the
                // row is drawn.
                savedImages[position] = result
                // Draws only if the holder still shows this position. A holder recycled to another
                // row keeps its own image, and the cache supplies this one when its row comes
                // back.
                if(holder.actualPosition == position){
                    imageViewIn!!.setImageBitmap(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }//onPostExecute

        /**
         * Same decoding as the distance task: a quarter of the width and height, null on any
         * failure.
         */
        private fun downloadImage(url: String): Bitmap? {
            val options = BitmapFactory.Options()
            options.inSampleSize = 4
            var bufferedInputStream: InputStream? = null
            var bitmap: Bitmap? = null
            try {
                bufferedInputStream = getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options)
                if (bufferedInputStream != null) {
                    bufferedInputStream.close()
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return bitmap
        }

        /**
         * Same request logic as the distance task: a stream only for HTTP 200. Here an exception
         * prints the trace without disconnecting.
         */
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            val stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.setRequestMethod("GET")
                httpConnection.connect()

                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return httpConnection.getInputStream()
                }
                httpConnection.disconnect()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return stream
        }
    }//class

    /**
     * First step of silks loading. It looks for a bundled drawable named after the stud; without
     * one, it falls back to the server image at silks, or to the default silks when no URL is
     * given.
     */
    private inner class GetImageFromLocal constructor(
        holderParam: ViewHolder,
        pos:Int,
        studCodeName:String,
        silks:String?
    ) : AsyncTask<String, Void, Bitmap>() {
        var imageViewIn: ImageView? = holderParam.Silks
        var position: Int = pos
        var name: String = studCodeName
        var silk: String? = silks
        var holder: ViewHolder = holderParam
        /**
         * Captured when getView starts the task, for the same staleness check as
         * GetImageFromServer.
         */
        var images: Array<Bitmap?> = savedImages

        /**
         * Resolves name, for example stud15, to a drawable id. getIdentifier returns 0 when none
         * exists, and only then does the fallback below run.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Bitmap? {
            //find in local files, otherwise fall back to the server
            val resId: Int = mContext.resources.getIdentifier(name, "drawable", mContext.packageName)
            var bmp1:Bitmap? = BitmapFactory.decodeResource(mContext.resources, resId)

            if(resId == 0){
                val resIdSilks: Int = mContext.resources.getIdentifier("default_silks", "drawable", mContext.packageName)
                bmp1 = BitmapFactory.decodeResource(mContext.resources, resIdSilks)

                // A non-empty silks URL hands the load to GetImageFromServer with the same cache
                // array and returns null. This task's onPostExecute then writes nothing, and the
                // server task fills the slot. A null or empty URL keeps the decoded default silks,
                // which is then cached for the position.
                if(silk != null && silk?.compareTo("") != 0 ) {
                    GetImageFromServer(holder, position, silk!!).also { it.images = images }.execute()
                    bmp1 = null
                }
            }
            return bmp1
        }//doInBackground

        /**
         * Stores only a non-null result, and only while the cache array is unchanged. It draws
         * only while the holder still shows this position.
         */
        override fun onPostExecute(result: Bitmap?) {
            try {
                if(result != null && images === savedImages){
                    savedImages[position] = result
                    if(holder.actualPosition == position){
                        imageViewIn!!.setImageBitmap(result)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }//onPostExecute
    }//class
}
