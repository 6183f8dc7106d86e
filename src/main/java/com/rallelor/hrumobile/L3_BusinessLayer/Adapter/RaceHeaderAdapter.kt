/*
 * Supplies one RaceHeaderFragment per page of a fragment pager with an icon indicator, building
 * each page from the RaceHeaderObject in mRaceHeaders that sits at the page position.
 * setRaceHeaders must run before the pager asks for a count, title or page, because those calls
 * dereference mNames with !!. setContext should run before pages are built, because the stored
 * context is handed to each new fragment. The page count comes from mNames unless setCount has set
 * one, and positions wrap by the length of mNames.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceHeaderFragment
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceHeaderObject
import com.viewpagerindicator.IconPagerAdapter

class RaceHeaderAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!), IconPagerAdapter {

    private var mContext: Context? = null
    /**
     * Page count set by setCount; 0 means getCount falls back to the length of mNames.
     */
    private var mCount: Int = 0
    var mRaceHeaders: MutableList<RaceHeaderObject> = mutableListOf()
    var mNames: Array<String>? = null

    /**
     * names sets the titles, and the page count unless setCount has set one. raceHeaders needs at least as many entries as names,
     * because getItem indexes it by page position.
     */
    fun setRaceHeaders(names: Array<String>?, raceHeaders: MutableList<RaceHeaderObject>)
    {
        this.mNames = names
        this.mRaceHeaders = raceHeaders
    }

    override fun getItem(position: Int): Fragment {
        // Example: with 3 names and setCount(5), position 4 reads mRaceHeaders[1] (4 % 3), so
        // pages past the last name repeat earlier headers.
        val currentRaceHeader = mRaceHeaders[position % mNames!!.size]

        return RaceHeaderFragment.newInstance(
                mContext,
                currentRaceHeader.RaceHeaderType,
                currentRaceHeader.RaceOrdinal,
                currentRaceHeader.RaceTrackId,
                currentRaceHeader.RaceTrackName,
                currentRaceHeader.RaceTrackDistance,
                currentRaceHeader.RaceName,
                currentRaceHeader.RaceTime,
                currentRaceHeader.RaceConditions,
                currentRaceHeader.RacePurse,
                currentRaceHeader.RaceResultFinalTime,
                currentRaceHeader.RaceTrackState,
                currentRaceHeader.RaceWagerText,
                currentRaceHeader.RaceVideoPlayer,
                currentRaceHeader.DistanceImageSrc,
                currentRaceHeader.RaceSurfaceTypeDesc)
    }

    override fun getCount(): Int {
        val size = mNames!!.size
        return if (mCount > 0) mCount else size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mNames!![position % mNames!!.size]
    }

    fun setCount(count: Int) {
        // Values outside 1..10 are ignored, which leaves the current count and the pager
        // unchanged.
        if (count > 0 && count <= 10) {
            mCount = count
            notifyDataSetChanged()
        }
    }

    override fun getIconResId(index: Int): Int {
        return 0;
    }

    fun setContext(context: Context?)
    {
        this.mContext = context
    }
}
