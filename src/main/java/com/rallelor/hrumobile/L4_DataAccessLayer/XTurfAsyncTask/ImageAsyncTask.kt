/*
 * Downloads an image by id and type on a background thread and passes the Bitmap to an
 * ImageFetchDelegate. It calls error instead when the request throws an IOException or returns
 * something other than a Bitmap. fromX, true by default, chooses between the two image endpoints.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask

import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.ImageFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.ResourceServiceClient
import java.io.IOException

class ImageAsyncTask(private val runner: ImageFetchDelegate) : AsyncTask<Any, Any, Bitmap?>() {
    var imageId: Int = runner.imageId
    var imageType: Int = runner.imageType
    /**
     * Not taken from the delegate; set it to false before execute to fetch from GETIMAGE_M instead
     * of GETIMAGE_X.
     */
    var fromX: Boolean = true

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Any): Bitmap? {
        return try {
            val getParams: MutableMap<String, Any> = HashMap()
            getParams["id"] = imageId
            getParams["type"] = imageType
            val response: Any? = if (fromX) ResourceServiceClient.getInstance().fetchContentResponse(ResourceServiceClient.ResourceEndpoints.GETIMAGE_X, getParams)
                                    else                                       {
                                                                                    getParams["type"] = imageType
                                                                                    ResourceServiceClient.getInstance().fetchContentResponse(ResourceServiceClient.ResourceEndpoints.GETIMAGE_M, getParams)
                                                                                }
            // Any non-Bitmap response, including null, becomes null and so leads to an error
            // callback.
            if (response is Bitmap) response else null
        } catch (e: IOException) {
            Log.d(javaClass.name, e.toString())
            null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Bitmap?) {
        runner.run {
            if (result != null) {
                load(result)
            } else {
                error()
            }
        }
    }

}
