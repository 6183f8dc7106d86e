/*
 * Posts a JSON request body to one REST service and returns the response as a stream or a string.
 * The caller supplies the entity and the service enum, then calls doInBackground. That method
 * joins the base service URL with the service name, posts with JSON headers and keeps the response
 * stream in _reader. The stream is then turned into text with generateString or released with
 * CloseReader. getSessionInfo separately builds a session JSON body from the stored email and
 * device id.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.content.Context
import android.os.AsyncTask
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.helpers.AuthHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

class AsyncTaskHelper {

    var _task: AsyncTask<*, *, *>
    private var _entity: StringEntity?
    private var _serviceToCall: EnumeratorHelper.serviceNameEnum?
    private var _reader:InputStream? = null

    var entity: StringEntity?
        get() = _entity
        set(value) {
            _entity = value
        }

    var serviceToCall: EnumeratorHelper.serviceNameEnum?
        get() = _serviceToCall
        set(value) {
            _serviceToCall = value
        }

    var reader: InputStream?
        get() = _reader
        set(value) {
            _reader = value
        }

    constructor(task: AsyncTask<*, *, *>, entity: StringEntity?, serviceToCall: EnumeratorHelper.serviceNameEnum?) {
        _task = task
        _entity = entity
        _serviceToCall = serviceToCall

    }

    companion object {
        /**
         * Reads the whole stream line by line and appends a newline after every line, so lines a
         * and b give "a\nb\n" and an empty stream gives an empty string. It closes the stream
         * afterwards, and if reading fails it returns whatever was read before the failure.
         */
        fun generateString(stream: InputStream): String {

            val reader: InputStreamReader
            reader = InputStreamReader(stream)
            val buffer = BufferedReader(reader)
            val sb: StringBuilder = StringBuilder()
            var line: String? = null
            try {
                // The lambda is invoked at once so that line can be assigned and tested in one
                // expression, because a Kotlin assignment is not an expression.
                while ( {line = buffer.readLine(); line}() != null) {
                    sb.append(line).append("\n")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return sb.toString()
        }
    }

    fun doInBackground(vararg p0: String): InputStream? {
        var result: InputStream? = null

        try {
            // Any exception, from the network or otherwise, becomes null, so callers cannot tell
            // failures apart.
            result = GetJsonResponse(CommonUtilities.getServiceURL() + EnumeratorHelper.getServiceNameValue(_serviceToCall))
        } catch (e: IOException) {
            return null
        } catch (e: Exception) {
            return null
        }
        return result
    }

    fun getSessionInfo(): String {
        // Throws if the global context has not been set yet.
        val context = Parameter.instance.globalContext!!
        val prefs = context.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE)
        var DeviceId = AuthHelper.getDeviceId()

        // When no email is stored, LoginName is empty. Token is always the JSON literal null.
        return "{\"LoginName\":\"" + AuthHelper.email + "\",\"Token\":" + null + ",\"PlataformId\":\"1\",\"DeviceId\": \"" + DeviceId + "\", \"LanguageCode\":\"es-UY\"}"
    }

    private fun GetJsonResponse(urlService: String): InputStream? {
        var result :InputStream?
        try {
            val httpParameters = BasicHttpParams()
            // Only the connect timeout is set here, at 5000 ms.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000)
            var httpClient = RestServiceClient().getNewHttpClient(httpParameters)
            var httpPost = HttpPost(urlService)
            httpPost.setHeader("Accept", "application/json")
            httpPost.setHeader("Content-type", "application/json")
            httpPost.setEntity(_entity)
            val response = httpClient.execute(httpPost)
            result = response.getEntity().content
            // Keeping the stream lets CloseReader release it later.
            _reader = result
        } catch (e: IOException) {
            result = null
        }

        return result
    }

    fun CloseReader(){
        if( _reader != null)
        {
            try {
                _reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
