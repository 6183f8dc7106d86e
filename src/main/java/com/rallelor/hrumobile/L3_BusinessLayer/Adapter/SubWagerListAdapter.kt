package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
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
import com.rallelor.hrumobile.L1_ClientLayer.Activity.UtilImageScaler
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class SubWagerListAdapter /**
 * Constructor
 *
 * @param classContext The current context.
 * @param _textViewResourceId The resource ID for a layout file to use when
 * instantiating views.
 * @param _items The objects to represent in the ListView.
 * @param _from A list of object fields which should be used to populate the views (specified by
 * _to).
 * @param _to The views that should display the fields, specified by a resource ID.
 */
(classContext: Context, // The resource indicating what views to inflate to display the content of this
    // array adapter.
    private val _textViewResourceId: Int, // The objects to represent in the ListView.
    private val _items: MutableList<Any>, private val _from: Array<String>, // A private array of TextView IDs used to locate views.
    private val _to: IntArray
) : ArrayAdapter<Any>(classContext, _textViewResourceId, _items) {
    var classContext: Context

    private inner class GetImageFromServer(var imageViewIn: ImageView) : AsyncTask<String?, Void, List<Bitmap?>>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): List<Bitmap?> {
            val urls: MutableList<Bitmap?> = ArrayList()
            for (url in params) {
                urls.add(downloadImage(url!!))
            }
            return urls
        }

        private fun downloadImage(url: String): Bitmap? {
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution. Downscaling happens only after
            // download.
            options.inSampleSize = 1
            var bmp: Bitmap? = null
            var `in`: InputStream? = null
            try {
                `in` = getHttpConnection(url)
                bmp = BitmapFactory.decodeStream(`in`, null, options)
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    if (`in` != null) {
                        `in`.close()
                    }
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
            return bmp
        }

        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var resibo: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                // This sets a process-wide property, so keep-alive is turned off for every later
                // HTTP connection, not just this one.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                // Any status other than 200 returns a null stream. The bitmap then decodes to
                // null, and the null check in onPostExecute throws and is caught, so no image is
                // set.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    resibo = httpConnection.inputStream
                } else {
                    httpConnection.disconnect()
                }
            } catch (e: Exception) {
                (connection as? HttpURLConnection)?.disconnect()
                e.printStackTrace()
            }
            return resibo
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: List<Bitmap?>) {
            // Only the first bitmap is used. It is scaled so its width fills the screen minus the
            // view's horizontal margins. For example, a 1080 px screen, 20+20 margins and a 520 px
            // bitmap give (1080-40)/520 = 2.0. The view's layout params must be
            // LinearLayout.LayoutParams, or the cast throws and no image is set.
            if (imageViewIn.tag !== this) return
            try {
                //load just first image
                val bm = result.get(0)

                //Get the screen Size
                val screenWidth = classContext.resources.displayMetrics.widthPixels

                //Get Margins from the element
                val margins = (imageViewIn.layoutParams as LinearLayout.LayoutParams)
                    .run { leftMargin + rightMargin }

                //Set Scaler
                val scaler = (screenWidth - margins) / bm!!.width.toFloat()

                //Resize Image
                val resultBitmap: Bitmap =
                    UtilImageScaler.ScaleBitmap(bm, scaler)

                //Draw Image
                imageViewIn.setImageBitmap(resultBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun refill(items: List<Any>?) {
        _items.clear()
        // Null input throws after the list has already been cleared.
        _items.addAll(items!!)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(_textViewResourceId, null)
        }
        // Get the value from associated list view.
        val subwager = _items.get(position) as Content?
        if (subwager != null) {
            try {
                //  DATA-BINDING
                // Iterate array of object properties to set data
                // Populate the data into the TextView using the data reference.
                val parentContainer =
                    convertView!!.findViewById<View>(R.id.sub_wager_option) as LinearLayout
                // Field names in _from are matched exactly. "getIdString" tags the container,
                // "getFirstContentImage" starts a download, and every other name writes text into
                // the view at _to[i].
                for (i in _from.indices) {
                    if (_from[i].compareTo("getIdString") == 0) {
                        parentContainer.tag = subwager.idString
                    } else if (_from[i].compareTo("getFirstContentImage") == 0) {
                        val imgContainer =
                            convertView.findViewById<View>(R.id.sub_wager_image) as ImageView
                        // Each bind starts a new download aimed at this row's image view.
                        val task = GetImageFromServer(imgContainer)
                        imgContainer.tag = task
                        task.execute(subwager.firstContentImage)
                    } else if (i - 1 <= _to.size) {
                        // _to is indexed by the same i as _from, so both arrays must keep matching
                        // positions, even for entries that use no text view.
                        val objectText = convertView.findViewById<View>(_to[i]) as TextView
                        if (_from[i].compareTo("getTitleText") == 0) {
                            // The same placeholder is shown when the title, its translation list,
                            // or that list's entries are missing. Otherwise only the first
                            // translation is shown.
                            if (subwager.titleText != null) {
                                if (subwager.titleText!!.textTranslations != null) {
                                    if (subwager.titleText!!.textTranslations!!.size > 0) {
                                        objectText
                                            .setText(
                                                subwager.titleText!!.textTranslations!!.get(0).value
                                            )
                                    } else {
                                        objectText.setText("T\u000bTULO")
                                    }
                                } else {
                                    objectText.setText("T\u000bTULO")
                                }
                            } else {
                                objectText.setText("T\u000bTULO")
                            }
                        } else {
                            // Any field name other than "getTitleText" shows firstContentDetail.
                            objectText.setText(subwager.firstContentDetail)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception stops binding part-way. It is logged, and the row is still
                // returned.
                Log.e(TAG, "Error al leer la informacion " + e.message)
            }
        }
        return convertView!!
    }

    /**
     * Disables the items of the list.
     * @param position position selected
     * @return always false
     */
    override fun isEnabled(position: Int): Boolean {
        // Rows are never clickable or selectable.
        return false
    }

    companion object {
        // TAG for log
        private const val TAG = "ListObjectAdapter"

        protected val LAYOUT_INFLATER_SERVICE: String? = null
    }

    init {
        this.classContext = classContext
    }
}
