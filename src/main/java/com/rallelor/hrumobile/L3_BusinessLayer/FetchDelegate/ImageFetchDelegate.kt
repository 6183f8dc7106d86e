package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import android.graphics.Bitmap
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.ImageAsyncTask

class ImageFetchDelegate : BaseFetchDelegate<Bitmap?>() {
    var imageId = 0
    var imageType = 0
    private var fromX = false
    /**
     * The request uses imageId and imageType, which the caller sets, plus fromX.
     */
    public override fun run() {
        super.run()
        val task = ImageAsyncTask(this)
        task.imageId = imageId
        task.imageType = imageType
        task.fromX = fromX
        task.execute()
    }

    override fun load(image: Bitmap?) {
    }
}
