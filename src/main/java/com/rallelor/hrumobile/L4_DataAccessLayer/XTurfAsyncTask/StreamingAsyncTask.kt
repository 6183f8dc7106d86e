/*
 * Fetches streaming info off the UI thread and reports it to a StreamingFetchDelegate: load with
 * the info on success, or error otherwise.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask

import android.os.AsyncTask

import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.StreamingFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo

import java.io.IOException

class StreamingAsyncTask(private val runner: StreamingFetchDelegate) : AsyncTask<Any, Any?, StreamingInfo>() {

    override fun doInBackground(vararg params: Any): StreamingInfo? {
        var result: StreamingInfo?
        try {
            result = RestServiceClient.getInstance().fetchStreamingInfo()
        } catch (ex: IOException) {
            // Both IOException and NullPointerException from the client become null, which
            // onPostExecute turns into a call to error.
            result = null
        } catch (e: NullPointerException) {
            result = null
        }

        return result
    }

    override fun onPostExecute(result: StreamingInfo?) {
        val delegate = runner
        if (result != null)
            delegate.load(result)
        else
            delegate.error()
    }

}
