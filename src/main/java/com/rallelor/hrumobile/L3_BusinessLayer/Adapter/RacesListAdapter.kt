/*
 * Binds a list of Race objects to row views and opens a details or results screen when a row is
 * tapped. The constructor and refill both work out whether every race is still in pre-program
 * status, and getView reads that flag to decide whether the time line is shown. New data should go
 * through refill so the list and the flag stay in step. getView copies each race's fields into a
 * string map, stores it as the row background's tag, and the click listener reads that tag back to
 * fill the Intent extras. Badge icons come from loadGroupsAndClassicIcons, track logos from
 * getRaceTrackLogo, and an inner AsyncTask can download bitmaps over HTTP into an ImageView.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceDetailsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceResultsActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.HeaderResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

/**
 * Suppressed because Resources.getDrawable(int) and AsyncTask, both used below, are deprecated
 * platform APIs.
 */
@Suppress("DEPRECATION")
class RacesListAdapter(var classContext: Context,
                       private val _textViewResourceId: Int,
                       private val _items: MutableList<Any>,
                       private val _from: Array<String>,
                       private val _to: IntArray,
                       dateConversion: String,
                       dateFormatted: String): ArrayAdapter<Any>(classContext, _textViewResourceId, _items) {

    private val splitCharacter = "/"
    /**
     * Reassigned to a fresh map on every getView call, so each row keeps its own map as a tag;
     * reusing one map would make every row open with the last bound race's data.
     */
    private var tags = hashMapOf<String, String>()

    /**
     * True only while every race is pre-program; for an empty list it stays true, because the loop
     * never runs and all() on an empty collection returns true.
     */
    private var allPreProgram = true
    private val DateConversion: String
    private val DateFormatted: String

    init{
        Log.d("Debug", "From $_from")

        allPreProgram = true
        // statusString is parsed with toInt, so a non-numeric status throws NumberFormatException
        // out of the constructor. Example: two pre-program races give true, and adding one race
        // with any other status gives false.
        for(item in _items) {
            val status = (item as Race).statusString.toInt()
            allPreProgram = allPreProgram && (status == RaceStatusEnum.PreProgram())
        }

        Log.d("Debug", "allPreProgram $allPreProgram")

        DateConversion = dateConversion
        DateFormatted = dateFormatted
    }

    /**
     * A null argument throws at the !! after the list has already been cleared. The flag is
     * recomputed before notifyDataSetChanged, so rows redrawn by that call see the new value.
     */
    fun refill(items: List<Any>?) {
        _items.clear()
        _items.addAll(items!!)
        allPreProgram = _items.all { (it as Race).statusString.toInt() == RaceStatusEnum.PreProgram() }
        notifyDataSetChanged()
    }

    companion object {
        private val TAG = "ListObjectAdapter"
        protected val LAYOUT_INFLATER_SERVICE: String? = null

        /**
         * Only the ids listed below get their own drawable; any other id, for example 2, keeps the
         * general logo. The view is used only to reach its resources.
         */
        fun getRaceTrackLogo(id: Int, convertView: View): Drawable {
            var logo = convertView.resources.getDrawable(R.drawable.logo_sint_general)

            when {
                id == 1 -> logo = convertView.resources.getDrawable(R.drawable.logo_maronas)
                id == 13 -> logo = convertView.resources.getDrawable(R.drawable.logo_piedras)
                id == 4 -> logo = convertView.resources.getDrawable(R.drawable.logo_sint_colonia)
                id == 16 -> logo = convertView.resources.getDrawable(R.drawable.logo_sint_melo)
                id == 21 -> logo = convertView.resources.getDrawable(R.drawable.logo_sint_paysandu)
                id == 22 -> logo = convertView.resources.getDrawable(R.drawable.logo_sint_rocha)
                id == 8 -> logo = convertView.resources.getDrawable(R.drawable.logo_sint_flores)
                id == 9 -> logo = convertView.resources.getDrawable(R.drawable.logo_sint_florida)
                else -> {}
            }

            return logo
        }
    }

    /**
     * Reuses convertView when the list hands one back and otherwise inflates the row layout with
     * no parent. All binding sits inside one try: an exception is logged and the row is returned
     * half bound, so it may still show values from the race it last displayed.
     */
    override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView

        if (v == null) {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = vi.inflate(_textViewResourceId, null)
        }
        val race = _items[pos] as Race
        try
        {
            val itemBackground = v!!.findViewById<LinearLayout>(R.id.race_item_background)
            //Purse
            val purseText = race.purseText
            val purse = v.findViewById(R.id.list_item_purse) as TextView
            // Only the part before the first ";" is shown, with dots turned into commas:
            // "1.250.000;x" becomes "1,250,000". A null purseText throws at the !! and stops the
            // binding here.
            val purseValue = purseText!!.split(";").toTypedArray()
            val finalValue = purseValue[0].replace(".", ",")
            purse.setVisibility(View.VISIBLE)
            purse.setText(finalValue)

            itemBackground.tag = race.id.toString()
            itemBackground.setOnClickListener { view ->
            }

            //Surface type
            val pista = v.findViewById(R.id.list_item_pista) as TextView
            val surfaceType = race.surfaceTypeDescription
            // The view is hidden for an empty description and made visible again otherwise,
            // because a recycled row may carry the previous race's state.
            if (surfaceType.isEmpty()) {
                pista.visibility = View.GONE
            } else {
                pista.visibility = View.VISIBLE
                pista.text = surfaceType
            }

            // Parsed once and compared with the int values returned by the RaceStatusEnum
            // functions throughout the method.
            val statusId = race.statusString.toInt()
            val raceId = race.id.toString()
            // These "x" defaults go into the tag map for every race whose status is not Official
            // or Final; only that branch overwrites them.
            var finalTime = "x"
            var trackState = "x"
            var windData = "x"
            var videoDirectionUrl = ""

            var raceResult: HeaderResult? = null
            val distanceImage = race.distanceImage
            // The colour is reset to gray in the else branch so a recycled row that showed a
            // suspended race does not stay red.
            if (statusId == RaceStatusEnum.Suspended()) {
                val time = v.findViewById(R.id.list_item_horse_time) as TextView
                time.text = "SUSPENDIDA"
                time.setTextColor(Color.parseColor("#ff0000"))
            } else {
                v.findViewById<TextView>(R.id.list_item_horse_time)
                        .setTextColor(Color.parseColor("#797b7b"))
            }

            // For finished races the time view shows the winner, and the result fields are
            // captured for the results screen.
            if (statusId == RaceStatusEnum.Official() ||  statusId == RaceStatusEnum.Final()) {
                val time = v.findViewById(R.id.list_item_horse_time) as TextView

                val horseWinner = race.raceWinner
                time.text = horseWinner

                finalTime = race.raceFinalTime
                trackState = race.raceTrackState
                windData = race.windTypeDescription

                Log.d("Debug", "Wind data: $windData")
                Log.d("Debug", "Class of data: ${race.javaClass.canonicalName}")

                raceResult = race.Result
            }
            // Runs after the text is set, so it only controls visibility. When every race is
            // pre-program the line is hidden for all rows. Otherwise pre-program rows read "Prog.
            // Primario" and every other row stays visible with its winner, suspension text or run
            // time.
            if (this.allPreProgram) {
                val time = v.findViewById(R.id.list_item_horse_time) as TextView
                time.visibility = View.GONE
            } else if (statusId == RaceStatusEnum.PreProgram()) {
                val time = v.findViewById(R.id.list_item_horse_time) as TextView
                time.text = "Prog. Primario"
                time.visibility = View.VISIBLE
            } else {
                val time = v.findViewById(R.id.list_item_horse_time) as TextView
                time.visibility = View.VISIBLE
            }

            val currentDateTime = Date()
            val raceDate = race.RunDateTime
            raceDate!!.before(currentDateTime)

            val runningRaceTrackId = race.runningRaceTrackId
            val currentRaceTrackId = race.raceTrackId
            val runingRaceTrackName = race.runningRaceTrackName
            val isExternal = race.isExternal
            // A non-numeric raceTrackId throws here, and the exception is caught below, leaving
            // the rest of the row unbound.
            val raceTrackNumber = currentRaceTrackId.toInt()

            // "Pista <name>" appears only for a local race run at a track other than its own;
            // otherwise the text is cleared for recycled rows.
            if (!isExternal && currentRaceTrackId != runningRaceTrackId) {
                val runningAt = v.findViewById(R.id.running_at) as TextView
                runningAt.text = "Pista $runingRaceTrackName"
            } else {
                (v.findViewById(R.id.running_at) as TextView).text = ""
            }

            // The logo is made visible first and then hidden again for external races, so recycled
            // rows always end in the right state.
            val pictureView = v.findViewById(R.id.list_item_picture) as ImageView
            pictureView.visibility = View.VISIBLE
            pictureView.setImageDrawable(getRaceTrackLogo(raceTrackNumber, v))

            var country = ""

            // External rows show the running track name followed by its country code, e.g. name
            // "Palermo" with code "ARG" gives "Palermo (ARG)". A null runningRaceTrack throws at
            // the !! on the country line and aborts the binding. The code is also stored in the
            // tags.
            if (isExternal) {
                pictureView.visibility = View.GONE

                val externalRaceTrackText = v.findViewById(R.id.list_item_externalRaceTrackName_text) as TextView
                val externalName = race.runningRaceTrack?.name
                country = race.runningRaceTrack!!.country.customCode

                var nameExt = "${externalName} (${country})"
                externalRaceTrackText.text = nameExt
                externalRaceTrackText.visibility = View.VISIBLE
            } else {
                val externalRaceTrackText = v.findViewById(R.id.list_item_externalRaceTrackName_text) as TextView
                externalRaceTrackText.visibility = View.GONE
            }

            loadGroupsAndClassicIcons(race, v)

            val shortCondition = race.conditionTextString
            val wagerTextData = race.wagerText
            // A non-null press value becomes, for example, "POR: JUAN"; a null value stays null
            // and is stored as "" in the tags.
            var press = race.press
            if (press != null)
                press = "POR: ${press.toUpperCase()}"

            val purseAndPhmnr = race.purseAndPhmnr

            val number = race.numberString
            val Nombre = race.Name
            val pattern = "(?i)PREMIO: "
            // Case-insensitive shortening of the title: "Premio: Clásico Ejemplo" becomes "CL
            // Ejemplo", and "Handicap" becomes "HCP". A null Name throws at the !!.
            var Nombre2 = Nombre!!.replace(pattern.toRegex(), "")
            val pattern2 = "(?i)Clásico"
            Nombre2 = Nombre2.replace(pattern2.toRegex(), "CL")
            val pattern3 = "(?i)Clasico"
            Nombre2 = Nombre2.replace(pattern3.toRegex(), "CL")
            val pattern4 = "(?i)Handicap"
            Nombre2 = Nombre2.replace(pattern4.toRegex(), "HCP")

            var nameTextView = v.findViewById(R.id.list_item_title) as TextView
            nameTextView.text = Nombre2

            val time = race.runDateTimeString
            val timeTextView = v.findViewById(R.id.list_item_horse_time) as TextView
            // This is skipped for statuses 5, 6, 7 and pre-program so the winner, "SUSPENDIDA" or
            // "Prog. Primario" text set above is not overwritten by the run time.
            if (statusId != RaceStatusEnum.Official() && statusId != RaceStatusEnum.Final() && statusId != RaceStatusEnum.Suspended() && statusId != RaceStatusEnum.PreProgram())
                timeTextView.text = time

            val distance = race.distanceString
            val distanceTextView = v.findViewById(R.id.list_item_distance) as TextView
            distanceTextView.text = distance

            val position = race.Number.toString()
            val positionTextView = v.findViewById(R.id.list_item_position) as TextView
            positionTextView.text = position

            val shortConditionTextView = v.findViewById(R.id.list_item_shortCondition) as TextView

            // Both levels of the condition text are dereferenced with !!, so a null at either
            // level aborts the binding at this point.
            val shortConditionTranslated = race.shortConditionText
            val shortCondition2 = shortConditionTranslated!!.text
            shortConditionTextView.text = shortCondition2!!.value;

            var raceTrackName = race.raceTrackName

            val runningRaceTrack = race.runningRaceTrackName

            val name2 = Nombre2.replace("(?i)PREMIO: ".toRegex(), "")
                    .replace("(?i)Clásico".toRegex(), "CL")
                    .replace("(?i)Clasico".toRegex(), "CL")
                    .replace("(?i)Handicap".toRegex(), "HCP")

            // These keys are the contract with the click listener, which reads them back by name
            // to build the Intent extras.
            tags = hashMapOf<String, String>()
            tags["raceTrackId"] = currentRaceTrackId
            tags["ordinal"] = number
            tags["conditions"] = shortCondition
            tags["name"] = name2
            tags["distance"] = distance
            tags["time"] = time
            tags["purse"] = purseAndPhmnr
            tags["raceStatus"] = statusId.toString()
            tags["finalTime"] = finalTime
            tags["trackState"] = trackState
            tags["trackName"] = raceTrackName
            tags["trackWind"] = windData
            tags["wagerText"] = wagerTextData
            tags["raceId"] = raceId
            tags["runningRaceTrackId"] = runningRaceTrackId
            tags["runningRaceTrackName"] = runningRaceTrack
            tags["press"] = press ?: ""
            tags["raceSurfaceType"] = surfaceType
            tags["purseTotalValue"] = ""
            tags["isExternal"] = isExternal.toString()
            tags["runningRaceTrackCountryCustomCode"] = country

            // raceResult is set only for Official or Final races, so every other race gets an
            // empty video URL.
            if (raceResult != null) {
                if (raceResult.multimediaResources != null && raceResult.multimediaResources!!.size > 0) {
                    val multiResources = raceResult.multimediaResources

                    // Keeps the URL of the last item found across all resources
                    for (resource in multiResources!!) {
                        for (itemUrl in resource.multimediaResourceItems) {
                            // A null url throws at the !!, which is caught by the outer handler
                            // and stops the binding before the tags are attached.
                            videoDirectionUrl = itemUrl.url!!
                        }
                    }
                }
            }

            var itemUrl = ""
            // Without a distance image, an empty string is passed on.
            if (distanceImage != null)
                itemUrl = distanceImage.imageSrc

            tags["raceVideoUrl"] = videoDirectionUrl
            tags["distanceImageSrc"] = itemUrl

            itemBackground.tag = tags

            // The listener reads the view's tag, not the locals, so a tap always uses the map
            // attached in the latest bind of that view.
            itemBackground.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    val valueHashMap = v.tag as HashMap<String, String>
                    // The status travels as a string in the map and is parsed back to pick the
                    // target screen.
                    val status = valueHashMap.get("raceStatus")!!.toInt()

                    // Official and Final races open the results screen; every other status,
                    // Suspended included, opens the details screen.
                    when(status) {
                        RaceStatusEnum.Official(), RaceStatusEnum.Final() -> {
                            val intent = Intent(classContext, RaceResultsActivity::class.java)
                            intent.putExtra("raceTrackId", valueHashMap.get("raceTrackId"))
                            intent.putExtra("ordinal", valueHashMap.get("ordinal"))
                            intent.putExtra("conditions", valueHashMap.get("conditions"))
                            intent.putExtra("name", valueHashMap.get("name"))
                            intent.putExtra("distance", valueHashMap.get("distance"))
                            intent.putExtra("time", valueHashMap.get("time"))
                            intent.putExtra("purse", valueHashMap.get("purse"))
                            intent.putExtra("finalTime", valueHashMap.get("finalTime"))
                            intent.putExtra("trackState", valueHashMap.get("trackState"))
                            intent.putExtra("trackName", valueHashMap.get("trackName"))
                            // The date strings come from the adapter fields, not from the per-row
                            // map.
                            intent.putExtra("dateConversion", this@RacesListAdapter.DateConversion)
                            intent.putExtra("dateFormatted", this@RacesListAdapter.DateFormatted)
                            intent.putExtra("trackWind", valueHashMap.get("trackWind"))
                            intent.putExtra("preProgram", false)
                            intent.putExtra("statusId", status)

                            intent.putExtra("raceVideoUrl", valueHashMap.get("raceVideoUrl"))
                            intent.putExtra("raceId", valueHashMap.get("raceId"))
                            intent.putExtra("distanceImageSrc", valueHashMap.get("distanceImageSrc"))
                            intent.putExtra("runningRaceTrackId", valueHashMap.get("runningRaceTrackId"))
                            intent.putExtra("runningRaceTrackName", valueHashMap.get("runningRaceTrackName"))
                            intent.putExtra("wagerText", valueHashMap.get("wagerText"))

                            // isExternal is put as the String "true" or "false", not as a boolean
                            // extra, so the receiving activity has to read it as a string.
                            intent.putExtra("isExternal", valueHashMap.get("isExternal"))
                            intent.putExtra("runningRaceTrackCountryCustomCode", valueHashMap.get("runningRaceTrackCountryCustomCode"))
                            intent.putExtra("raceSurfaceType", valueHashMap.get("raceSurfaceType"))

                            classContext.startActivity(intent)
                        }

                        else -> {
                            val intent = Intent(classContext, RaceDetailsActivity::class.java)
                            intent.putExtra("raceTrackId", valueHashMap.get("raceTrackId"))
                            intent.putExtra("ordinal", valueHashMap.get("ordinal"))
                            intent.putExtra("conditions", valueHashMap.get("conditions"))
                            intent.putExtra("name", valueHashMap.get("name"))
                            intent.putExtra("distance", valueHashMap.get("distance"))
                            intent.putExtra("time", valueHashMap.get("time"))
                            intent.putExtra("purse", valueHashMap.get("purse"))
                            intent.putExtra("trackName", valueHashMap.get("trackName"))
                            intent.putExtra("dateConversion", this@RacesListAdapter.DateConversion)
                            intent.putExtra("dateFormatted", this@RacesListAdapter.DateFormatted)
                            intent.putExtra("wagerText", valueHashMap.get("wagerText"))
                            intent.putExtra("raceId", valueHashMap.get("raceId"))
                            intent.putExtra("runningRaceTrackId", valueHashMap.get("runningRaceTrackId"))
                            intent.putExtra("runningRaceTrackName", valueHashMap.get("runningRaceTrackName"))
                            intent.putExtra("raceSurfaceType", valueHashMap.get("raceSurfaceType"))
                            intent.putExtra("isExternal", valueHashMap.get("isExternal"))
                            intent.putExtra("runningRaceTrackCountryCustomCode", valueHashMap.get("runningRaceTrackCountryCustomCode"))

                            // The press text is sent only to the details screen, never to the
                            // results screen.
                            intent.putExtra("press", valueHashMap.get("press"))

                            // The details screen receives true only for pre-program races; the
                            // results branch always sends false.
                            if (status == RaceStatusEnum.PreProgram()) {
                                intent.putExtra("preProgram", true)
                            } else {
                                intent.putExtra("preProgram", false)
                            }

                            intent.putExtra("statusId", status)
                            intent.putExtra("distanceImageSrc", valueHashMap.get("distanceImageSrc"))

                            classContext.startActivity(intent)
                        }
                    }
                }
            })
        }
        catch (ex: Exception)
        {
            // Any binding failure ends up here; the partly bound view is still returned below.
            Log.e(TAG, "Error al leer la informacion " + ex.message)
        }

        return v!!
    }

    /**
     * A "SC" group with a matching stake shows the classic icon, and "SC" without it hides both
     * the logo and its layout. Any other group shows the logo with its group drawable; a value
     * matching none of the cases keeps the logo visible with the drawable it already had. A null
     * view or race field throws and is only logged.
     */
    fun loadGroupsAndClassicIcons(race: Race, v: View?) {
        try
        {
            val groupType = race.groupTextString
            val logo = v!!.findViewById(R.id.list_item_logo) as ImageView
            val layOut = v.findViewById(R.id.layout_logo) as LinearLayout
            val stake = race.stake

            if (groupType.equals(ActivityHelper.SC, ignoreCase = true) && stake.equals(ActivityHelper.STAKE, ignoreCase = true)) {
                logo.visibility = View.VISIBLE
                layOut.visibility = View.VISIBLE
                logo.setImageDrawable(v.resources.getDrawable(R.drawable.clasico))
            } else if (groupType.equals(ActivityHelper.SC, ignoreCase = true)) {
                logo.visibility = View.GONE
                layOut.visibility = View.GONE
            } else {
                logo.visibility = View.VISIBLE
                layOut.visibility = View.VISIBLE
                when {
                    groupType.equals(ActivityHelper.L, ignoreCase = true) -> {
                        logo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_listado))
                    }
                    groupType.equals(ActivityHelper.G1, ignoreCase = true) -> {
                        logo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_1))
                    }
                    groupType.equals(ActivityHelper.G2, ignoreCase = true) -> {
                        logo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_2))
                    }
                    groupType.equals(ActivityHelper.G3, ignoreCase = true) -> {
                        logo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_3))
                    }

                    groupType.equals(ActivityHelper.URUG1, ignoreCase = true) -> {
                        logo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_uru_1))
                    }
                    groupType.equals(ActivityHelper.URUG2, ignoreCase = true) -> {
                        logo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_uru_2))
                    }
                    groupType.equals(ActivityHelper.URUG3, ignoreCase = true) -> {
                        logo.setImageDrawable(v.resources.getDrawable(R.drawable.grupo_uru_3))
                    }
                }
            }
        }
        catch (ex: Exception)
        {
            Log.e(TAG, "Error al leer la información " + ex.message)
        }
    }

    /**
     * doInBackground downloads each URL in order off the UI thread and returns one entry per URL,
     * null where the download failed. onPostExecute then runs on the UI thread and uses only the
     * first bitmap.
     */
    private inner class GetImageFromServer(var imageViewIn: ImageView) : AsyncTask<String, Void, List<Bitmap?>>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String?): List<Bitmap?> {
            val bitmaps = java.util.ArrayList<Bitmap?>()
            for (url in strings) {
                bitmaps.add(downloadImage(url!!))
            }
            return bitmaps
        }

        override fun onPostExecute(result: List<Bitmap?>) {
            try
            {
                // Sets the first bitmap and makes the height equal to the current width, giving a
                // square view. An empty result list throws here and is only printed.
                imageViewIn.setImageBitmap(result[0])
                imageViewIn.layoutParams.height = imageViewIn.width
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
        }

        // Creates Bitmap from InputStream and returns it
        private fun downloadImage(url: String): Bitmap? {
            var bitmap: Bitmap? = null
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution, with no downscaling.
            options.inSampleSize = 1
            var stream: InputStream? = null
            try
            {
                // A null stream, returned for non-200 responses, makes decodeStream return null,
                // so a failed request yields a null bitmap rather than an exception.
                stream = getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(stream, null, options)
            }
            catch (e1: IOException)
            {
                e1.printStackTrace()
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
            finally
            {
                // The stream is closed even when decoding fails; a failure on close is only
                // printed.
                try
                {
                    stream?.close()
                }
                catch (e2: IOException)
                {
                    e2.printStackTrace()
                }
            }
            return bitmap
        }

        // Makes HttpURLConnection and returns InputStream
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            // This sits outside the try, so a malformed URL raises MalformedURLException, which
            // downloadImage catches as an IOException.
            val url = URL(urlString)
            val connection = url.openConnection()
            try
            {
                // Sets a JVM-wide system property, so keep-alive is turned off for every later
                // HttpURLConnection in the process, not only this one.
                System.setProperty("http.keepAlive", "false")
                // A URL whose connection is not an HttpURLConnection makes this cast throw; the
                // catch below prints it and null is returned.
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                // Only a 200 response hands back its stream; any other code disconnects and
                // returns null.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                } else {
                    httpConnection.disconnect()
                }
            }
            catch (ex: Exception) {
                ex.printStackTrace()
            }

            return stream
        }
    }

    /**
     * Returning false for every position stops the list from treating rows as clickable items, so
     * taps are handled only by the listener on each row's background layout.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }
}
