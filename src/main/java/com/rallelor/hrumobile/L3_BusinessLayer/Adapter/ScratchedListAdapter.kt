/*
 * Backs a sticky-header list of scratched race participants. Each row shows a program-number
 * badge, the horse's program name and the scratch cause, and rows are grouped under a "CARRERA"
 * header per race. All row, header and count queries read mScratchedParticipants. That list is set
 * by the list constructor or by SetScratchedParticipants, and each read uses !!, so a list must be
 * in place before the list view asks for anything. getView reuses recycled rows through ViewHolder
 * tags and hands badge selection to SetRaceParticipantProgramNumber. clear and refresh are the
 * only methods here that call notifyDataSetChanged.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.R

import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * The SectionIndexer part is trivial: every section query answers 0 or null, so fast-scroll
 * section letters carry no data.
 */
class ScratchedListAdapter : BaseAdapter, StickyListHeadersAdapter, SectionIndexer
{
    // Holds one nullable slot per participant. Each time participants are set, it is rebuilt
    // all-null at the new size, so 5 participants give 5 nulls.
    var savedImages: ArrayList<Bitmap?> = ArrayList()
    // Only the constructor that takes a string list assigns this; the other constructors leave it
    // as an empty list.
    var mNewArray: ArrayList<String> = ArrayList()
    private var mInflater: LayoutInflater
    private val mContext: Context

    // Stays null after the first two constructors. Every data method dereferences it with !!, so a
    // call before a list is set throws NullPointerException.
    var mScratchedParticipants: List<RaceParticipant>? = null



    // Leaves mScratchedParticipants null, so SetScratchedParticipants must run before the adapter
    // is attached to a list.
    constructor(context: Context) : super() {
        mContext = context
        mInflater = LayoutInflater.from(context)
    }

    // Stores the string list but, like the context-only constructor, leaves mScratchedParticipants
    // null.
    constructor(context: Context, newArray: ArrayList<String>) : super() {
        mContext = context
        mNewArray = newArray
        mInflater = LayoutInflater.from(context)
    }

    constructor(context: Context, scratchedParticipants: List<RaceParticipant>) : super() {
        mContext = context
        mInflater = LayoutInflater.from(context)
        mScratchedParticipants = scratchedParticipants
        // arrayOfNulls builds an array of n nulls, and toCollection copies it into an ArrayList.
        // The result has size n, so index-based set calls work at once, which an empty ArrayList
        // with only capacity would not allow.
        savedImages = arrayOfNulls<Bitmap>(scratchedParticipants.size)
                .toCollection(ArrayList<Bitmap>() as ArrayList<Bitmap?>)
    }

    // Replaces the data without calling notifyDataSetChanged, so an attached list only redraws
    // after refresh or another notify.
    fun SetScratchedParticipants(scratchedParticipants: List<RaceParticipant>) {
        mScratchedParticipants = scratchedParticipants
        savedImages = arrayOfNulls<Bitmap>(scratchedParticipants.size)
                .toCollection(ArrayList<Bitmap>() as ArrayList<Bitmap?>)
    }


    override// return the number of records
    fun getCount(): Int {
        // An empty list gives 0 rows; a null list throws instead.
        return mScratchedParticipants!!.size
    }

    override// get the data of an item from a specific position
    fun getItem(position: Int): Any {
        return mScratchedParticipants!![position]
    }

    override// return the id of an item from a specific position
    // The id is the position itself, so ids are not stable when items are inserted or removed.
    fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override// fill the view
    // Recycles convertView when one is given, then binds name, cause and badge for the participant
    // at this position. Every field is rewritten on each call so a reused row never keeps the
    // previous participant's values.
    fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val mViewHolder: ViewHolder
        // check if the view already exists
        // if so, no need to inflate and findViewById again!
        if (convertView == null) {
            // Inflate the custom row layout from your XML.
            view = mInflater.inflate(R.layout.scratched_item, parent, false)

            // create a new "Holder" with subviews
            mViewHolder = ViewHolder()
            // These ids must exist in scratched_item; otherwise findViewById returns null and the
            // cast throws at inflation time.
            mViewHolder.mandil = view.findViewById(R.id.list_item_position) as ImageView
            mViewHolder.mandil_text_item = view.findViewById(R.id.mandil_text_item) as TextView
            mViewHolder.participantName = view.findViewById(R.id.list_item_participant) as TextView
            mViewHolder.scratchedCause = view.findViewById(R.id.list_item_scratchedcause) as TextView

            // hang onto this holder for future recyclage
            view.setTag(mViewHolder)
        } else {

            // skip all the expensive inflation/findViewById
            // and just get the holder you already made
            mViewHolder = convertView.getTag() as ViewHolder
            // A recycled view is assumed to carry a ViewHolder tag, which only holds if it was
            // inflated by this branch.
            view = convertView
        }


        val raceParticipant = mScratchedParticipants!![position]

        // The else branch clears the text explicitly, because a recycled row would otherwise still
        // show the name of the horse it last displayed.
        if( raceParticipant.horse != null)
            mViewHolder.participantName!!.setText(raceParticipant.horse!!.programName)
        else
            mViewHolder.participantName!!.setText("")
        // Same reset rule as the name: a missing cause blanks the field rather than leaving stale
        // text.
        if( raceParticipant.ScratchedCause != null)
            mViewHolder.scratchedCause!!.setText(raceParticipant.ScratchedCause!!.description)
        else
            mViewHolder.scratchedCause!!.setText("")


        val raceParticipantHolder = mViewHolder
        // The badge is set last. It depends on programNumber, and its method also resets the
        // visibility of the image and text views.
        SetRaceParticipantProgramNumber(raceParticipant, raceParticipantHolder, view)

        // return the entire view
        return view
    }

    override// get header view
    // Called by the sticky-header list for the first item of each header group. It uses the same
    // inflate-or-reuse pattern as getView, with a HeaderViewHolder tag.
    fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val mViewHolder: HeaderViewHolder

        // check if the view already exists
        // if so, no need to inflate and findViewById again!
        if (convertView == null) {
            // Inflate the custom row layout from your XML.
            view = mInflater.inflate(R.layout.header, parent, false)

            // create a new "Holder" with subviews
            mViewHolder = HeaderViewHolder()
            mViewHolder.text_header = view.findViewById(R.id.text_header) as TextView

            // hang onto this holder for future recyclage
            view.setTag(mViewHolder)
        } else {

            // skip all the expensive inflation/findViewById
            // and just get the holder you already made
            mViewHolder = convertView.getTag() as HeaderViewHolder
            view = convertView
        }

        // get all the data for this header
        val participant = mScratchedParticipants!![position]

        // sets the text for the header
        mViewHolder.text_header!!.setText("CARRERA ")
        // The plain "CARRERA " label is written first so that a recycled header for a participant
        // without a Race does not keep an older race number. With a Race whose numberString is
        // "3", the text becomes "CARRERA 3".
        if( participant.Race != null)
            mViewHolder.text_header!!.setText("CARRERA " + participant.Race!!.numberString)
        // return the entire view
        return view
    }

    override// remember that these have to be static, postion=1 should always return the same Id that is.
    // The race Number is the group key. Adjacent items with the same Number share one header, so
    // items should be ordered by race for each race to form one block. Unlike getHeaderView, this
    // requires a non-null Race: a null Race throws here.
    fun getHeaderId(position: Int): Long {
        // return the header for each item, in our case that is the number of the race
        val race = mScratchedParticipants!![position].Race
        return race!!.Number.toLong()
    }

    // Swaps in a new empty list rather than null, so getCount returns 0 instead of throwing, and
    // then tells the list to redraw.
    fun clear() {
        mScratchedParticipants = ArrayList()
        notifyDataSetChanged()
    }

    // Only notifies observers. Use it after SetScratchedParticipants or after changing the list in
    // place.
    fun refresh() {
        notifyDataSetChanged()
    }

    // Pairs a header's view with its holder. None of the adapter methods shown create this type.
    internal inner class ContainerHeaderViewHolder {
        var convertView: View? = null
        var headerViewHolder: HeaderViewHolder? = null
    }

    // getHeaderView binds only text_header; race_name is never looked up there, so it stays null.
    internal inner class HeaderViewHolder {
        var text_header: TextView? = null
        var race_name: TextView? = null
    }

    // Cached in each row view's tag so that reused rows skip findViewById. mandil shows the badge
    // image, and mandil_text_item shows the number as text when no image matches.
    internal inner class ViewHolder
    {
        var mandil: ImageView? = null
        var mandil_text_item: TextView? = null
        var participantName: TextView? = null
        var scratchedCause: TextView? = null
    }

    override// sections are not used
    // Returns 0 for every section, so any section maps to the top of the list.
    fun getPositionForSection(section: Int): Int {
        return 0
    }

    override// sections are not used
    fun getSectionForPosition(position: Int): Int {
        return 0
    }

    // A null array tells the list that there are no section labels.
    override fun getSections(): Array<Any?>? {
        return null
    }

    // Picks a drawable for programNumber, or falls back to text. Both views are reset first
    // because rows are recycled. The value is lowercased with the default locale and compared
    // exactly: compareTo returning 0 here means the strings are equal. A null programNumber throws
    // at the first comparison.
    private fun SetRaceParticipantProgramNumber(pRaceParticipant: RaceParticipant, pHolder: ViewHolder, convertView: View): ViewHolder {
        // Default state is image shown and text hidden. The final else branch reverses this when
        // nothing matches.
        pHolder.mandil!!.visibility = View.VISIBLE
        pHolder.mandil_text_item!!.visibility = View.GONE
        // Example: programNumber "1A" lowercases to "1a", fails this check and matches the next
        // branch, which shows x1a. The comparison is exact, so spaces or leading zeros such as "
        // 1" or "01" match nothing.
        if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("1") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x1))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("1a") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x1a))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("1b") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x1b))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("1c") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x1c))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("2") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x2))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("2a") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x2a))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("2b") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x2b))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("2c") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x2c))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("3") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x3))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("3a") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x3a))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("3b") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x3b))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("3c") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x3c))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("4") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x4))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("4a") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x4a))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("4b") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x4b))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("4c") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x4c))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("5") == 0) {
            // Suffix variants exist only for 1 to 4. From 5 on only bare numbers match, so "5a"
            // falls through to the text fallback.
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x5))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("6") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x6))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("7") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x7))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("8") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x8))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("9") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x9))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("10") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x10))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("11") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x11))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("12") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x12))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("13") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x13))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("14") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x14))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("15") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x15))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("16") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x16))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("17") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x17))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("18") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x18))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("19") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x19))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("20") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x20))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("21") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x21))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("22") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x22))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("23") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x23))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("24") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x24))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("25") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x25))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("26") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x26))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("27") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x27))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("28") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x28))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("29") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x29))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("30") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x30))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("31") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x31))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("32") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x32))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("33") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x33))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("34") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x34))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("35") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x35))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("36") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x36))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("37") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x37))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("38") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x38))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("39") == 0) {
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x39))
        } else if (pRaceParticipant.programNumber!!.lowercase(Locale.getDefault()).compareTo("40") == 0) {
            // "40" is the highest number with a drawable; "41" and above reach the fallback below.
            pHolder.mandil!!.setImageDrawable(convertView.resources.getDrawable(R.drawable.x40))
        } else {
            // Fallback: hides the image and shows the number as text, so unknown labels still
            // display something.
            pHolder.mandil!!.visibility = View.GONE
            pHolder.mandil_text_item!!.visibility = View.VISIBLE
            // The text shown is the lowercased value, so "5A" appears as "5a" and not as entered.
            pHolder.mandil_text_item!!.text = pRaceParticipant.programNumber!!.lowercase(Locale.getDefault())
        }
        // Returns the same holder it was given. getView ignores the result, since all changes are
        // made on the holder's views.
        return pHolder
    }
}
