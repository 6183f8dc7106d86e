/*
 * Fetches web content through the Apache HTTP client. fetchContentResponse picks a service for an
 * image endpoint. fetchBackendStream builds the request URL from the service base, handler,
 * endpoint and parameters, and fetchFreeStream performs the GET. fetchContentImage decodes the
 * resulting stream into a Bitmap and closes it. Callers of fetchFreeStream receive the raw stream
 * and must close it themselves.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities

import java.io.IOException
import java.io.InputStream
import java.util.HashMap

import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams

/**
 * Wrapper for retrieving web content
 */
class ResourceServiceClient {

    /**
     * Enum type indicating services available for content
     */
    enum class ResourceServices {
        XTURF_SERVICE,
        MOBILECMS_SERVICE
    }

    /**
     * Enum type indicating available content endpoints
     */
    enum class ResourceEndpoints {
        GETIMAGE_X,
        GETDISTANCEIMAGE,
        GETDOCUMENT,
        GETRACINGDOCUMENT,
        GETSTATSDOCUMENT,
        GETIMAGE_M
    }


    @Throws(IllegalArgumentException::class, IOException::class)
    fun fetchContentResponse(endpoint: ResourceEndpoints, getParams: Map<String, Any>): Any? {

        // Only the two image endpoints are handled. Every other value, such as GETDOCUMENT, throws
        // IllegalArgumentException.
        return when (endpoint) {
            ResourceEndpoints.GETIMAGE_X -> fetchContentImage(ResourceServices.XTURF_SERVICE, "GetImage", getParams)
            ResourceEndpoints.GETIMAGE_M -> fetchContentImage(ResourceServices.MOBILECMS_SERVICE, "GetImage", getParams)
            else -> throw IllegalArgumentException()
        }
    }





    @Throws(IllegalArgumentException::class, IOException::class)
    private fun fetchContentImage(service: ResourceServices, endpoint: String, getParams: Map<String, Any>): Bitmap? {
        val download: Bitmap?
        val stream = fetchBackendStream(service, endpoint, getParams)
        // A null stream gives a null bitmap, since BitmapFactory.decodeStream returns null for
        // null or undecodable input.
        download = BitmapFactory.decodeStream(stream, null, BitmapFactory.Options())
        stream?.close()
        return download
    }

    /**
     * Retrieves content from the given URL
     *
     * @param url a string representing the URL to fetch
     * @return the response content stream, or null on a connection error
     */

    @Throws(IllegalArgumentException::class)
    fun fetchFreeStream(url: String): InputStream? {
        var inStream: InputStream?
        try {
            val httpParams = BasicHttpParams()
            // Only the connect timeout, 5000 ms, is set, and a new client is built for each call.
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000)
            val httpclient = getNewHttpClient(httpParams)

            val request = HttpGet(url)
            Log.d(javaClass.name, "Sending GET request to $url")

            val response = httpclient.execute(request)
            // The entity content is returned unread. IOExceptions from connecting or executing the
            // request become null.
            inStream = response.entity.content
        } catch (ex: IOException) {
            inStream = null
        }

        return inStream
    }


    @Throws(IllegalArgumentException::class)
    private fun fetchBackendStream(service: ResourceServices, endpoint: String, getParams: Map<String, Any>): InputStream? {

        // XTURF_SERVICE maps to XTurfResourceService.svc and MOBILECMS_SERVICE maps to
        // MobileCMSResourceService.svc.
        val serviceHandler = when (service) {
            ResourceServiceClient.ResourceServices.XTURF_SERVICE -> "XTurfResourceService.svc"
            ResourceServiceClient.ResourceServices.MOBILECMS_SERVICE -> "MobileCMSResourceService.svc"
        }
        val urlBuilder = StringBuilder()
        // With params {id=5}, the URL is the service URL followed by
        // "/XTurfResourceService.svc/GetImage?id=5&".
        urlBuilder.append(CommonUtilities.getServiceURL()).append("/").append(serviceHandler).append("/").append(endpoint).append("?")
        // Each key is appended as key=value, then "&", in HashMap order, and is not URL-encoded;
        // a trailing "&" is left.
        for (key in getParams.keys) {
            urlBuilder.append(key).append("=")
                    .append(getParams[key])
                    .append("&")
        }
        val url = urlBuilder.toString()
        return fetchFreeStream(url)
    }

    /**
     * Builds a DefaultHttpClient with the given params. fetchFreeStream calls it once per request.
     */
    fun getNewHttpClient(httpParams: HttpParams): HttpClient {
        return DefaultHttpClient(httpParams)
    }

    companion object {

        /**
         * getInstance always returns this one instance, created with the companion.
         */
        private var instance = ResourceServiceClient()


        @JvmStatic
        fun getInstance(): ResourceServiceClient {
            return instance
        }
    }
}
