/*
 * Resizes a bitmap by one uniform factor, with filtering, so its aspect ratio is kept apart from
 * rounding.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.graphics.Bitmap

object UtilImageScaler {
    @JvmStatic
    fun ScaleBitmap(bm: Bitmap, scalingFactor: Float): Bitmap {
        val originalHeight = bm.height
        val originalWidth = bm.width
        // Scaled sizes are truncated: a height of 101 at factor 0.5 gives 50.5, stored as 50.
        val newHeight = (originalHeight.toFloat() * scalingFactor).toInt()
        val newWidth = (originalWidth.toFloat() * scalingFactor).toInt()
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
    }
}
