/*
 * Feeds a fragment pager from two parallel lists, image URL strings and optional bitmaps. Each
 * page becomes an ImageFragment built from the URL and bitmap at the same index, and the page
 * title is the URL itself. setImages replaces both lists at once.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ImageFragment
import com.viewpagerindicator.IconPagerAdapter

class ImageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!), IconPagerAdapter {
    var mUrls: ArrayList<String> = ArrayList<String>()
    var mBits: ArrayList<Bitmap?> = ArrayList<Bitmap?>()
    @JvmName("mUrls_") fun getMUrls() = mUrls
    @JvmName("mUrls_") fun setMUrls(urls: ArrayList<String>) { mUrls = urls }
    @JvmName("mBits_") fun getMBits() = mBits
    private var mCount = 0
    @Suppress("UNCHECKED_CAST")
    fun setImages(urls: ArrayList<out String?>, bitmaps: ArrayList<out Bitmap?>) {
        mUrls = urls as ArrayList<String>
        mBits = bitmaps as ArrayList<Bitmap?>
    }

    /**
     * Both lists are indexed with the URL count, so the bitmap list must be at least as long as
     * the URL list. For example, with 3 URLs, position 4 maps to index 1 in both.
     */
    override fun getItem(position: Int): Fragment {
        val img: String = mUrls.get(position % mUrls.size)
        return ImageFragment.newInstance(img, mBits.get(position % mUrls.size))
    }

    override fun getCount(): Int {
        return mUrls.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mUrls.get(position % mUrls.size)
    }

    override fun getIconResId(index: Int): Int {
        return 0
    }

    /**
     * Accepts only 1 to 10. Any other value leaves the count as it was and triggers no refresh.
     */
    fun setCount(count: Int) {
        if (count > 0 && count <= 10) {
            mCount = count
            notifyDataSetChanged()
        }
    }
}
