/*
 * Binds a list of Content news items into rows that show a title, intro text, date, an image and a
 * detail arrow. Row images are fetched in the background by GetImageFromServer and cached in
 * savedImages by position, so later bindings of the same row reuse the bitmap. refill swaps in new
 * items and allocates a fresh cache. A row whose details flag is "1" opens NewsDetailActivity with
 * the item's id when tapped.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NewsDetailActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class NewsListAdapter(var classContext: Context,
                      private val _textViewResourceId: Int, private val _items: MutableList<Content>,
                      private val _from: Array<String>, private val _to: IntArray ) : ArrayAdapter<Content>(classContext, _textViewResourceId, _items) {

    companion object {
        protected val LAYOUT_INFLATER_SERVICE: String? = null
        private val TAG = "ListObjectAdapter"
    }

    /**
     * One cached bitmap slot per row, indexed by list position. It is sized from the item
     * count at construction and again on each refill.
     */
    var savedImages = arrayOfNulls<Bitmap?>(_items.size)

    /**
     * Items must be non-null, because the !! throws otherwise. The new cache array means downloads
     * still running write into the old array and no longer reach the screen (see onPostExecute).
     */
    fun refill(items: List<Content>?) {
        _items.clear()
        _items.addAll(items!!)
        savedImages = arrayOfNulls<Bitmap?>(_items.size)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        if (v == null) {
            val vi: LayoutInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = vi.inflate(_textViewResourceId, null)
        }
        val row: Content = _items[position]
        try {
            val relativeLayout: LinearLayout = v!!.findViewById<View>(R.id.list_item_block) as LinearLayout
            val arrowImage: ImageView = v!!.findViewById<View>(R.id.list_item_arrow) as ImageView
            // The click listener receives the clicked view, so the news id is carried in its tag
            // and read back there.
            relativeLayout.tag = row.idString
            relativeLayout.setOnClickListener {
                val intent: Intent = Intent(classContext, NewsDetailActivity::class.java)
                intent.putExtra("NewsId", it.tag.toString())
                classContext.startActivity(intent)
            }
            var newsImage : ImageView = v!!.findViewById<View>(R.id.list_item_news_image) as ImageView
            // Clears any image left on a recycled view, so the previous row's picture does not
            // show while this row's download is pending.
            newsImage.setImageDrawable(null)
            // Records which row this ImageView currently shows, so a finished download can check
            // that it still belongs here.
            newsImage.tag = position
            if ( savedImages[position] != null ) {
                newsImage.setImageBitmap(savedImages[position])
                // Makes the image square by copying its current width into its height.
                newsImage.layoutParams.height = newsImage.width
            } else {
                val async : GetImageFromServer = GetImageFromServer(newsImage, position)
                async.execute(row.firstContentImage)
            }
            // Only the exact string "1" enables navigation. Otherwise the listener set above is
            // removed and the arrow is hidden with INVISIBLE, which keeps its space in the layout.
            if (!row.hasContentDetailsString.equals("1")) {
                relativeLayout.setOnClickListener(null)
                arrowImage.visibility = View.INVISIBLE
            } else {
                arrowImage.visibility = View.VISIBLE
            }
            val description = v!!.findViewById<View>(R.id.list_item_description) as TextView
            description.text = row.introText_2
            val title = v.findViewById<View>(R.id.list_item_title) as TextView
            title.text = row.titleText_2
            val date = v.findViewById<View>(R.id.list_item_date) as TextView
            date.text = row.dateFormated
        } catch (e: Exception) {
            Log.e(TAG, "Error al leer la informacion " + e.message)
        }
        return v!!
    }

    /**
     * The list treats no row as selectable, so taps work only through the block's own click
     * listener.
     */
    override fun isEnabled(i: Int): Boolean {
        return false
    }

    @SuppressLint("StaticFieldLeak")
    private inner class GetImageFromServer(var imageViewIn: ImageView,
                                           var position: Int) : AsyncTask<String, Void, List<Bitmap?>>() {

        /**
         * Captures the cache array that exists when the task is created. If refill later replaces
         * savedImages, the result lands in the old array.
         */
        private val cache = savedImages

        fun UpdatePos(pos: Int) {
            position = pos
        }

        /**
         * Returns one entry per URL, with null for a failed download. getView passes a single URL,
         * so only index 0 is read.
         */
        override fun doInBackground(vararg urls: String?): List<Bitmap?> {
            val retList : MutableList<Bitmap?> = arrayListOf()
            urls.forEach { data ->
                val imgResponse: Bitmap? = downloadImage(data!!)
                retList.add(imgResponse)
            }

            return retList
        }

        override fun onPostExecute(bitmaps: List<Bitmap?>) {
            try {
                // The bitmap is stored before the checks. For example, a task for position 3 that
                // finishes after the view was rebound to position 7 sees tag 7: the bitmap is
                // cached for row 3 but not drawn.
                cache[position] = bitmaps[0]
                if (cache !== savedImages || imageViewIn.tag != position) return
                imageViewIn.setImageBitmap(bitmaps[0])
                imageViewIn.layoutParams.height = imageViewIn.width
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns null when no stream was obtained or the data could not be decoded. inSampleSize
         * 1 decodes at full size.
         */
        private fun downloadImage(url: String): Bitmap? {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inSampleSize = 1
            var bitmap: Bitmap? = null
            var iStream : InputStream? = null
            try {
                iStream = this.getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(iStream, null, options)
                if ( iStream != null )
                    iStream.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream : InputStream? = null
            val url: URL = URL(urlString)
            val connection: URLConnection = url.openConnection()
            try {
                System.setProperty("http.keepAlive", "false")
                val httpConnection: HttpURLConnection = connection as HttpURLConnection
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
