/*
 * Adapts a list of RaceParticipant into cards through HRUBaseAdapter, grouping rows by whether
 * each participant already has a result. It also maps numeric ids to logo drawables and can report
 * whether any participation is still without a result. The inner GetImageFromServer task fetches
 * one image over HTTP GET on a background thread, decodes it at reduced size, and sets it on the
 * given ImageView on the main thread, optionally with a background resource. A failure at any step
 * yields a null bitmap, and the view is then left unchanged.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.R

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList

class CardBaseAdapter(context: Context, objectList: List<RaceParticipant>) :
        HRUBaseAdapter<RaceParticipant>(context, objectList as MutableList<RaceParticipant>){

    override fun getHeaderId(position: Int): Long {
        // participants with a result go under header 0, upcoming ones under header 1
        val selected: RaceParticipant = objectList[position]!!
        return if (selected.result != null) {
            (0L)
        } else {
            1L
        }
    }

    /**
     * Stops at the first participant whose result is null and returns true; an empty list or one
     * where every result is set returns false.
     */
    fun hasNextParticipations() : Boolean {
        val selected = objectList
        for (k in selected)
        {
            if (k!!.result == null) {
                return true
            }
        }
        return false
    }
    /**
     * Every check runs, and a match overwrites the default, so an id not listed keeps the general
     * logo; for example, id 13 gives logo_piedras and id 2 gives logo_sint_general.
     */
    fun getRaceTrackLogo(convertView: View,id:Int): Drawable {
        var d = convertView.resources.getDrawable(R.drawable.logo_sint_general)
        if(id == 1) d = convertView.resources.getDrawable(R.drawable.logo_maronas)
        if(id == 13) d = convertView.resources.getDrawable(R.drawable.logo_piedras)
        if(id == 4) d = convertView.resources.getDrawable(R.drawable.logo_sint_colonia)
        if(id == 16) d = convertView.resources.getDrawable(R.drawable.logo_sint_melo)
        if(id == 21) d = convertView.resources.getDrawable(R.drawable.logo_sint_paysandu)
        if(id == 9) d = convertView.resources.getDrawable(R.drawable.logo_sint_florida)
        if(id == 22) d = convertView.resources.getDrawable(R.drawable.logo_sint_rocha)
        if(id == 8) d = convertView.resources.getDrawable(R.drawable.logo_sint_flores)
        return d!!
    }
    /**
     * Assigns a fresh empty list instead of mutating the list passed to the constructor, so the
     * caller's list keeps its items; the views are refreshed afterwards.
     */
    fun clear(){
        objectList = ArrayList()
        notifyDataSetChanged()
    }

    inner class GetImageFromServer @JvmOverloads constructor( @field:SuppressLint("StaticFieldLeak") var imageViewIn: ImageView, var name: String, var imageBackround: Int = 0) : AsyncTask<String, Void, Bitmap>() {

        // downloads the image at the url given as name; the execute arguments are not used
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg p0: String): Bitmap? {
            val drawables = ArrayList<Bitmap?>()
            for (url in arrayOf(name)) {
                drawables.add(downloadImage(url))
            }
            return drawables[0]
        }

        /**
         * Runs on the main thread; a null bitmap means the download or decode failed, so the
         * ImageView keeps whatever it showed before.
         */
        override fun onPostExecute(drawable: Bitmap?) {
            if (drawable == null)
                return
            try {
                imageViewIn.setImageBitmap(drawable)
                if (imageBackround != 0)
                    imageViewIn.setBackgroundResource(imageBackround)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun downloadImage(url: String): Bitmap? {
            var bitmap: Bitmap? = null
            var inputStream: InputStream? = null
            val options = BitmapFactory.Options()
            // A sample size of 4 makes the decoder return a quarter of the width and height, so an
            // 800x600 image decodes to 200x150.
            options.inSampleSize = 4
            try {
                inputStream = getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                // The stream is closed only after a successful decode; any exception is printed
                // and the method returns null.
                inputStream?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()

            try {
                // Turns off HTTP keep-alive through a process-wide system property before
                // connecting.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()

                // Only a 200 response hands back the stream; any other code disconnects, and a
                // thrown exception is printed, so in both cases the method returns null.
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
