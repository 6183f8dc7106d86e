/*
 * Sizes a FrameLayout to the full screen width, with its height derived from an aspect ratio.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.LinearLayout

object LayoutHelper {

    var ASPECT_169 = 1.777
    var ASPECT_1610 = 1.6
    var ASPECT_43 = 1.333
    var ASPECT_149 = 1.55

    fun SetLayoutAspectRatio(aspectR : Double, frameLayout : FrameLayout, activity: Activity){
        val metrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)

        val width = metrics.widthPixels
        // For example, a width of 1080 with ASPECT_169 gives 1080 / 1.777 ≈ 607.76, which toInt
        // truncates to 607.
        val height = width / aspectR

        val lytParams = LinearLayout.LayoutParams(width, height.toInt())
        frameLayout.layoutParams = lytParams
    }
}
