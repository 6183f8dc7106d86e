package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import com.google.gson.Gson
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultInteger
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.helpers.AuthHelper

/**
 * Brings the unread notification count up to date from the backend, then tells every open screen
 * (and the launcher badge) through the DISPLAY_MESSAGE broadcast. Its input is set on the
 * companion before execute().
 */
class CounterManager : AsyncTask<Void, Void, Any?>() {
    override fun doInBackground(vararg params: Void?): Any? {
        return try {
            val sessionInfo = Gson().fromJson(CommonUtilities.getSessionInfo(mContext!!), Any::class.java)
            RestServiceClient.instance.fetchContentResponse(
                RestServiceClient.RestEndpoints.GETCOUNTNOTIFICATIONSTOREAD, hashMapOf("sessionInfo" to sessionInfo))
        } catch (e: Exception) {
            null
        }
    }

    override fun onPostExecute(result: Any?) {
        val context = mContext ?: return
        if (result is OperationResultInteger && result.Success && result.Data != null) {
            AuthHelper.setNotificationListSize(result.Data!!)
            CommonUtilities.setBadgeCount(context, result.Data!!)
        }
        context.sendBroadcast(Intent(CommonUtilities.DISPLAY_MESSAGE_ACTION).putExtra(CommonUtilities.EXTRA_MESSAGE, message))
    }

    companion object {
        var mContext: Context? = null
        var message: String = ""
    }
}
