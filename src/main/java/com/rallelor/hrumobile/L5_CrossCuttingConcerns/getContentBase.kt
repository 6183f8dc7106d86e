/*
 * Runs one service request as an AsyncTask. A spinner dialog is shown first, then AsyncTaskHelper
 * performs the call in the background and returns a stream. That stream is parsed with Gson into a
 * list of Content, and the dialog is dismissed when the result arrives. The Context passed in is
 * stored on the Parameter singleton, so the dialog and the retry message use whichever task set it
 * last.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import org.apache.http.entity.StringEntity
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

class getContentBase(context: Context, var retry: Int, entity: StringEntity, serviceToCall: EnumeratorHelper.serviceNameEnum) :
    AsyncTask<String, String, Any?>() {

   private val taskHelper = AsyncTaskHelper(this@getContentBase,entity, serviceToCall)

    private var progDailog: ProgressDialog? = null // DEphracated!!!!!

    /**
     * The dialog is built from the shared Parameter context right after this task stores it there,
     * so it uses the caller's Context.
     */
    init {

        Parameter.getInstance().context = context

        progDailog = ProgressDialog(Parameter.getInstance().context)
    }

    /**
     * to set the message before the process get started on the currently
     * run activity
     */
    override fun onPreExecute() {

        // Requires Parameter's appResource to be set, or the !! throws before the dialog shows.
        progDailog!!.setMessage(Parameter.getInstance().appResource!!.getString(R.string.loading_message))

        // DEphracated!!!!!
        progDailog!!.isIndeterminate = false

        progDailog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)

        progDailog!!.setCancelable(true)

        progDailog!!.setCanceledOnTouchOutside(false)

        progDailog!!.show()

    }

    /**
     * to cancel the progress bar box on screen, while the task on background
     * is over!
     */
    override fun onPostExecute(result: Any?) {
        // Any exception from checking or dismissing the dialog is logged by its message and not
        // rethrown, so the result still reaches super.
        try {
            if (progDailog!!.isShowing) {
                progDailog!!.dismiss()
            }
        } catch (e: Exception) {
            Log.d("Debug", e.localizedMessage)
        }
        super.onPostExecute(result)
    }

    /**
     * the actual service call will be done on the background, and execution
     * will come here... and the required response gets returned back
     */
    override fun doInBackground(vararg arg0: String): Any? {
        var listOfContent: List<Content>? = null
        // Any failure, including a null stream or a parse error, leaves the result null. Callers
        // receive either null or a fixed-size list.
        try {

            val iStream = taskHelper.doInBackground(*arg0)
            listOfContent = ParseConfigurationResponseJSON(iStream!!)

        } catch (e: IOException) {
        } catch (e: Exception) {
        }
        return listOfContent
    }

    private fun ParseConfigurationResponseJSON(iStream: InputStream): List<Content> {

        val br = InputStreamReader(iStream, "UTF-8")


        val gsonBuilder = GsonBuilder()
        // Dates are read from the quoted JSON text. When the character third from the end is '-',
        // the opening quote and the character just before the '-' are dropped, and the rest is
        // parsed with milliseconds and a zone. Otherwise the quotes are stripped and the text is
        // parsed without a zone, in the device's default time zone. A parse failure keeps the
        // current time.
        gsonBuilder.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context ->
            val dateAsString = json.asJsonPrimitive.toString()
            val posibleNegativeSignIndex = dateAsString.length - 3
            val posibleNegativeSign = dateAsString[posibleNegativeSignIndex]
            var finalDate = Date()
            if (posibleNegativeSign == '-') {
                val firstDatePart = dateAsString.substring(1, posibleNegativeSignIndex - 1)
                val secondDatePart = dateAsString.substring(posibleNegativeSignIndex)
                val goodDateString = firstDatePart + secondDatePart
                try {
                    finalDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(goodDateString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            } else {
                try {
                    finalDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateAsString.substring(1, dateAsString.length - 1))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            finalDate
        })
        val gson = gsonBuilder.create()

        // The reader is closed through the helper even when Gson throws, and the exception still
        // propagates to doInBackground.
        val contents = try {
            gson.fromJson<Array<Content>>(br, Array<Content>::class.java!!)
        } finally {
            taskHelper.CloseReader()
        }

        return Arrays.asList(*contents)
    }

    /**
     * Counts attempts on the task's retry value. Starting from 0, five calls raise it to 5, and
     * every later call shows the server-error toast instead of incrementing.
     */
    fun serviceConnectionRetry() {

        if (retry > 4) {
            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, Parameter.getInstance().context)


        } else {

            retry++

        }

    }
   /**
    * Delegates to the helper built for this task.
    */
   fun getSessionInfo() : String{
        return  taskHelper.getSessionInfo()

   }
}
