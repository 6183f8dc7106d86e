/*
 * Assembles the session description sent with requests, gathering user, device, OS and version
 * fields from AuthHelper, Build and the shared preferences. The result is serialized to a JSON
 * string and can be reparsed by Gson into a generic map. Parameter's globalContext must be set
 * before any call, since the preferences are opened through it.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.MobileEnumerators
import com.rallelor.hrumobile.helpers.AuthHelper
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

object SessionHelper {
    private var mPrefs: SharedPreferences? = null

    private val FILENAME = "AndroidSSO_data"


    fun getSessionInfo(): String {

        // The preferences handle is reopened on each call and cached in mPrefs. A missing
        // systemVersionId reads as 0.
        mPrefs = Parameter.getInstance().globalContext!!.getSharedPreferences(FILENAME, 0)

        val systemVersionId = mPrefs!!.getInt("systemVersionId", 0)
        val params = HashMap<String, String?>()
        params["LoginName"] = AuthHelper.getLoginName()
        params["UserId"] = AuthHelper.getUserId().toString()
        // Every value is a string, so Token goes out as the text "null" rather than a JSON null.
        params["Token"] = "null"
        // The platform value is formatted with the root locale, so digits are always ASCII.
        params["PlatformId"] = String.format(Locale.ROOT, "%d", MobileEnumerators.Platform.Android.value)
        params["DeviceId"] = AuthHelper.getDeviceId()
        params["DeviceInfo"] = getDeviceName()
        params["OsInfo"] = Build.VERSION.RELEASE
        params["LanguageCode"] = "es-UY"
        params["SystemVersionId"] = systemVersionId.toString()

        return JSONObject(params as Map<*, *>).toString()
    }

    val sessionInfo: String @JvmName("sessionInfo") get() = getSessionInfo()
    val sessionInfoDict: Any @JvmName("sessionInfoDict") get() = getSessionInfoDict()
    val deviceName: String @JvmName("deviceName") get() = getDeviceName()

    @JvmStatic
    fun getSessionInfoDict(): Any {
        val gson = GsonBuilder().serializeNulls().create()

        // Gson reads the JSON object back as a generic map whose values are all strings, because
        // every entry put above is a string.
        return gson.fromJson(getSessionInfo(), Any::class.java)
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Example: manufacturer "acme" with model "acme x1" gives "Acme X1", and with model "Z2"
        // it gives "Acme Z2". A manufacturer matching the fixed name in any case gets that name in
        // uppercase before the model.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else if (manufacturer.equals("HTC", ignoreCase = true)) {
            "HTC " + model
        } else
            capitalize(manufacturer) + " " + model
    }


    /**
     * Uppercases the first letter of each whitespace-separated word and keeps everything else, so
     * "x1 pro" becomes "X1 Pro". A non-letter does not clear the flag, so "1x" becomes "1X".
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true

        var phrase = ""
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c)
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase += c
        }

        return phrase
    }
}
