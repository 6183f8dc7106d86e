/*
 * Holds the app-wide connection settings in one eagerly created singleton: the server root, the
 * address last logged to, the development URLs and a backup server list. Most values are not kept
 * in fields but are read on each call from AuthHelper, the "AndroidSSO_data" preferences or string
 * resources. Because every path dereferences them with !!, setGlobalContext and setAppResource
 * must be called before any getter. Three methods decide on TLS the same way: they start from the
 * enableTLS resource flag and use AuthHelper.enableTls() instead when it returns non-null.
 * cycleServerRoot depends on setBackupServerIPs having filled the list first.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

class Parameter private constructor() {

    var globalContext: Context? = null

    /**
     * Access goes through getServerRoot and setServerRoot, so there is no backing field and each
     * read reflects the value AuthHelper holds at that moment.
     */
    var serverRoot: String?
        @JvmName("serverRoot") get() = getServerRoot()
        @JvmName("serverRoot") set(value) = setServerRoot(value)
    /**
     * Backed only by the "loggedTo" preference. Reading it yields a URL with a scheme, while
     * writing stores the given text as is.
     */
    var loggedTo: String?
        @JvmName("loggedTo") get() = getLoggedTo()
        @JvmName("loggedTo") set(value) = setLoggedTo(value)
    /**
     * Position in ServerIPList last chosen by cycleServerRoot. It is reset to 0 whenever the list
     * is rebuilt.
     */
    private var CurrentServerIndex: Int = 0
    /**
     * Rebuilds the list with one entry when the enableTLS resource is true and with two when it is
     * false. Here only the resource flag decides, not AuthHelper's override.
     */
    fun setBackupServerIPs() {
        this.ServerIPList = ArrayList<String>()
        this.ServerIPList!!.add(getAppResource()!!.getString(R.string.azure_ip_value))
        if (!globalContext!!.getResources().getBoolean(R.bool.enableTLS)) {
            this.ServerIPList!!.add(getAppResource()!!.getString(R.string.server_production_new_ip_value))
        }
        CurrentServerIndex = 0
    }

    /**
     * Reads the configured root from the given Resources rather than the stored value. A missing
     * resource yields an empty string.
     */
    fun getServerRoot(res: Resources): String {
        var sURI = ""
        try {
            sURI = res.getString(R.string.server_ip_value)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            sURI = ""
        }

        return sURI
    }

    private fun getServerRootFromResource(): String {
        return try {
            getAppResource()!!.getString(R.string.server_ip_value)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    fun getDevServerURL(): String {
        var isConfigEnableTLS = instance!!.globalContext!!.resources.getBoolean(R.bool.enableTLS)
        val settings = globalContext!!.getSharedPreferences("AndroidSSO_data", 0)
        val bConfig = AuthHelper.enableTls()
        if(bConfig!= null)
            isConfigEnableTLS =bConfig

        return if(isConfigEnableTLS)  getAppResource()!!.getString(R.string.server_development_ip_value_ssl) else getAppResource()!!.getString(R.string.server_development_ip_value)
    }
    fun getLocalDevServerURL(): String {
        var isConfigEnableTLS = instance!!.globalContext!!.resources.getBoolean(R.bool.enableTLS)
        val settings = globalContext!!.getSharedPreferences("AndroidSSO_data", 0)
        val bConfig = AuthHelper.enableTls()
        if(bConfig!= null)
            isConfigEnableTLS =bConfig

        return if(isConfigEnableTLS)  getAppResource()!!.getString(R.string.local_development_ip_value_tls) else getAppResource()!!.getString(R.string.local_development_ip_value)
    }

    /**
     * A stored value that is empty or exactly one space counts as unset and falls back to the
     * string resource.
     */
    fun getServerRoot(): String {
        val settings = globalContext!!.getSharedPreferences("AndroidSSO_data", 0)


        var serverRootURL = AuthHelper.serverRootUrl()
        if (serverRootURL.isEmpty() || serverRootURL.contentEquals(" ")) {

            serverRootURL = getServerRootFromResource()

        }

        return serverRootURL
    }

    /**
     * The value is handed to AuthHelper, and a null argument throws at the !!.
     */
    fun setServerRoot(serverRootURL: String?) {
        val settings = globalContext!!.getSharedPreferences("AndroidSSO_data", 0)
        val editor = settings.edit()

        AuthHelper.setServerRootUrl(serverRootURL!!)

        editor.apply()
    }
    fun cycleServerRoot() {
        // Wraps around the list: with two entries and index 1, (1 + 1) % 2 gives 0. An empty or
        // never-built list throws.
        this.CurrentServerIndex = (this.CurrentServerIndex + 1) % this.ServerIPList!!.size
        Log.d("Debug", "CurrentServerIndex ${this.CurrentServerIndex} - URL: ${this.ServerIPList!!.get(this.CurrentServerIndex)}")
        setServerRoot(this.ServerIPList!!.get(this.CurrentServerIndex))
    }

    fun getLoggedTo(): String {
        val settings = globalContext!!.getSharedPreferences("AndroidSSO_data", 0)

        val server = settings.getString("loggedTo", "")

        var isConfigEnableTLS = instance!!.globalContext!!.resources.getBoolean(R.bool.enableTLS)
        val bConfig = AuthHelper.enableTls()
        if(bConfig!= null)
            isConfigEnableTLS =bConfig

        var url = if(isConfigEnableTLS) "https://" else "http://"
        if(server == null || server.isEmpty() || server.contentEquals(" ")){
            url = "$url${getServerRootFromResource()}"
        }
        else
            url = "$url${server!!}"
        return url
    }

    fun setLoggedTo(serverRootURL: String?) {
        val settings = globalContext!!.getSharedPreferences("AndroidSSO_data", 0)
        val editor = settings.edit()

        editor.putString("loggedTo", serverRootURL)

        editor.apply()
    }

    /**
     * Builds the JSON by string concatenation, so Token is a JSON null here, whereas SessionHelper
     * sends the text "null".
     */
    fun getSessionInfo(): String {

        val settings = globalContext!!.getSharedPreferences("AndroidSSO_data", 0)

        val devId = AuthHelper.getDeviceId()

        var str_LoginName = AuthHelper.email
        // A missing email leaves LoginName empty. LanguageCode and PlataformId are fixed values.
        val customerIDString = "{\"LoginName\":\"" + str_LoginName + "\",\"Token\":null,\"PlataformId\":\"1\",\"DeviceId\": \"" + devId + "\", \"LanguageCode\":\"es-UY\"" + "}"
        return customerIDString
    }

    companion object {
        /**
         * Created once when the class loads. The private constructor keeps this the only instance,
         * and getInstance returns the same object.
         */
        @JvmField val instance = Parameter()
    fun getInstance(): Parameter {
            return instance
        }
      }


    /**
     * Must be set through setAppResource before any method that calls getAppResource()!!, or those
     * calls throw.
     */
    var appResource: Resources? = null
        get() {
            try {
                val appResource = field
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return field
        }

    @JvmName("appResource") fun getAppResource() = appResource
    @JvmName("appResource") fun setAppResource(resources: Resources?) { appResource = resources }
    @JvmName("globalContext") fun setGlobalContext(context: Context?) { globalContext = context }

    /**
     * Separate from globalContext: getContentBase stores its own Context here for its dialog and
     * messages.
     */
    var context: Context? = null
    /**
     * Null until setBackupServerIPs runs.
     */
    private var ServerIPList: ArrayList<String>? = null


}
