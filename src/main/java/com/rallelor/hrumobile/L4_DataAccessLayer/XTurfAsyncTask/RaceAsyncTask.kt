/*
 * Looks up one race in the background and hands it to a RaceFetchDelegate. doInBackground asks the
 * REST client for the races of one track, picks the race whose id matches raceId and returns it.
 * onPostExecute then runs on the UI thread and calls load with that race, or error when nothing
 * came back.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask

import android.os.AsyncTask
import android.util.Log

import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.RaceFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race

import java.io.IOException

class RaceAsyncTask(private val runner: RaceFetchDelegate) : AsyncTask<Any, Any?, Race>() {

    private var raceId : Long = runner.raceId
    /**
     * Race id, track and date are copied from the runner when the task is built, so later changes
     * to the runner are not seen.
     */
    var raceTrackId = runner.raceTrackId
    var racingDate = runner.racingDate

    override fun doInBackground(vararg params: Any): Race? {
        val getParams = HashMap<String, Any?>()
        getParams["raceTrackId"] = raceTrackId
        // from and to both get racingDate, so the query covers that single day.
        getParams["from"] = racingDate
        getParams["to"] = racingDate
        getParams["sessionInfo"] = SessionHelper.getSessionInfoDict()
        try {
            val content: Any? = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETRACES, getParams)
            if (content is List<*>) {
                for (rItem in content) {
                    if (rItem is Race) {
                        val race = rItem
                        // Ids are compared as Long and the first match ends the scan. With ids 7
                        // and 9 returned and a raceId of 9, the second item is the result. An
                        // IOException or a missing match returns null.
                        if (race.id.toLong() == raceId)
                            return race
                    }
                }
            }
        } catch (ex: IOException) {
            Log.d(javaClass.name, ex.toString())
        }
        return null
    }

    override fun onPostExecute(result: Race?) {
        val delegate = runner
        if (result != null)
            delegate.load(result)
        else
            delegate.error()
    }

}
