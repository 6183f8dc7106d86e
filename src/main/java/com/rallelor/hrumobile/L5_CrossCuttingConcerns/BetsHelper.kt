/*
 * Opens the betting site in a browser for the signed-in user. It first asks a REST service for a
 * betting account linked to the user's email, then asks for a login link built from that account's
 * stored credentials. redirectToMol starts two AsyncTask inner classes in turn and blocks on each
 * with get(), so the login request only starts once the account lookup has returned. Each task
 * posts a JSON body through an HttpClient, parses the reply with Gson and turns any exception into
 * a null result. Without a linked account, credentials or login link, the site's home page opens
 * instead, unless the server sent messages, which are shown as toasts.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.BetCredentials
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.BetLoginInfoOperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.BetUserAccountOperationResult
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutionException

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.json.JSONObject

class BetsHelper{
    /**
     * Name of the SharedPreferences file that redirectToMol and both tasks open with mode 0, which
     * is Context.MODE_PRIVATE.
     */
    var FILENAME = "AndroidSSO_data"
    private var mPrefs: SharedPreferences? = null
    var creds: BetUserAccountOperationResult? = null

    /**
     * Blocks the calling thread until each background request finishes. needAuth starts true and
     * decides at the end whether the plain home page is opened as a fallback.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun redirectToMol(context: Context, racetrack: String?, race: String?, horse: String?){
        mPrefs = context.getSharedPreferences(FILENAME, 0)
        var email = AuthHelper.email
        var needAuth = true
        if(email != null && email != ""){
            var gaba = GetAssociatedBetAccount(context)
            // execute() schedules the task and get() waits for its doInBackground result. That
            // result is null after any failure, so the cast yields null and the account branch is
            // skipped.
            var accounts = gaba.execute()
            var result = accounts.get() as BetUserAccountOperationResult?
            if(result != null && result.Success && result.Data != null){
                var betUserAccount = result.Data!!
                if(betUserAccount.betCredentials != null){
                    var betCredentials = betUserAccount.betCredentials
                    // From here the fallback is off; only an empty login URL with no server
                    // messages turns it back on.
                    needAuth = false
                    var options = ValidateExternalUser(betCredentials, context)
                    var result = options.execute()
                    var betLoginInfo = result.get() as BetLoginInfoOperationResult?
                    var url = ""
                    // Continues when the reply is null or has no messages. A null reply leaves url
                    // empty, so the fallback page opens.
                    if(betLoginInfo == null || betLoginInfo!!.MessageList == null || betLoginInfo!!.MessageList!!.size == 0){
                        if(betLoginInfo != null && betLoginInfo.Data != null){
                            var betLoginInfoData = betLoginInfo!!.Data!!
                            if(betLoginInfoData.betUrl != null)
                                // A ready-made betUrl from the server takes precedence over
                                // building the logon URL from loginToken.
                                url = betLoginInfoData.betUrl!!
                            else
                                url = "https://betting.example/Account/LogOnApp/?molTkn=" + betLoginInfoData.loginToken
                            // Optional filters are appended as extra query parameters. For
                            // example, token abc with racetrack X and race 3 gives
                            // "...?molTkn=abc&racetrack=X&race=3", and horse is sent as equino.
                            if(racetrack != null)
                                url += "&racetrack="+racetrack
                            if(race != null)
                                url += "&race="+race
                            if(horse != null)
                                url += "&equino="+horse
                        }
                        // Data was missing from the reply, so no URL could be built.
                        if(url == "") {
                            needAuth = true
                        } else {
                            val i = Intent(Intent.ACTION_VIEW)
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // Context that is not an Activity.
                            i!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.data = Uri.parse(url)
                            context.startActivity(i)
                        }
                    }else{
                        // Each server message is toasted. needAuth stays false here, so neither
                        // the login link nor the home page is opened.
                        var numMessages = betLoginInfo.MessageList!!.size
                        for (i in 0 until numMessages){
                            Toast.makeText(context, betLoginInfo.MessageList!!.get(i).message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        // Reached when there is no email, no account, no credentials or no URL to open.
        if(needAuth){
            val i = Intent(Intent.ACTION_VIEW)
            i!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.data = Uri.parse("http://www.betting.example")
            context.startActivity(i)
        }
    }

    // Escapes a value for use inside a JSON string literal
    private fun escapeJson(value: String): String {
        // JSONObject.quote escapes the value and wraps it in quotes, which substring then removes.
        // For example, a"b becomes "a\"b" and then a\"b, ready to sit inside a hand-built JSON
        // string.
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
    }

    /**
     * Background task that asks the service which betting account is linked to the current email.
     * It returns a BetUserAccountOperationResult, or null on failure.
     */
    private inner class GetAssociatedBetAccount : AsyncTask<String, String, Any> {
        var context: Context? = null
        constructor() : super(){}

        constructor(cont: Context?) : super(){
            context = cont
        }
        /**
         * params are ignored. Any exception leaves result null, which redirectToMol treats as "no
         * account".
         */
        override fun doInBackground(vararg params: String): Any? {
            var result: BetUserAccountOperationResult? = null
            try {
                result = getContentResponseFromUrl(CommonUtilities.getServiceURL() + "/BettingRestService.svc/GetAssociatedBetAccount")
            } catch (e: IOException) {
            } catch (ee: Exception) {
                // Toasts are posted to the main looper because they must be shown from the UI
                // thread, not the AsyncTask worker.
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, ee.localizedMessage, Toast.LENGTH_SHORT).show() }
            }
            return result
        }

        /**
         * Posts {"loginName" : "<email>"} and parses the reply. On any exception it posts a toast
         * and rethrows, so doInBackground turns the error into a null result.
         */
        @Throws(Exception::class)
        private fun getContentResponseFromUrl(myurl: String): BetUserAccountOperationResult? {
            var `is`: InputStream? = null

            try {
                var httpParameters = BasicHttpParams();
                // Sets a 5000 ms limit on opening the connection only. The parameters are passed
                // to the client built by RestServiceClient.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                var httpClient = RestServiceClient().getNewHttpClient(httpParameters);
                var request = HttpPost(myurl);
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-type", "application/json");
                mPrefs = context!!.getSharedPreferences(FILENAME, 0)
                var email = AuthHelper.email
                // The email is escaped with escapeJson so quotes or backslashes in it cannot break
                // the JSON body.
                var jsonInitSettings = "{\"loginName\" : \"" + escapeJson(email.toString()) + "\"}"
                Log.d("Debug", "DashboardActivity.GetAssociatedBetAccount -> " + jsonInitSettings)
                val se = StringEntity(jsonInitSettings,"UTF-8");
                request.setEntity(se);
                var response = httpClient.execute(request);
                var entity =  response.getEntity();
                `is` = entity.getContent();
                var resultOperation = parseConfigurationResponseJSON(`is`)
                return resultOperation
            } catch (e: Exception) {
                val ctx = this.context
                Handler(Looper.getMainLooper()).post { Toast.makeText(ctx, e.localizedMessage, Toast.LENGTH_SHORT).show() }
                // Rethrown so the caller sees the failure after the toast has been queued.
                throw e
            }finally {
                // Closes the response stream whether parsing succeeded or threw.
                if(`is` != null)
                `is`.close()
            }
        }


        @Throws(Exception::class)
        private fun parseConfigurationResponseJSON(stream: InputStream): BetUserAccountOperationResult {
            val reader = InputStreamReader(stream, "UTF-8")
            val gson = GsonBuilder()
            // Every Date field in the reply goes through deserializeDate via this adapter.
            gson.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context -> deserializeDate(json, typeOfT, context) })
            return gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create().fromJson(reader, BetUserAccountOperationResult::class.java)
        }

        // Parses either a quoted date with a timezone offset or a plain local timestamp; falls back to the current date
        private fun deserializeDate(element: JsonElement, arg1: Type, arg2: JsonDeserializationContext): Date {
            val primitive = element.asJsonPrimitive
            // For a JSON string, Gson's toString returns the text with its surrounding double
            // quotes, so the index arithmetic below counts those quotes.
            var stringDate = primitive.toString()
            var position = stringDate.length-3
            var result: Date
            val formatter: SimpleDateFormat
            // Checks the third character from the end of the quoted text. If it is a minus, the
            // leading quote and the character just before the minus are dropped, and the rest is
            // parsed with a trailing-offset pattern.
            if(stringDate[position] == '-'){
                var part1 = stringDate.substring(1, position-1)
                var part2 = stringDate.substring(position)
                var joinDate = part1 + part2

                try {
                    formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    result = formatter.parse(joinDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return Date()
                }
            }
            else{
                try {
                    formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    // Otherwise the quotes are stripped and only the leading date and time are
                    // read. SimpleDateFormat.parse stops at the end of the pattern, so text after
                    // the seconds is ignored. Any parse failure returns the current time.
                    result = formatter.parse(stringDate.replace("\"", ""))
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return Date()
                }
            }
            return result
        }

        override fun onPreExecute() {
        }
    }
    companion object {
        var retry = 0
    }

    /**
     * Background task that sends the linked account's credentials and the device id, and receives
     * a BetLoginInfoOperationResult holding a login URL or token. It returns null on any failure.
     */
    private inner class ValidateExternalUser : AsyncTask<String, String, Any> {
        var credentials: BetCredentials? = null
        var context: Context? = null
        constructor() : super(){}

        constructor(creds: BetCredentials?, cont: Context?) : super(){
            credentials = creds
            context = cont
        }
        override fun doInBackground(vararg params: String): Any? {
            var result: BetLoginInfoOperationResult? = null
            try {
                result = getContentResponseFromUrl(CommonUtilities.getServiceURL() + "/BettingRestService.svc/RequestBetLogin")
            } catch (e: IOException) {
            } catch (ee: Exception) {
            }
            return result
        }

        @Throws(Exception::class)
        private fun getContentResponseFromUrl(myurl: String): BetLoginInfoOperationResult? {
            var `is`: InputStream? = null

            try {
                // Becomes false if executing the request throws an IOException. Parsing is then
                // skipped and null is returned.
                var result = true
                var httpParameters = BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                var httpClient = RestServiceClient().getNewHttpClient(httpParameters);
                var request = HttpPost(myurl);
                var resultOperation: BetLoginInfoOperationResult? = null
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-type", "application/json");
                mPrefs = context!!.getSharedPreferences(FILENAME, 0)
                var email = AuthHelper.email
                // Body shape: {"loginName":…, "deviceId":…, "betCredentials":{"BetUserName":…,
                // "BetPassword":…, "AccountNumber":…}}. The email and the three credential fields
                // go through escapeJson; the device id is inserted as is.
                var jsonInitSettings = "{\"loginName\" : \"${escapeJson(email.toString())}\"" +
                        ",\"deviceId\" : \"${AuthHelper.getDeviceId()}\"" +
                        ",\"betCredentials\": {" +
                        "\"BetUserName\" :\"${escapeJson(credentials!!.betUserName.toString())}\""+
                        ", \"BetPassword\": \"${escapeJson(credentials!!.betPassword.toString())}\""+
                        ", \"AccountNumber\": \"${escapeJson(credentials!!.accountNumber.toString())}\""+
                        "}}"
                // Only the email is logged, so the credentials in the body do not reach the log.
                Log.d("Debug", "DashboardActivity.RequestBetLogin -> loginName=" + email)
                val se = StringEntity(jsonInitSettings,"UTF-8");
                request.setEntity(se);
                try {
                    var response = httpClient.execute(request);
                    var entity =  response.getEntity();
                    `is` = entity.getContent();
                } catch (e: IOException) {
                    result = false
                }
                // An IOException while parsing also leaves resultOperation null. Other exceptions
                // propagate to doInBackground, which returns null.
                if(result){
                    try {
                        resultOperation = parseConfigurationResponseJSON(`is`)
                    } catch (e: IOException) {
                    }
                }
                return resultOperation
            } finally {
                if (`is` != null) {
                    `is`.close()
                }
            }
        }

        @Throws(Exception::class)
        private fun parseConfigurationResponseJSON(stream: InputStream?): BetLoginInfoOperationResult {

            val reader = InputStreamReader(stream, "UTF-8")
            val gson = GsonBuilder()
            gson.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context -> deserializeDate(json, typeOfT, context) })
            // Unlike the account lookup, no date format is set here; Date fields are still handled
            // by the registered adapter.
            return gson.create().fromJson(reader, BetLoginInfoOperationResult::class.java)
        }

        override fun onPreExecute() {
        }

        // Parses either a quoted date with a timezone offset or a plain local timestamp; falls back to the current date
        private fun deserializeDate(element: JsonElement, arg1: Type, arg2: JsonDeserializationContext): Date {
            val primitive = element.asJsonPrimitive
            var stringDate = primitive.toString()
            var position = stringDate.length-3
            var result: Date
            val formatter: SimpleDateFormat
            // Uses the same offset check and quote handling as the copy in
            // GetAssociatedBetAccount, and also returns the current time when parsing fails.
            if(stringDate[position] == '-'){
                var part1 = stringDate.substring(1, position-1)
                var part2 = stringDate.substring(position)
                var joinDate = part1 + part2

                try {
                    formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    result = formatter.parse(joinDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return Date()
                }
            }
            else{
                try {
                    formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    result = formatter.parse(stringDate.replace("\"", ""))
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return Date()
                }
            }
            return result
        }
    }
}
