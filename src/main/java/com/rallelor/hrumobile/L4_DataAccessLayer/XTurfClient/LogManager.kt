/*
 * Sends an access-log entry to the INSERTACCESSLOG endpoint in the background, as fire-and-forget.
 * sendAccessLogAsync passes three tokens to the task in a fixed order. The task maps them by
 * position to request keys and adds the session info.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient

import android.os.AsyncTask

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper

import java.io.IOException

class LogManager {

    class sendAccessLogAsyncTask : AsyncTask<String, Any, OperationResult<*>>() {

        override fun doInBackground(vararg params: String): OperationResult<*>? {
            var result: OperationResult<*>?
            val getParams = HashMap<String, Any>()
            // Index 0, 1 and 2 follow the order in which sendAccessLogAsync passes resourceToken,
            // actionToken and actionData to execute.
            getParams["resourceToken"] = params[0]
            getParams["actionToken"] = params[1]
            getParams["actionData"] = params[2]
            getParams["sessionInfo"] = SessionHelper.getSessionInfoDict()
            try {
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.INSERTACCESSLOG, getParams) as OperationResult<*>?
            } catch (e: IOException) {
                // The result, or null on IOException, is returned, but no onPostExecute reads it,
                // so callers get no feedback.
                result = null
            }
            return result
        }
    }

    /**
     * From Java this yields overloads with one, two or three arguments, and omitted tokens are
     * sent as null.
     */
    @JvmOverloads
    fun sendAccessLogAsync(resourceToken: String?, actionToken: String? = null, actionData: String? = null) {
        sendAccessLogAsyncTask().execute(resourceToken, actionToken, actionData)
    }

    companion object {

        @JvmField val instance = LogManager()

        @JvmStatic
        fun getInstance(): LogManager {
            return instance
        }
    }

}
