package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.TouchImageView

import kotlin.jvm.JvmStatic

/**
 * Shows a single zoomable image centered in a full-size layout.
 */
class ImageFragment  : Fragment()  {

    private var mUrlContent: String? = ""
    private var downloadedImage: Bitmap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A photo is too large for the saved state, so the fragment, with its bitmap, is kept
        // through a rotation instead.
        retainInstance = true

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            mUrlContent = savedInstanceState.getString(KEY_CONTENT)
        }
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View? {


        val mImg = TouchImageView(requireActivity())
        // CENTER_CROP fills the view and crops whatever overflows.
        mImg.setScaleType(ImageView.ScaleType.CENTER_CROP)
        mImg.setLayoutParams((LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)))
        // The bitmap comes from newInstance. A fragment restored after the process ended has
        // none and shows nothing.
        mImg.setImageBitmap(downloadedImage)


        val toback = LinearLayout(activity)
        toback.setLayoutParams((LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)))

        toback.gravity = Gravity.CENTER

        toback.addView(mImg)

        return toback

    }

    override fun onSaveInstanceState(outState:Bundle) {
        outState.putString(KEY_CONTENT, mUrlContent)
        super.onSaveInstanceState(outState)
    }

    companion object {

        private const val KEY_CONTENT = "ImageFragment:Content"

        @JvmStatic
        fun newInstance(urlContent: String?, bmContent: Bitmap?): ImageFragment {
            // Values go into fields rather than fragment arguments. A fragment recreated by the
            // system gets only the url back, from the saved state read in onCreate.
            val f = ImageFragment()
            f.mUrlContent = urlContent
            f.downloadedImage = bmContent
            return f
        }


    }
}
