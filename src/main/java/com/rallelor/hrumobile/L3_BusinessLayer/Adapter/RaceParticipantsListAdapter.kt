/*
 * Binds a list of race participants to rows of a sticky-header list and builds the race header
 * drawn above those rows. getView fills each participant row from mRaceParticipants, and
 * getHeaderId and getHeaderView split the rows into three groups from statusId and postPosition.
 * Silks and distance images load through AsyncTask subclasses that decode a bundled drawable or
 * download a bitmap, then post it back to the row's ViewHolder. Downloaded silks are cached per
 * position in savedImages, so the participant list and that cache must be replaced together, and
 * SetRaceStatusId must be called before binding for the pre-program rules to apply.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.R

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Plays three roles for one list: BaseAdapter for participant rows, StickyListHeadersAdapter for
 * the group headers, and SectionIndexer. The suppressions cover the deprecated AsyncTask and
 * Resources.getDrawable calls used throughout.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class RaceParticipantsListAdapter : BaseAdapter,
    StickyListHeadersAdapter, SectionIndexer {
    private val mContext: Context
    private var mInflater: LayoutInflater
    /**
     * Per-position bitmap cache for silks, indexed like mRaceParticipants; getView reads slot
     * position directly, so it needs one slot per participant, which the third constructor and
     * SetRaceParticipants create.
     */
    var savedImages: ArrayList<Bitmap?> = ArrayList()
    var anyPreProgram: Boolean? = null
    /**
     * Rows of the list; getCount, getView and getHeaderId dereference it with !!, so it must be
     * set before the list asks for rows.
     */
    var mRaceParticipants: List<RaceParticipant>? = null
    /**
     * Header data read by position: index 0 feeds SetRaceHeaderOne and the suspension check in
     * SetRaceHeaderThree, index 1 feeds conditions and purse, index 2 feeds the wager text.
     */
    var mRhos: List<RaceHeaderObject>? = null
    /**
     * Compared with RaceStatusEnum.PreProgram() in getView and SetRaceHeaderOne; the default 0
     * applies until SetRaceStatusId is called.
     */
    private var RaceStatusId = 0
    var mHeaderAdapter: RaceHeaderAdapter? = null
    var mNewArray = ArrayList<String>()

    /**
     * Sets the header list but leaves mRaceParticipants null and savedImages empty, so
     * SetRaceParticipants has to run before the list is shown.
     */
    constructor(context: Context, newArray: ArrayList<String>, rhos: List<RaceHeaderObject>?) : super() {
        this.mContext = context
        mNewArray = newArray
        mRhos = rhos
        this.mInflater = LayoutInflater.from(context)
    }

    /**
     * Leaves both participants and header objects null; rows and headers need SetRaceParticipants
     * and an mRhos assignment before the list draws.
     */
    constructor(context: Context) : super() {
        this.mContext = context
        this.mInflater = LayoutInflater.from(context)
    }

    /**
     * Sizes savedImages to the participant count with all slots null, so every silks image starts
     * uncached. For example, 8 participants give 8 null slots.
     */
    constructor(context: Context, raceParticipants: List<RaceParticipant>) : super() {
        mContext = context
            this.mInflater = LayoutInflater.from(context)
            this.mRaceParticipants = raceParticipants
            savedImages = arrayOfNulls<Bitmap>(raceParticipants.size).toCollection(ArrayList())
        }

        /**
         * Replaces the rows and resets the silks cache to the new size in one step, so cached
         * bitmaps from the old list never show under new positions. It does not notify the list;
         * call refresh afterwards.
         */
        fun SetRaceParticipants(raceParticipants: List<RaceParticipant>){
            this.mRaceParticipants = raceParticipants
            savedImages = arrayOfNulls<Bitmap>(raceParticipants.size).toCollection(ArrayList())
        }

        /**
         * Only stores the value; rows and headers that are already drawn keep the old rules until
         * the list rebinds them.
         */
        fun SetRaceStatusId(statusId: Int){
            this.RaceStatusId = statusId
        }

        /**
         * Throws if no participant list has been set, because of the !!.
         */
        override fun getCount(): Int {
            return this.mRaceParticipants!!.size
        }

        override fun getItem(position: Int): Any {
            return this.mRaceParticipants!![position]
        }

        /**
         * The position doubles as the id, so ids are only stable while the list order is
         * unchanged.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Binds one participant row through a ViewHolder. Recycled views carry state from the
         * previous participant, so every visibility is first reset to VISIBLE and each branch then
         * hides what it doesn't use. Silks come from savedImages or an async load, and the program
         * number and star rating come from helpers.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val v: View
            // A fresh view is inflated and every child is looked up once; the holder is stored in
            // the view's tag so recycled views skip the lookups.
            if(convertView==null) {
                holder = ViewHolder()
                v = mInflater.inflate(R.layout.race_participants_item, parent, false)
                holder.redx = v.findViewById<View>(R.id.list_item_participant_redx) as ImageView
                holder.star1 = v.findViewById<View>(R.id.list_item_participant_star1) as ImageView
                holder.star2 = v.findViewById<View>(R.id.list_item_participant_star2) as ImageView
                holder.star3 = v.findViewById<View>(R.id.list_item_participant_star3) as ImageView
                holder.mandil = v.findViewById<View>(R.id.list_item_position) as ImageView
                holder.mandil_text_item = v.findViewById<View>(R.id.mandil_text_item) as TextView
                holder.Silks = v.findViewById<View>(R.id.list_item_jacket) as ImageView
                holder.participantName = v.findViewById<View>(R.id.list_item_participant) as TextView
                holder.participantParents = v.findViewById<View>(R.id.list_item_parents) as TextView
                holder.participantJockey = v.findViewById<View>(R.id.list_item_jockey_name) as TextView
                holder.participantJockeyWeight = v.findViewById<View>(R.id.list_item_jockey_weight) as TextView
                holder.participantTrainer = v.findViewById<View>(R.id.list_item_trainer_name) as TextView
                holder.participantStud = v.findViewById<View>(R.id.list_item_stud_name) as TextView
                holder.letterJ = v.findViewById<View>(R.id.letter_j) as TextView
                holder.letterC = v.findViewById<View>(R.id.letter_c) as TextView
                holder.letterS = v.findViewById<View>(R.id.letter_s) as TextView
                holder.item_participants_bet_button = v.findViewById<View>(R.id.item_participants_bet_button) as ImageView
                v.tag = holder
            }
            else {
                // Recycled rows reuse the holder saved in the tag on the first inflate.
                v=convertView
                val inter : Any = v.tag
                holder = inter as ViewHolder
            }

            // Any failure while binding, such as a missing mare or a null programNumber, is caught
            // and printed. The row then keeps whatever was set before the failure.
            try {
                val i = mRaceParticipants!![position]
                // Resets all toggled children because the branches below only hide things, and a
                // recycled view may hold the hidden state of a substitute or scratched row.
                holder.letterJ!!.setVisibility(View.VISIBLE)
                holder.participantJockey!!.setVisibility(View.VISIBLE)
                holder.participantJockeyWeight!!.setVisibility(View.VISIBLE)
                holder.letterC!!.setVisibility(View.VISIBLE)
                holder.participantTrainer!!.setVisibility(View.VISIBLE)
                holder.letterS!!.setVisibility(View.VISIBLE)
                holder.participantStud!!.setVisibility(View.VISIBLE)
                holder.mandil!!.setVisibility(View.VISIBLE)
                holder.Silks!!.setVisibility(View.VISIBLE)
                holder.redx!!.setVisibility(View.VISIBLE)
                holder.star1!!.setVisibility(View.VISIBLE)
                holder.star2!!.setVisibility(View.VISIBLE)
                holder.star3!!.setVisibility(View.VISIBLE)
                holder.participantParents!!.setVisibility(View.VISIBLE)
                // Records which position the holder now shows, so async image tasks can tell
                // whether the view was recycled before they finished.
                holder.actualPosition = position
                holder.participantName!!.setText(i.horse!!.programName)
                holder.item_participants_bet_button!!.setVisibility(View.GONE)
                // The full row is drawn only when postPosition is not "0" and statusId is not 2;
                // those are the same two tests getHeaderId uses to assign the group.
                if(i.postPosition!!.compareTo("0")!=0 && i.statusId!=2){
                    // A null sire gives an empty name, so the text reads "( y Mare)"; the mare's
                    // name is dereferenced with !! and a null mare lands in the catch.
                    holder.participantParents!!.setText("(" + (i.horse!!.sire?.name ?: "") + " y "
                            + i.horse!!.mare!!.name + ")")

                    holder.participantJockey!!.setText(i.jockey?.name ?: "")
                    holder.participantJockeyWeight!!.setText(i.jockeyFullWeight)
                    if (i.isWeightChanged) {
                       // This colour is final only when no jockey change is flagged; the
                       // isJockeyChanged block below sets the weight colour again in both of its
                       // branches.
                       holder.participantJockeyWeight!!.setTextColor(Color
                                .parseColor("#ff0000"))
                    } else {
                       holder.participantJockeyWeight!!.setTextColor(Color
                                .parseColor("#797b7b"))
                    }
                    // redx is hidden when the jockey has a non-zero id, or in pre-program. With a
                    // null jockey the reset leaves it VISIBLE. For example, jockey id 0 outside
                    // pre-program shows redx.
                    if (i.jockey != null) {
                        val isPreProgram = RaceStatusId == RaceStatusEnum.PreProgram()
                        if (i.jockey!!.id != 0 && i.postPosition != "0"
                                || isPreProgram) {
                            holder.redx!!.setVisibility(View.GONE)
                        }else {
                            holder.redx!!.setVisibility(View.VISIBLE)
                        }
                    }

                    // Final colours: a jockey change turns both name and weight red, and otherwise
                    // the name is grey and the weight is red only if isWeightChanged.
                    if (i.isJockeyChanged) {
                        holder.participantJockey!!.setTextColor(Color
                                .parseColor("#ff0000"))
                        holder.participantJockeyWeight!!.setTextColor(Color
                                .parseColor("#ff0000"))
                    } else {
                        holder.participantJockey!!.setTextColor(Color
                                .parseColor("#797b7b"))
                        holder.participantJockeyWeight!!.setTextColor(Color
                                .parseColor(if (i.isWeightChanged) "#ff0000" else "#797b7b"))
                    }

                    holder.participantTrainer!!.setText(i.trainer?.name ?: "")

                    holder.participantStud!!.setText(i.stud?.name ?: "")

                    // Name of the bundled drawable looked up by GetImageFromLocal. Stud id 42
                    // gives "stud42", and a null stud gives "studnull" through Kotlin string
                    // concatenation.
                    val studCodeName = "stud" + i.stud?.id

                    // Shows the default silks first, so a recycled row never shows another
                    // participant's silks while the async load runs.
                    holder.Silks!!.setImageResource(R.drawable.default_silks)

                    // A cached bitmap is used directly; otherwise a load starts only if the
                    // participant has a picture. Without one the default image stays.
                    if (savedImages[position] != null) {
                        holder.Silks!!.setImageBitmap(savedImages[position])
                    }
                    else if (i.silks.picture != null) {
                        val serverUrl = i.silks.picture!!.imageSrc
                        // Each bind with an empty cache slot starts a new task, so scrolling back
                        // to a row whose load failed tries again.
                        GetImageFromLocal(holder, position, studCodeName, serverUrl).execute()
                    }
                    // Returns the same holder it was passed, so h and holder refer to one object.
                    var h = SetRaceParticipantProgramNumber(i, holder, v)
                    // Maps favouriteCategoryId to stars: 1 shows three, 2 shows two, 3 shows one
                    // and 0 shows none. Any other value keeps all three VISIBLE from the reset.
                    if (i.favouriteCategoryId == 0) {
                        h.star1!!.setVisibility(View.INVISIBLE)
                        h.star2!!.setVisibility(View.INVISIBLE)
                        h.star3!!.setVisibility(View.INVISIBLE)
                    }
                    if (i.favouriteCategoryId == 3) {
                        h.star1!!.setVisibility(View.VISIBLE)
                        h.star2!!.setVisibility(View.INVISIBLE)
                        h.star3!!.setVisibility(View.INVISIBLE)
                    }
                    if (i.favouriteCategoryId == 2) {
                        h.star1!!.setVisibility(View.VISIBLE)
                        h.star2!!.setVisibility(View.VISIBLE)
                        h.star3!!.setVisibility(View.INVISIBLE)
                    }
                    if (i.favouriteCategoryId == 1) {
                        h.star1!!.setVisibility(View.VISIBLE)
                        h.star2!!.setVisibility(View.VISIBLE)
                        h.star3!!.setVisibility(View.VISIBLE)
                    }
                    // In pre-program the jockey letter, name and weight are hidden, even though
                    // they were filled above.
                    val isPreProgram = RaceStatusId == RaceStatusEnum.PreProgram()
                    if(isPreProgram){
                        h.letterJ!!.setVisibility(View.GONE)
                        h.participantJockey!!.setVisibility(View.GONE)
                        h.participantJockeyWeight!!.setVisibility(View.GONE)
                    }
                    else{
                        h.letterJ!!.setVisibility(View.VISIBLE)
                        h.participantJockey!!.setVisibility(View.VISIBLE)
                        h.participantJockeyWeight!!.setVisibility(View.VISIBLE)
                    }
                }else {
                    // Substitute or scratched row: only the horse name stays visible. Parents text
                    // is set but made INVISIBLE, so it still takes up its space, while the other
                    // details are GONE.
                    holder.participantParents!!.setText("(" + (i.horse!!.sire?.name ?: "") + " y "
                            + i.horse!!.mare!!.name + ")")

                    holder.letterJ!!.setVisibility(View.GONE)
                    holder.participantJockey!!.setVisibility(View.GONE)
                    holder.participantJockeyWeight!!.setVisibility(View.GONE)
                    holder.participantParents!!.setVisibility(View.INVISIBLE)
                    holder.letterC!!.setVisibility(View.GONE)
                    holder.participantTrainer!!.setVisibility(View.GONE)
                    holder.letterS!!.setVisibility(View.GONE)
                    holder.participantStud!!.setVisibility(View.GONE)
                    holder.mandil!!.setVisibility(View.GONE)
                    holder.Silks!!.setVisibility(View.GONE)
                    holder.redx!!.setVisibility(View.GONE)
                    holder.star1!!.setVisibility(View.GONE)
                    holder.star2!!.setVisibility(View.GONE)
                    holder.star3!!.setVisibility(View.GONE)
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }

            return v
        }

        /**
         * Chooses the saddle-cloth image for mandil from the lowercased programNumber, or falls
         * back to showing the text. It resets both views first because the row may be recycled
         * from the other case.
         */
        private fun SetRaceParticipantProgramNumber(raceParticipant: RaceParticipant,
                                                    holder: ViewHolder, convertView: View): ViewHolder {
            holder.mandil!!.setVisibility(View.VISIBLE)
            holder.mandil_text_item!!.setVisibility(View.GONE)

            // compareTo equal to 0 means an exact match after lowercasing, so "1A" and "1a" both
            // pick x1a. Letter suffixes exist only for 1 to 4; 5 to 40 have plain numbers.
            if (raceParticipant.programNumber!!.toLowerCase().compareTo("1") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x1))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("1a") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x1a))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("1b") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x1b))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("1c") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x1c))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("2") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x2))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("2a") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x2a))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("2b") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x2b))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("2c") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x2c))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("3") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x3))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("3a") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x3a))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("3b") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x3b))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("3c") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x3c))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("4") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x4))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("4a") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x4a))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("4b") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x4b))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("4c") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x4c))
            }
            else if (raceParticipant.programNumber!!.toLowerCase().compareTo("5") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x5))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("6") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x6))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("7") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x7))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("8") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x8))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("9") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x9))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("10") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x10))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("11") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x11))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("12") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x12))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("13") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x13))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("14") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x14))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("15") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x15))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("16") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x16))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("17") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x17))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("18") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x18))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("19") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x19))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("20") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x20))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("21") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x21))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("22") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x22))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("23") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x23))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("24") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x24))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("25") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x25))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("26") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x26))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("27") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x27))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("28") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x28))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("29") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x29))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("30") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x30))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("31") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x31))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("32") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x32))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("33") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x33))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("34") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x34))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("35") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x35))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("36") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x36))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("37") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x37))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("38") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x38))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("39") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x39))
            } else if (raceParticipant.programNumber!!.toLowerCase().compareTo("40") == 0) {
                holder.mandil!!.setImageDrawable(convertView.resources
                        .getDrawable(R.drawable.x40))
            }
            else {
                // Any other value, such as "5a", "41" or "", hides the image and shows the
                // lowercased text; for example "5A" appears as "5a".
                holder.mandil!!.setVisibility(View.GONE)
                holder.mandil_text_item!!.setVisibility(View.VISIBLE)

                holder.mandil_text_item!!.setText(raceParticipant.programNumber!!.toLowerCase())
            }
            return holder
        }

    /**
     * Holds a row's child views so binding skips findViewById on recycled rows, plus the position
     * the row currently shows.
     */
    inner class ViewHolder {
        /**
         * Overwritten on every bind; async tasks compare it with their own position to decide
         * whether the bitmap still belongs in this row.
         */
        var actualPosition: Int = 0

        var participantJockey: TextView? = null
        var participantJockeyWeight: TextView? = null
        var participantTrainer: TextView? = null
        var participantParents: TextView? = null
        var participantStud: TextView? = null
        var letterJ: TextView? = null
        var letterC: TextView? = null
        var letterS: TextView? = null
        var item_participants_bet_button: ImageView? = null
        var participantName: TextView? = null
        var mandil: ImageView? = null
        var Silks: ImageView? = null
        var redx: ImageView? = null
        var star1: ImageView? = null
        var star2: ImageView? = null
        var star3: ImageView? = null
        var notes: TextView? = null
        var mandil_text_item: TextView? = null
    }

    /**
     * Downloads one silks bitmap on a background thread and stores it in savedImages for its
     * position. The only caller passes the image URL as studCodeName, so name holds a URL here.
     */
    private inner class GetImageFromServer(holderParam: ViewHolder, pos: Int, studCodeName: String) : AsyncTask<String, Void, Bitmap?>() {

        /**
         * Captures the ImageView when the task is created; by the time onPostExecute runs that
         * view may show another position, which the actualPosition check guards against.
         */
        var imageViewIn: ImageView? = holderParam.Silks
        var position: Int = pos
        var name: String = studCodeName
        var holder: ViewHolder = holderParam

        /**
         * The vararg urls is ignored; the single-element loop downloads name and returns that one
         * result, which may be null.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg urls: String): Bitmap? {
            val bitmaps = ArrayList<Bitmap?>()

            for (url in arrayOf(name)) {
                bitmaps.add(downloadImage(url))
            }
            return bitmaps[0]
        }

        /**
         * Runs on the UI thread after the download.
         */
        override fun onPostExecute(result: Bitmap?) {
            try {
                // Stores the result even when it is null, which leaves the slot empty so a later
                // bind tries again.
                savedImages[position] = result
                    // Sets the bitmap only if the holder still shows this position; otherwise the
                    // cache is filled but the recycled row is left alone.
                    if (holder.actualPosition == position)
                        imageViewIn!!.setImageBitmap(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Creates Bitmap from InputStream and returns it
        private fun downloadImage(url: String): Bitmap? {
            var stream: InputStream? = null
            var bmOptions: BitmapFactory.Options = BitmapFactory.Options()
            var bitmap: Bitmap? = null
            // Decodes at a quarter of the width and height, so a 400x400 image becomes a 100x100
            // bitmap with one sixteenth of the memory.
            bmOptions.inSampleSize = 4
            try {
                stream = getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(stream, null, bmOptions)
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The stream is closed in every case; a null stream from a failed connection is
                // skipped by the safe call.
                try {
                    stream?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
            return bitmap
        }

        // Makes HttpURLConnection and returns InputStream
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()

            try {
                // Sets a JVM-wide system property, so connection reuse is turned off for every
                // HttpURLConnection in the process, not just this one.
                System.setProperty("http.keepAlive", "false")
                var httpConnection = connection as HttpURLConnection
                httpConnection.setRequestMethod("GET")
                httpConnection.connect()

                // Only a 200 response returns a stream; other codes disconnect and return null,
                // and exceptions are printed and also give null, so callers end up with no bitmap.
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream()
                } else {
                    httpConnection.disconnect()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return stream
        }
    }

    /**
     * Resolves a silks image for one row, first from a bundled drawable named after the stud and
     * otherwise from the server URL in silk. It hands the server case to GetImageFromServer and
     * caches only what it decodes locally.
     */
    private inner class GetImageFromLocal(holderParam: ViewHolder, pos: Int, studCodeName: String, silks: String?) : AsyncTask<String, Void, Bitmap?>() {
        var imageViewIn: ImageView? = holderParam.Silks
        var position: Int = pos
        var name: String = studCodeName
        var silk: String? = silks
        var holder: ViewHolder = holderParam

        /**
         * Returns the bundled stud drawable if one exists, or null when a download was started;
         * otherwise it returns the default silks bitmap.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg urls: String): Bitmap? {
            var img: Bitmap?
            val imgId = mContext.resources.getIdentifier(name, "drawable",
                    mContext.packageName)
            // getIdentifier returns 0 when no drawable has that name, so a non-zero id means a
            // bundled image for this stud.
            if (imgId != 0) {
                img = BitmapFactory.decodeResource(mContext.resources,
                        imgId)
            } else {

                // Decodes the default silks; this is the result unless a download is started
                // below.
                val defaultId = mContext.resources.getIdentifier("default_silks", "drawable",
                        mContext.packageName)

                img = BitmapFactory.decodeResource(mContext.resources,
                        defaultId)
                if (silk != null) {

                    // A non-empty URL starts the download from inside this background method. The
                    // download task then owns caching and display for this position.
                    if (silk!!.compareTo("") != 0) {
                        val getFromServer = GetImageFromServer(holder,
                                position, silk!!)
                        getFromServer.execute()

                        // Returning null keeps onPostExecute from caching the default image, so
                        // the downloaded bitmap can fill the slot later.
                        img = null
                    }
                }
            }
            return img
        }

        /**
         * Only a non-null bitmap is cached and shown, which covers the bundled or default image.
         * Null means the download task will deliver the image.
         */
        override fun onPostExecute(result: Bitmap?) {
            try {
                if (result != null) {
                    savedImages.set(position, result)
                    if (holder.actualPosition == position)
                        imageViewIn!!.setImageBitmap(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



        inner class BetOnClickListener(var horseId: Int) : View.OnClickListener {
            override fun onClick(v: View) {
            }
        }

        /**
         * Lets GetHeaderViewHolder return both the inflated header view and its filled holder from
         * one call.
         */
        inner class ContainerHeaderViewHolder {
            var headerViewHolder: HeaderViewHolder? = null
            var convertView : View? = null
        }

        /**
         * Header children; text_header is filled for both layouts, and the rest only for the
         * participants layout built by the three SetRaceHeader steps.
         */
        inner class HeaderViewHolder {
            var text_header: TextView? = null
            var list_item_position: TextView? = null
            var race_date: TextView? = null
            var race_surface_type: TextView? = null
            var race_time: TextView? = null
            var race_name: TextView? = null
            var race_conditions: TextView? = null
            var race_phmnr: TextView? = null
            var layout_wager_title: LinearLayout? = null
            var layout_wager_title_view: LinearLayout? = null
            var wager_title: TextView? = null
            var wager_link: TextView? = null
            var wager_content: TextView? = null
            var running_at: TextView? = null
            var racetrack_specific: TextView? = null
            var list_item_raceTrack: ImageView? = null
            var list_item_raceDistance: ImageView? = null
            var list_item_raceDistance_text: TextView? = null
        }


        /**
         * Builds the header for the group of the row at position: "BORRADOS" for statusId 2,
         * "PARTICIPANTES" for a non-zero postPosition and "SUPLENTES" otherwise. Only the
         * participants group gets the full race header. convertView is never reused, so a new view
         * is inflated on every call.
         */
        override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
            var holder = HeaderViewHolder()
            var containerHeaderViewHolder = ContainerHeaderViewHolder()
            lateinit var i : RaceParticipant

            try {

                i = mRaceParticipants!![position]
                // These tests must match getHeaderId, so each header id always gets the same kind
                // of header.
                if (i.statusId == 2) {
                    //Borrado
                    containerHeaderViewHolder = GetHeaderViewHolder(
                            convertView, parent, holder, true)
                    containerHeaderViewHolder.headerViewHolder!!.text_header!!.setText("BORRADOS")
                } else {
                    //No es un bajado
                    if (i.postPosition!!.compareTo("0") != 0) {
                        //Participante
                        containerHeaderViewHolder = GetHeaderViewHolder(
                                convertView, parent, holder, false)
                        containerHeaderViewHolder.headerViewHolder!!.text_header!!.setText("PARTICIPANTES")

                    } else {
                        //Suplente
                        containerHeaderViewHolder = GetHeaderViewHolder(
                                convertView, parent, holder, true)
                        containerHeaderViewHolder.headerViewHolder!!.text_header!!.setText("SUPLENTES")
                    }
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }
            // If an exception escaped before the container was assigned, for example a parseInt
            // failure in SetRaceHeaderOne, a bare header layout with no text is returned so the
            // list still gets a view.
            return containerHeaderViewHolder.convertView ?: mInflater.inflate(R.layout.header, parent, false)
        }

        /**
         * Inflates the header layout and fills its holder. The convertView argument is overwritten
         * before it is read, so the passed view is never reused.
         */
        private fun GetHeaderViewHolder(convertViewParam: View?, parent: ViewGroup, holderParam: HeaderViewHolder,
                                        simpleView: Boolean): ContainerHeaderViewHolder {
            var convertView = convertViewParam
            var holder = holderParam
            val containerHeaderViewHolder = ContainerHeaderViewHolder()
            // simpleView selects the plain header layout; false selects headerparticipants, which
            // carries the race details.
            if (simpleView) {
                convertView = mInflater.inflate(R.layout.header, parent, false)
            } else {
                convertView = mInflater.inflate(R.layout.headerparticipants, parent, false)
            }
            // The three steps fill the holder from mRhos indexes 0, 1 and 2 in turn, and each
            // returns the same holder it receives.
            if (!simpleView) {

                //Encabezado 1, Fecha
                holder = SetRaceHeaderOne(convertView as View, holder)
                //Encabezado 2
                holder = SetRaceHeaderTwo(convertView, holder)
                //Encabezado 3
                holder = SetRaceHeaderThree(convertView, holder)
            }
            // Both layouts must contain text_header, because it is looked up for either layout
            // without a null check.
            holder.text_header = convertView!!.findViewById<View>(R.id.text_header) as TextView

            convertView.tag = holder
            containerHeaderViewHolder.headerViewHolder = holder
            containerHeaderViewHolder.convertView = convertView
            return containerHeaderViewHolder
        }

        /**
         * Rows with equal ids share a header: 2 for statusId 2, 0 for a non-zero postPosition and
         * 1 otherwise. For example, statusId 2 with postPosition "5" is still 2, because status is
         * tested first.
         */
        override fun getHeaderId(position: Int): Long {
            val i = mRaceParticipants!![position]
            return if (i.statusId == 2) {
                //Borrados
                2
            }
            else {
                //Participante
                if (i.postPosition!!.compareTo("0") != 0) {
                    0
                }
                else {
                    //Suplente
                    1
                }
            }
        }

        /**
         * Fills the first header block from mRhos[0]: ordinal, track name or logo, distance image,
         * shortened race name, surface, time and date. Nothing is bound when mRhos is empty.
         */
        private fun SetRaceHeaderOne(convertView: View,
                                     holder: HeaderViewHolder): HeaderViewHolder {
            if (mRhos!!.size > 0) {
                val raceHeader = mRhos!!.get(0)
                holder.list_item_position = convertView.findViewById<View>(R.id.list_item_position) as TextView
                holder.race_date = convertView.findViewById<View>(R.id.race_date) as TextView
                holder.race_name = convertView.findViewById<View>(R.id.race_name) as TextView
                holder.running_at = convertView.findViewById<View>(R.id.race_running_at) as TextView
                holder.racetrack_specific = convertView.findViewById<View>(R.id.racetrack_specific) as TextView
                holder.list_item_raceTrack = convertView.findViewById<View>(R.id.list_item_raceTrack) as ImageView
                holder.list_item_raceDistance = convertView.findViewById<View>(R.id.list_item_raceDistance) as ImageView
                holder.list_item_raceDistance_text = convertView.findViewById<View>(R.id.list_item_raceDistance_text) as TextView
                holder.list_item_position!!.setText(raceHeader.RaceOrdinal)

                holder.race_surface_type = convertView.findViewById<View>(R.id.list_item_pista_race_header) as TextView
                holder.race_time = convertView.findViewById<View>(R.id.list_item_hora_race_header) as TextView

                // Boolean.parseBoolean is true only for "true" in any case; any other string, or
                // null, means a local race.
                val isExternal: Boolean = java.lang.Boolean.parseBoolean(raceHeader
                        .isExternal)

                // Generic logo used unless one of the known local track ids below replaces it.
                var raceTrackLogo: Drawable = mContext.resources.getDrawable(R.drawable.logo_sint_general)

                // External races show the running track with its country code in parentheses;
                // local races show the track name, which the id checks below may blank.
                if (!isExternal) {
                    holder.racetrack_specific!!.setText(raceHeader.RaceTrackName)
                } else {
                    holder.racetrack_specific!!.setText(raceHeader.runningRaceTrackName + " ("
                            + raceHeader.getRunningRaceTrackCountryCustomCode() + ")")
                }


                if (!isExternal) {

                    // A matching track id swaps in that track's logo and clears the text, so the
                    // logo stands in for the name. Unmatched local ids keep the generic logo and
                    // the name.
                    if (raceHeader.RaceTrackId.compareTo("1") == 0) {
                        //Maronas
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_maronas_blanco)
                        holder.racetrack_specific!!.setText("")
                    } else if (raceHeader.RaceTrackId.compareTo("13") == 0) {
                        //Piedras Blancas
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_piedras_blanco)
                        holder.racetrack_specific!!.setText("")
                    } else if (raceHeader.RaceTrackId.compareTo("4") == 0) {
                        //Colonia
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_sint_colonia_blanco)
                        holder.racetrack_specific!!.setText("")
                    } else if (raceHeader.RaceTrackId.compareTo("16") == 0) {
                        //Melo
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_sint_melo_blanco)
                        holder.racetrack_specific!!.setText("")
                    } else if (raceHeader.RaceTrackId.compareTo("21") == 0) {
                        //Paysandu
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_sint_paysandu_blanco)
                        holder.racetrack_specific!!.setText("")
                    } else if (raceHeader.RaceTrackId.compareTo("22") == 0) {
                        //Rocha
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_sint_rocha_blanco)
                        holder.racetrack_specific!!.setText("")
                    } else if (raceHeader.RaceTrackId.compareTo("9") == 0) {
                        //Florida
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_sint_florida_blanco)
                        holder.racetrack_specific!!.setText("")
                    } else if (raceHeader.RaceTrackId.compareTo("8") == 0) {
                        //Flores
                        raceTrackLogo = mContext.resources.getDrawable(R.drawable.logo_sint_flores_blanco)
                        holder.racetrack_specific!!.setText("")
                    }
                } else {
                    // External races hide the logo view, yet the default drawable is still set on
                    // it next.
                    holder.list_item_raceTrack!!.setVisibility(View.GONE)
                }

                holder.list_item_raceTrack!!.setImageDrawable(raceTrackLogo)
                val raceDistanceImage = holder.list_item_raceDistance
                val raceDistanceImageText = holder.list_item_raceDistance_text

                val distance = raceHeader.RaceTrackDistance

                // Strips "mts" and surrounding whitespace to get the number used in the distance
                // drawable name. For example, " 1200 mts" becomes " 1200 " and then "1200".
                var dist = raceHeader.RaceTrackDistance.replace("mts",
                        "")

                // Trim characters up to and including the space from both ends
                var len = dist.length
                var st =0
                var et = len - 1

                var noSpace = false
                // A two-phase trim: st advances past leading characters at or below ' ', then once
                // a non-space is found et steps back past trailing ones. An all-blank string moves
                // st past et and leaves an empty result.
                while (st <= et) {
                    var ch = dist[if (noSpace) et else st]
                    val spaceFound = ch <= ' '
                    if (noSpace == false) {
                        if (spaceFound) {
                            st++
                            continue
                        }
                        noSpace = true
                    } else {
                        if (!spaceFound) {
                            break
                        }
                        et--
                    }
                }
                val modifiedDist = dist.subSequence(st, et + 1).toString()

                // An empty distance becomes "0", so the drawable name still has a number, for
                // example "hip5_0".
                val position = if (modifiedDist.compareTo("") == 0) {
                    "0"
                } else {
                    modifiedDist
                }

                val raceHipImgId : Int

                // Sand surfaces use "hip<id>_<distance>" and others add "_c". For
                // runningRaceTrackId "5" and distance "1200", this gives "hip5_1200" or
                // "hip5_1200_c".
                if (raceHeader.RaceSurfaceTypeDesc == "Arena") {
                    raceHipImgId = mContext.resources.getIdentifier("hip"
                            + raceHeader.runningRaceTrackId + "_" + position,
                            "drawable", mContext.packageName)

                }
                else {
                    raceHipImgId = mContext.resources.getIdentifier("hip"
                            + raceHeader.runningRaceTrackId + "_" + position
                            + "_c", "drawable", mContext.packageName)
                }

                // Both ids must be numeric; otherwise a NumberFormatException ends header building
                // and getHeaderView falls back to the bare layout.
                val idInt : Int = Integer.parseInt(raceHeader.RaceTrackId)
                val idRaceTrackInt : Int = Integer.parseInt(raceHeader.runningRaceTrackId)

                // Order of preference for local races: bundled drawable, then a download from
                // DistanceImageSrc, then plain distance text. External races always get the text.
                if (raceHipImgId != 0 && !isExternal) {
                    raceDistanceImage!!.setImageDrawable(mContext.resources
                            .getDrawable(raceHipImgId))
                } else if (!raceHeader.DistanceImageSrc.isNullOrEmpty() && !isExternal) {
                    val serverUrl = raceHeader.DistanceImageSrc!!
                    val getFromServer = GetDistanceImageFromServer(holder, serverUrl, distance)
                    getFromServer.execute()
                } else {
                    raceDistanceImage!!.setImageDrawable(null)
                    raceDistanceImage.setVisibility(View.GONE)
                    raceDistanceImageText!!.setText(distance)
                    raceDistanceImageText.setVisibility(View.VISIBLE)
                }


                // Shortens the race name, case-insensitively. For example, "Premio: Handicap Mayo"
                // becomes "HCP Mayo", and "Clásico" or "Clasico" becomes "CL".
                var raceName = raceHeader.RaceName.replace("(?i)PREMIO: ".toRegex(), "")
                raceName = raceName.replace("(?i)Clásico".toRegex(), "CL")
                raceName = raceName.replace("(?i)Clasico".toRegex(), "CL")
                raceName = raceName.replace("(?i)Handicap".toRegex(), "HCP")
                holder.race_name!!.setText(raceName)

                if (!isExternal) {
                    // The running track is named only when a local race is run on a track other
                    // than its own. running_at keeps whatever the layout provides otherwise.
                    if (idInt != idRaceTrackInt) {
                        holder.running_at!!.setText("Pista " + raceHeader.runningRaceTrackName)
                    }
                }

                // An empty surface hides both the value and its label; RaceSurfaceTypeDesc is
                // dereferenced with !! here, so null lands in getHeaderView's catch.
                if (raceHeader.RaceSurfaceTypeDesc!!.isEmpty()) {
                    convertView.findViewById<TextView>(R.id.list_item_pista_race_header_label).setVisibility(View.GONE)
                    holder.race_surface_type!!.setVisibility(View.GONE)
                } else {
                    holder.race_surface_type!!.setText(raceHeader.RaceSurfaceTypeDesc)
                }

                if (raceHeader.RaceTime.isEmpty()) {
                    convertView.findViewById<TextView>(R.id.list_item_hora_race_header_label).setVisibility(View.GONE)
                    holder.race_time!!.setVisibility(View.GONE)
                } else {
                    holder.race_time!!.setText(raceHeader.RaceTime)
                }

                // The visibility set here is overridden below, because both branches of the
                // pre-program check end with race_date GONE.
                if (raceHeader.RaceTime.compareTo("SUSPENDIDA") == 0) {
                    holder.race_date!!.setVisibility(View.INVISIBLE)
                } else {
                    holder.race_date!!.setVisibility(View.VISIBLE)
                }


                // In pre-program race_date is hidden without setting its text, and the bet button
                // layout is hidden.
                if (RaceStatusId == RaceStatusEnum.PreProgram()) {
                    holder.race_date!!.setVisibility(View.GONE)
                   convertView.findViewById<LinearLayout>(
                            R.id.header_participants_bet_button_layout).setVisibility(View.GONE)
                }
                else {

                    // The "HORA: " text is set but the view is hidden right after, and the bet
                    // button layout is hidden in this branch too.
                    holder.race_date!!.setText("HORA: " + raceHeader.RaceTime)
                    holder.race_date!!.setVisibility(View.GONE)
                    convertView.findViewById<LinearLayout>(
                            R.id.header_participants_bet_button_layout).setVisibility(View.GONE)


                }

            }
            return holder
        }

        /**
         * Fills conditions and purse from mRhos[1]; with fewer than two header objects those views
         * keep their layout text.
         */
        private fun SetRaceHeaderTwo(convertView: View,
                                     holder: HeaderViewHolder): HeaderViewHolder {
            if (mRhos!!.size > 1) {
                val raceHeader = mRhos!!.get(1)
                //Conditions
                holder.race_conditions = convertView.findViewById<View>(R.id.race_conditions) as TextView
                holder.race_conditions!!.setText(raceHeader.RaceConditions)
                //Fixed Prize Money - Dotación Garantizada
                holder.race_phmnr = convertView.findViewById<View>(R.id.race_phmnr) as TextView
                holder.race_phmnr!!.setText(raceHeader.RacePurse)
            }
            return holder
        }

        /**
         * Binds the wager block from mRhos[2] when present, using "-" for empty or null text. It
         * then shows or hides the whole block depending on whether mRhos[0] is suspended.
         */
        private fun SetRaceHeaderThree(convertView: View,
                                       holder: HeaderViewHolder): HeaderViewHolder {
            holder.layout_wager_title = convertView.findViewById<View>(R.id.layout_wager_title) as LinearLayout
            holder.layout_wager_title_view = convertView.findViewById<View>(R.id.layout_wager_title_view) as LinearLayout
            holder.wager_title = convertView.findViewById<View>(R.id.wager_title) as TextView
            holder.wager_content = convertView.findViewById<View>(R.id.wager_content) as TextView
            // With fewer than three header objects the wager content keeps its layout text, but
            // the block is still shown or hidden below.
            if (mRhos!!.size > 2) {
                val raceHeader = mRhos!!.get(2)
                if (raceHeader.RaceWagerText != null
                        && raceHeader.RaceWagerText!!.length > 0) {
                    holder.wager_content!!.setText(raceHeader.RaceWagerText)
                } else {
                    holder.wager_content!!.setText("-")
                }


                // Clicks on the wager section do nothing
                holder.wager_title!!.setOnClickListener(View.OnClickListener {
                })
                holder.wager_content!!.setOnClickListener(View.OnClickListener {
                })
            }
            //No Hay carrera
            val raceHeader = mRhos!!.get(0)
            // Reads mRhos[0] with no size check, so this step needs at least one header object.
            // Only a RaceTime exactly equal to "SUSPENDIDA" hides the wager block.
            if (raceHeader.RaceTime.compareTo("SUSPENDIDA") == 0) {
                holder.layout_wager_title!!.setVisibility(View.GONE)
                holder.layout_wager_title_view!!.setVisibility(View.GONE)
                holder.wager_title!!.setVisibility(View.GONE)
                holder.wager_content!!.setVisibility(View.GONE)
            } else {

                holder.layout_wager_title!!.setVisibility(View.VISIBLE)
                holder.layout_wager_title_view!!.setVisibility(View.VISIBLE)
                holder.wager_title!!.setVisibility(View.VISIBLE)
                holder.wager_content!!.setVisibility(View.VISIBLE)

            }
            return holder
        }

        /**
         * Reports a single unnamed section: every position maps to section 0, every section to
         * position 0, and getSections returns null.
         */
        override fun getSectionForPosition(position: Int): Int {
            return 0
        }

        override fun getSections(): Array<Any>? {
            return null
        }

        override fun getPositionForSection(section: Int): Int {
            return 0
        }


    /**
     * Empties the rows and redraws; savedImages keeps its old size, but with a count of 0 no row
     * reads it.
     */
    fun clear() {
        mRaceParticipants= ArrayList();
        notifyDataSetChanged()
    }

    /**
     * Redraws rows and headers from the current fields, for example after SetRaceParticipants or
     * SetRaceStatusId.
     */
    fun refresh() {
        notifyDataSetChanged()
    }


    /**
     * Downloads the race distance image for a header; when no bitmap comes back it shows the
     * distance text instead. Headers are rebuilt on every getHeaderView call, so no cache or
     * recycling check is needed here.
     */
    private inner class GetDistanceImageFromServer(holderParam: HeaderViewHolder, url: String, distanceText: String) : AsyncTask<String, Void, Bitmap?>() {

        var imageViewIn: ImageView? = holderParam.list_item_raceDistance
        var textViewIn: TextView? = holderParam.list_item_raceDistance_text
        var Url: String = url
        var DistanceText: String = distanceText
        var holder: HeaderViewHolder = holderParam

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg urls: String): Bitmap? {
            val bitmaps = ArrayList<Bitmap?>()

            for (url in arrayOf(Url)) {
                bitmaps.add(downloadImage(url))
            }
            return bitmaps[0]
        }

        /**
         * On the UI thread, a null result from a failed or non-200 download swaps the image view
         * for the original distance text, including "mts", for example "1200 mts".
         */
        override fun onPostExecute(result: Bitmap?) {
            try {

                if (result != null) {
                    imageViewIn!!.setImageBitmap(result)
                } else {
                    imageViewIn!!.setImageBitmap(null)
                    imageViewIn!!.setVisibility(View.GONE)
                    textViewIn!!.setText(DistanceText)
                    textViewIn!!.setVisibility(View.VISIBLE)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Creates Bitmap from InputStream and returns it
        private fun downloadImage(url: String): Bitmap? {
            var stream: InputStream? = null
            val bmOptions: BitmapFactory.Options = BitmapFactory.Options()
            var bitmap: Bitmap? = null
            // Same quarter-size decoding as the silks download: width and height are divided by 4.
            bmOptions.inSampleSize = 4
            try {
                stream = getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(stream, null, bmOptions)
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    stream?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }

            return bitmap
        }

        // Makes HttpURLConnection and returns InputStream
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                // Same JVM-wide keep-alive switch as in the silks download, so each task turns
                // connection reuse off for the whole process.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                } else {
                    httpConnection.disconnect()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return stream
        }
    }

}
