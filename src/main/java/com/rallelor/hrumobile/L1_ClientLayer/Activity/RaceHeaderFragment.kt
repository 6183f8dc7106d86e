/*
 * Builds the header view shown above a race listing, picking a layout by a header-type string and
 * filling it from race data held as nullable strings. newInstance copies those strings onto the
 * fields. onSaveInstanceState writes them to the bundle under fixed keys, and onCreate reads them
 * back, so the two key lists must stay identical. onCreateView reads the fields: type "0" shows an
 * upcoming race with track logo, distance image, name and time; "2" shows a result with final time
 * and track state; "3" shows wager text; any other value shows conditions and purse. A bitmap
 * downscaling helper and an AsyncTask that downloads an image into an adapter header holder
 * complete the class.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RaceResultsListAdapter
import com.rallelor.hrumobile.R

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Every field starts as an empty string but may become null, either through newInstance or through
 * a bundle key that is missing. onCreateView dereferences several fields with !!, so those fields
 * must be non-null before the view is built.
 */
class RaceHeaderFragment : Fragment() {
    /**
     * Selects the layout in onCreateView by exact string match against "0", "2" and "3", with any
     * other value taken as the default branch; a null value throws there.
     */
    private var RaceHeaderType: String? = ""
    private var RaceOrdinal: String? = ""
    private var RaceTrackId: String? = ""
    private var RaceTrackName: String? = ""
    private var RaceTrackDistance: String? = ""
    private var RaceName: String? = ""
    private var RaceTime: String? = ""
    private var RaceConditions: String? = ""
    private var RacePurse: String? = ""
    private var RaceResultFinalTime: String? = ""
    private var RaceResultTrackState: String? = ""
    private var RaceWagerText: String? = ""
    private var RaceUrlStreaming: String? = ""
    private var DistanceImageSrc: String? = ""
    private var RaceSurfaceType: String? = ""

    /**
     * Runs before onCreateView, so restored values are in place before any view reads them. On a
     * first creation the bundle is null and the values set by newInstance are kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // The flag written under KEY_CONTENT in onSaveInstanceState marks a bundle that holds
            // this fragment's own keys. Without the flag every field keeps its current value.
            if (savedInstanceState.containsKey(KEY_CONTENT)) {
                RaceHeaderType = savedInstanceState.getString("raceHeaderType")
                RaceOrdinal = savedInstanceState.getString("raceOrdinal")
                RaceTrackId = savedInstanceState.getString("raceTrackId")
                RaceTrackName = savedInstanceState.getString("raceTrackName")
                RaceTrackDistance = savedInstanceState.getString("raceTrackDistance")
                RaceName = savedInstanceState.getString("raceName")
                RaceTime = savedInstanceState.getString("raceTime")
                RaceConditions = savedInstanceState.getString("raceConditions")
                RacePurse = savedInstanceState.getString("racePurse")
                RaceResultFinalTime = savedInstanceState.getString("raceFinalTime")
                RaceResultTrackState = savedInstanceState.getString("raceTrackState")
                RaceWagerText = savedInstanceState.getString("raceWagerText")
                RaceUrlStreaming = savedInstanceState.getString("raceUrlStreaming")
                DistanceImageSrc = savedInstanceState.getString("distanceImageSrc")
                RaceSurfaceType = savedInstanceState.getString("raceSurfaceType")
            }
        }
    }

    /**
     * Inflates one of four layouts. The rootView1–3 variables hold the view built by each branch,
     * and the final selection below picks the one matching RaceHeaderType.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        var rootView1: View? = null
        var rootView2: View? = null
        var rootView3: View? = null

        // compareTo(...) == 0 is plain string equality here. The header type, track id, distance
        // and time are all dereferenced with !! in this branch.
        if (RaceHeaderType!!.compareTo("0") == 0) {
            rootView1 = inflater.inflate(R.layout.race_header_one, container, false)

            val listItemPosition = rootView1.findViewById<View>(R.id.list_item_position) as TextView
            listItemPosition.text = RaceOrdinal

            //logo sinttra de fondo
            val listItemRacetrack = rootView1.findViewById<View>(R.id.racetrack_specific) as TextView
            // Defaults to the general logo and keeps the layout's racetrack text. A matching track
            // id swaps in that track's white logo and blanks the text so only the logo shows. Ids
            // with no match keep both defaults.
            var logoSinttra = resources.getDrawable(R.drawable.logo_sint_general)

            if (RaceTrackId!!.compareTo("1") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_maronas_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("13") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_piedras_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("4") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_colonia_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("16") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_melo_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("21") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_paysandu_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("9") == 0) { //florida
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_florida_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("22") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_rocha_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("8") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_flores_blanco)
                listItemRacetrack.text = ""
            }
            val listItemRaceTrack = rootView1.findViewById<View>(R.id.list_item_raceTrack) as ImageView
            listItemRaceTrack.setImageDrawable(logoSinttra)

            // Filled with a drawable whose name is built from the track id and the trimmed
            // distance, or cleared when no such drawable exists.
            val listItemRaceDistance = rootView1.findViewById<View>(R.id.list_item_raceDistance) as ImageView

            // recorta espacios y caracteres de control en ambos extremos
            val distance = RaceTrackDistance!!.replace("mts", "")
            val length = distance.length
            var i = 0
            var startFound = false
            var endIndex = length - 1
            while (i <= endIndex) {
                // Two pointers trim the string: i moves right past characters at or below code 32,
                // then endIndex moves left the same way. Example: " 1200mts " becomes " 1200 "
                // after the replace, and the loop ends with i = 1 and endIndex = 4.
                val startCharMatch = if (startFound) distance[endIndex].toInt() <= 32 else distance[i].toInt() <= 32
                if (!startFound) {
                    if (!startCharMatch) {
                        startFound = true
                    } else {
                        i++
                    }
                } else {
                    if (!startCharMatch)
                        break
                    endIndex--
                }
            }
            // subSequence's end is exclusive, hence endIndex + 1. If the string is all blanks, i
            // passes endIndex and the result is empty.
            var distanceTemp = distance.subSequence(i, endIndex + 1).toString()

            // An empty or blank distance is named "0", so the lookup below tries a name such as
            // "hip1_0" rather than one ending in "_".
            if (distanceTemp.compareTo("") == 0)
                distanceTemp = "0"

            val resID: Int
            // Only surface "C" adds a suffix to the name. For track "1", distance "1200" and
            // surface "C", the lookup is "hip1_1200_C"; any other surface gives "hip1_1200". A
            // null surface also falls into the else branch here.
            if (RaceSurfaceType == "C") {
                resID = resources.getIdentifier("hip" + RaceTrackId + "_" + distanceTemp
                        + "_" + RaceSurfaceType, "drawable", requireActivity().packageName)
            }
            else {
                resID = resources.getIdentifier("hip" + RaceTrackId + "_" + distanceTemp, "drawable", requireActivity().packageName)
            }

            // Resources.getIdentifier returns 0 when no drawable has that name, and the image is
            // then cleared rather than left with stale content.
            if (resID == 0) {
                listItemRaceDistance.setImageDrawable(null)
            } else {
                listItemRaceDistance.setImageResource(resID)
            }

            var listItemTrackName = rootView1.findViewById<View>(R.id.race_name) as TextView
            listItemTrackName.text = RaceName

            var listItemWagerByPosition = rootView1.findViewById<View>(R.id.race_date) as TextView
            listItemWagerByPosition.text = "HORA: " + RaceTime
            var wagerLink = rootView1.findViewById<View>(R.id.wager_link) as TextView

            if (RaceTime!!.compareTo("SUSPENDIDA") == 0) {
                // si es 'SUSPENDIDA' se ocultan la hora y el enlace de apuesta
                listItemWagerByPosition.visibility = View.INVISIBLE
                wagerLink.visibility = View.INVISIBLE
            } else {
                listItemWagerByPosition.visibility = View.VISIBLE
            }
        }
        else if (RaceHeaderType!!.compareTo("2") == 0) {
            // Result header. Unlike type "0", the track name is shown as text until a known track
            // id replaces it with a logo.
            rootView2 = inflater.inflate(R.layout.race_result_header_one, container, false)

            val listItemPosition: TextView = rootView2.findViewById(R.id.list_item_position)
            listItemPosition.text = RaceOrdinal

            //logo sinttra de fondo
            val listItemRacetrack = rootView2.findViewById<View>(R.id.racetrack_specific) as TextView
            var logoSinttra = resources.getDrawable(R.drawable.logo_sint_general)

            // Set before the id checks, so a matched id blanks this text and any other id leaves
            // the track name visible.
            listItemRacetrack.text = RaceTrackName

            //logo sinttras
            if (RaceTrackId!!.compareTo("1") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_maronas_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("13") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_piedras_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("4") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_colonia_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("16") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_melo_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("21") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_paysandu_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("22") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_rocha_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("9") == 0) { //florida
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_florida_blanco)
                listItemRacetrack.text = ""
            }
            if (RaceTrackId!!.compareTo("8") == 0) {
                logoSinttra = resources.getDrawable(R.drawable.logo_sint_flores_blanco)
                listItemRacetrack.text = ""
            }

            val listItemRaceTrack: ImageView = rootView2.findViewById(R.id.list_item_raceTrack)
            listItemRaceTrack.setImageDrawable(logoSinttra)

            val listItemRaceDistance: ImageView = rootView2.findViewById(R.id.list_item_raceDistance)
            // recorta espacios y caracteres de control en ambos extremos
            val distance = RaceTrackDistance!!.replace("mts", "")
            val length = distance.length
            var i = 0
            var startFound = false
            var endIndex = length - 1
            while (i <= endIndex) {
                val startCharMatch = if (startFound) distance[endIndex].toInt() <= 32 else distance[i].toInt() <= 32
                if (!startFound) {
                    if (!startCharMatch) {
                        startFound = true
                    } else {
                        i++
                    }
                } else {
                    if (!startCharMatch)
                        break
                    endIndex--
                }
            }
            val distanceTemp = distance.subSequence(i, endIndex + 1).toString()
            // Same blank-to-"0" rule as in type "0", but this branch never adds the surface suffix
            // to the drawable name.
            val distanceTemp2 = if (distanceTemp.compareTo("") == 0) "0" else distanceTemp
            val resID = resources.getIdentifier("hip" + RaceTrackId + "_" + distanceTemp2, "drawable", requireActivity().packageName)

            if (resID == 0) {
                listItemRaceDistance.setImageDrawable(null)
            } else {
                listItemRaceDistance.setImageResource(resID)
            }

            var listItemTrackName = rootView2.findViewById<View>(R.id.race_name) as TextView
            listItemTrackName.text = RaceName

            var listItemWagerByPosition = rootView2.findViewById<View>(R.id.race_final_time) as TextView
            listItemWagerByPosition.text = RaceResultFinalTime

            var listItemRaceResultTrackState = rootView2.findViewById<View>(R.id.race_track_state) as TextView
            listItemRaceResultTrackState.text = "Césped" + "/" + RaceResultTrackState

            // Sets the final track-state text. An empty surface shows only the state, and
            // otherwise the text reads surface/state, e.g. "C/Pesada". A null surface throws on
            // .length.
            if (RaceSurfaceType!!.length == 0) {
                listItemRaceResultTrackState.text = RaceResultTrackState
            } else {
                listItemRaceResultTrackState.text = RaceSurfaceType + "/" + RaceResultTrackState
            }

        } else {
            // Default branch for every type other than "0" and "2", including "3". It shows the
            // race conditions and the purse.
            rootView3 = inflater.inflate(R.layout.race_header_two, container, false)

            var raceConditions: TextView = rootView3.findViewById(R.id.race_conditions)
            raceConditions.text = RaceConditions

            var phmnr: TextView = rootView3.findViewById(R.id.race_phmnr)
            phmnr.text = RacePurse

        }
        // Picks the view built by the branch that ran. The conditions here repeat those above, so
        // the matching variable is always non-null and the !! holds.
        val rootView: View = if (RaceHeaderType!!.compareTo("0") == 0) {
            rootView1!!
        }
        else if (RaceHeaderType!!.compareTo("2") == 0) {
            rootView2!!
        }
        else {
            rootView3!!
        }

        // Type "3" returns the wager layout, race_header_three, in place of the view chosen above.
        if (RaceHeaderType!!.compareTo("3") == 0) {
            val rootView4 = inflater.inflate(R.layout.race_header_three, container, false)

            val raceWagerText = rootView4.findViewById<View>(R.id.wager_item) as TextView
            raceWagerText.text = RaceWagerText

            val wagerTitle = rootView4.findViewById<View>(R.id.wager_title) as TextView

            return rootView4
        }
        else {
            return rootView
        }
    }

    /**
     * Decodes a drawable at 1/inSampleSize of its size using integer sampling plus density
     * scaling. The result has no density, so it is not rescaled again when drawn.
     */
    private fun downscaleBitmapUsingDensities(inSampleSize: Int, imageResId: Int): Bitmap {

        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        options.inDensity = 1
        options.inTargetDensity = 1

        // Finds the largest power of two not above the requested factor. For 6 this is 4; for 8 it
        // is 8; for a value of 1 or less it stays 1.
        while (options.inSampleSize * 2 <= inSampleSize) {
            options.inSampleSize *= 2
        }

        // For 6, the densities become target 4 and source 6, which scales the 1/4 sample by 2/3
        // for a total of 1/6. A power-of-two request leaves both densities at 1, so no extra
        // scaling occurs.
        if (options.inSampleSize != inSampleSize) {
            // the remaining scale factor is applied through the densities
            options.inTargetDensity = options.inSampleSize
            options.inDensity = inSampleSize
        }

        val downscaledBitmap = BitmapFactory.decodeResource(resources,
            imageResId, options)
        downscaledBitmap.density = Bitmap.DENSITY_NONE

        return downscaledBitmap

    }

    /**
     * Writes the same key set that onCreate restores; a field added to one method needs the
     * matching key in the other.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the bundle as holding this fragment's state; onCreate checks only for this key
        // before reading the strings.
        outState.putBoolean(KEY_CONTENT, true)
        outState.putString("raceHeaderType", RaceHeaderType)
        outState.putString("raceOrdinal", RaceOrdinal)
        outState.putString("raceTrackId", RaceTrackId)
        outState.putString("raceTrackName", RaceTrackName)
        outState.putString("raceTrackDistance", RaceTrackDistance)
        outState.putString("raceName", RaceName)
        outState.putString("raceTime", RaceTime)
        outState.putString("raceConditions", RaceConditions)
        outState.putString("racePurse", RacePurse)
        outState.putString("raceFinalTime", RaceResultFinalTime)
        outState.putString("raceTrackState", RaceResultTrackState)
        outState.putString("raceWagerText", RaceWagerText)
        outState.putString("raceUrlStreaming", RaceUrlStreaming)
        outState.putString("distanceImageSrc", DistanceImageSrc)
        outState.putString("raceSurfaceType", RaceSurfaceType)
    }

    /**
     * Loads the image at url off the main thread and shows it in the distance ImageView of the
     * given adapter header holder. The ImageView is captured at construction.
     */
    private inner class GetDistanceImageFromServer(holderParam: RaceResultsListAdapter.HeaderViewHolder, url: String) : AsyncTask<String, Void, Bitmap>() {

        var imageViewIn: ImageView? = holderParam.list_item_raceDistance
        var Url: String = url
        var holder: RaceResultsListAdapter.HeaderViewHolder = holderParam

        /**
         * The vararg params are not read; the only URL fetched is the one passed to the
         * constructor.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Bitmap? {

            // The list holds one entry for the single constructor URL, so index 0 is that
            // download's bitmap, or null if it failed.
            val mIcon_val = ArrayList<Bitmap?>()
            for (url in arrayOf(Url)) {
                mIcon_val.add(downloadImage(url))
            }

            return mIcon_val[0]
        }

        /**
         * Runs on the main thread. A null result clears the image, and a null ImageView makes the
         * !! throw, which is caught and printed.
         */
        override fun onPostExecute(result: Bitmap?) {
            try {
                imageViewIn!!.setImageBitmap(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Decodes at a sample size of 4, i.e. a quarter of the width and height. Any failure is
         * printed and yields null instead of propagating.
         */
        private fun downloadImage(url: String?): Bitmap? {

            val options = BitmapFactory.Options()
            options.inSampleSize = 4
            var bmp: Bitmap? = null
            try {
                val `in` = getHttpConnection(url)
                bmp = BitmapFactory.decodeStream(`in`, null, options)
                `in`?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bmp
        }

        /**
         * Opening the connection sits outside the try, so a malformed URL throws to downloadImage,
         * where it is caught. Failures inside the try are printed and give null.
         */
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String?): InputStream? {
            var stream: InputStream? = null
            val connection = URL(urlString).openConnection()

            try {
                // Sets a JVM-wide system property, so it affects every later HttpURLConnection in
                // the process, not just this one.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()

                // Only an HTTP 200 response hands its stream to the caller, which closes it after
                // decoding. Any other code disconnects and returns null.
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

    /**
     * State here is shared by all instances, because companion members live once per class.
     */
    companion object {

        /**
         * Holds the application context rather than an activity context, so storing it statically
         * does not keep an activity alive; each newInstance call overwrites it.
         */
        private var mContext: Context? = null
        /**
         * Key of the boolean flag that onSaveInstanceState writes and onCreate checks.
         */
        private const val KEY_CONTENT = "RaceHeaderFragment:Content"

        /**
         * Builds a fragment with every display value set directly on its fields rather than
         * through arguments. These values outlive recreation only through onSaveInstanceState and
         * onCreate.
         */
        @JvmStatic
        fun newInstance(context: Context?, raceHeaderType: String?, raceOrdinal: String?,
                        raceTrackId: String?, raceTrackName: String?, raceTrackDistance: String?,
                        raceName: String?, raceTime: String?, raceConditions: String?,
                        racePurse: String?, raceResultFinalTime: String?, raceTrackState: String?,
                        raceWagerText: String?, raceUrlStreaming: String?, distanceImageSrc: String?, surfaceType: String?): RaceHeaderFragment {

            // A null context leaves mContext null.
            mContext = context?.applicationContext

            var fragment = RaceHeaderFragment()

            // Values are stored as given, nulls included. The header type, track id, distance,
            // time and surface must be non-null for the branch onCreateView takes.
            fragment.RaceHeaderType = raceHeaderType
            fragment.RaceOrdinal = raceOrdinal
            fragment.RaceTrackId = raceTrackId
            fragment.RaceTrackName = raceTrackName
            fragment.RaceTrackDistance = raceTrackDistance
            fragment.RaceName = raceName
            fragment.RaceTime = raceTime
            fragment.RaceConditions = raceConditions
            fragment.RacePurse = racePurse
            fragment.RaceResultFinalTime = raceResultFinalTime
            fragment.RaceResultTrackState = raceTrackState
            fragment.RaceWagerText = raceWagerText
            fragment.RaceUrlStreaming = raceUrlStreaming
            fragment.DistanceImageSrc = distanceImageSrc
            fragment.RaceSurfaceType = surfaceType

            return fragment
        }
    }

}
