/*
 * Exposes the user's profile, session flags, device id and server and TLS settings as properties
 * and functions backed by one SharedPreferences file. Reads go first to StorageHelper's prefixed
 * keys, and many getters fall back to older unprefixed entries in the same file. Those older
 * entries are often strings such as "0" or "1", converted here. Setters store only under prefixed
 * keys, which most getters consult first. clearUserData wipes the file and then rewrites the
 * device, server and TLS settings it read beforehand.
 */
package com.rallelor.hrumobile.helpers

import android.content.Context
import android.content.SharedPreferences

import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication

object AuthHelper {

    /**
     * Overrides the file used for legacy lookups and clearUserData; StorageHelper has its own
     * prefs field, so prefixed values follow that one instead.
     */
    var prefs: SharedPreferences? = null

    /**
     * Keys without Legacy go through StorageHelper, which prefixes them; the Legacy keys are read
     * unprefixed straight from the file and are never written here.
     */
    private const val facebookIdKey = "facebook.id"
    private const val loginNameKey = "user.loginName"
    private const val passwordKey = "user.password"
    private const val userIdKey = "user.Id"
    private const val emailKey = "user.email"
    private const val isSuperUserKey = "user.superUser"
    private const val isMaleKey = "user.isMale"
    private const val fullNameKey = "user.fullName"
    private const val loggedWithFacebookKey = "loggedWithFacebookKey"
    private const val firstLoginKey = "firstLogin"
    private const val authMethodKey = "authMethod"
    private const val deviceIdKey = "device.Id"
    private const val serverRootUrlKey = "serverRootUrl"
    private const val enableTlsKey = "enableTls"
    private const val verifyTlsKey = "verifyTls"
    private const val notificationListSizeKey = "notificationListSize"
    private const val firstTimeKey = "user.firstTime"
    private const val isFacebookKey = "user.isFacebook"
    private const val isSuperUserLegacyKey = "userPermissionToChangeServiceURL"
    private const val isFacebookLegacyKey = "isFacebookUser"
    private const val loginNameLegacyKey = ""
    private const val userIdLegacyKey = "userId"
    private const val emailLegacyKey = "email"
    private const val deviceIdLegacyKey = "deviceId"
    private const val serverRootUrlLegacyKey = "server_ip_value_new_"
    private const val enableTlsLegacyKey = "useTLS"
    private const val verifyTlsLegacyKey  = "verifyTLS"
    private const val notificationListSizeLegacyKey = "notification_list_size"
    private const val firstTimeLegacyKey = "first_time"
    private const val sessionOpenKey = "user.sessionOpen"
    private const val sessionOpenLegacyKey = "session_open"
    /**
     * Aliases isFacebookLegacyKey, so loggedWithFacebook and isFacebookUser read the same legacy
     * entry but parse it differently.
     */
    private const val loggedWithFacebookLegacyKey = isFacebookLegacyKey

    private val sharedPreferences: SharedPreferences
        get(){
            // With neither prefs override set, this resolves the same "AndroidSSO_data" file that
            // StorageHelper uses.
            return prefs ?: HRUApplication.application.applicationContext.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE)
        }

    /**
     * One flag per email: for "x" the key is "user.first_config_x", which StorageHelper then
     * prefixes.
     */
    fun firstConfigKey(email: String) = "user.first_config_" + email
    fun firstConfigLegacyKey(email: String) = "first_config_" + email

    var loggedWithFacebook: Boolean
        get() {
            val v =  StorageHelper.retrievePersistentBooleanForKey(loggedWithFacebookKey)
            // Only a stored true answers directly; a stored false or absent value falls through to
            // the legacy string, so a legacy "1" still yields true.
            if(v == true)
                return true
            else {
                // The legacy flag is a string; only exactly "1" counts as true, and a missing
                // entry reads as "0".
                val vx =  sharedPreferences.getString(loggedWithFacebookLegacyKey, "0")!!
                return if(vx == "1") true
                else false
            }
        }
        set(value) {
            StorageHelper.storePersistentKeyWithBoolean(loggedWithFacebookKey, value)
        }

    var loginName: String
        get() {
            // Falls back to the URL built from the stored Facebook id or, for other users, to
            // email, which has its own legacy fallback.
            return StorageHelper.retrievePersistentStringForKey(loginNameKey) ?: if(loggedWithFacebook) facebookUrl() else email
        }
        set(value) {
            StorageHelper.storePersistentKeyWithString(loginNameKey, value)
        }

    var password: String
        get() {
            return StorageHelper.retrievePersistentStringForKey(passwordKey) ?: ""
        }
        set(value) {
            StorageHelper.storePersistentKeyWithString(passwordKey, value)
        }

    var userId: Int
        get() {
            // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
            val v = StorageHelper.retrievePersistentIntForKey(userIdKey)
            return if(v == null) {
                // The legacy id is kept as a string and parsed: "42" gives 42, a missing entry
                // gives 0, and a non-numeric value makes toInt throw NumberFormatException.
                val vsp = sharedPreferences.getString(userIdLegacyKey, "0")?.toInt() ?: 0
                vsp
            } else v
        }
        set(value) {
            StorageHelper.storePersistentKeyWithInt(userIdKey, value)
        }

    var email: String
        get() {
            // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
            val v = StorageHelper.retrievePersistentStringForKey(emailKey)
            return if(v == null) {
                // This return leaves the getter directly; a missing legacy email yields an empty
                // string.
                return sharedPreferences.getString(emailLegacyKey, "") ?: ""
            } else v
        }
        set(value) {
            StorageHelper.storePersistentKeyWithString(emailKey, value)
        }

    var isFacebookUser: Boolean
        get() {
            val v = StorageHelper.retrievePersistentBooleanForKey(isFacebookKey)
            return if(v == null) {
                // The first comparison holds only when the legacy key exists, since two different
                // defaults then give the same result; the value must also be non-empty and not
                // "0", so "1" gives true while "0" or an absent key gives false.
                val vx = sharedPreferences.getString(isFacebookLegacyKey, "0") == sharedPreferences.getString(isFacebookLegacyKey, "1") && sharedPreferences.getString(isFacebookLegacyKey, "") != "" && sharedPreferences.getString(isFacebookLegacyKey, "0") != "0"
                vx
            } else v
        }
        set(value) {
            StorageHelper.storePersistentKeyWithBoolean(isFacebookKey, value)
        }

    var isSuperUser: Boolean
        get() {
            val v = StorageHelper.retrievePersistentBooleanForKey(isSuperUserKey)
            return if(v == null) {
                // Same existence test; a present legacy value counts only if it equals "1", and an
                // absent one gives false.
                if(sharedPreferences.getString(isSuperUserLegacyKey, "0") == sharedPreferences.getString(isSuperUserLegacyKey, "1")){
                    val vx = sharedPreferences.getString(isSuperUserLegacyKey, "1") == "1"
                    vx
                } else {
                    false
                }
            } else v
        }
        set(value) {
            StorageHelper.storePersistentKeyWithBoolean(isSuperUserKey, value)
        }

    fun isMale(): Boolean {
        val v = StorageHelper.retrievePersistentBooleanForKey(isMaleKey)
        // No legacy fallback: an absent value reads as false.
        return v == true
    }

    var fullName: String
        get() {
            return StorageHelper.retrievePersistentStringForKey(fullNameKey) ?: ""
        }
        set(value) {
            StorageHelper.storePersistentKeyWithString(fullNameKey, value)
        }

    var facebookId: String
        get() {
            return StorageHelper.retrievePersistentStringForKey(facebookIdKey) ?: ""
        }
        set(value) {
            StorageHelper.storePersistentKeyWithString(facebookIdKey, value)
        }

    private fun facebookUrl() = "facebook.com/" + facebookId()

    private fun facebookId(): String? = StorageHelper.retrievePersistentStringForKey(facebookIdKey)

    var sessionOpen: Boolean
        get() {
            // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
            val v = StorageHelper.retrievePersistentBooleanForKey(sessionOpenKey)
            return if(v == null) {
                // Mirrors isSuperUser: the legacy string must exist and equal "1".
                if(sharedPreferences.getString(sessionOpenLegacyKey, "0") == sharedPreferences.getString(sessionOpenLegacyKey, "1"))
                    return sharedPreferences.getString(sessionOpenLegacyKey, "0") == "1"
                else
                    return false
            } else v
        }
        set(value) {
            StorageHelper.storePersistentKeyWithBoolean(sessionOpenKey, value)
        }

    fun firstLogin(): Boolean {
        val v = StorageHelper.retrievePersistentBooleanForKey(firstLoginKey)
        return v == true
    }

    fun authMethod(): String {
        return StorageHelper.retrievePersistentStringForKey(authMethodKey) ?: ""
    }

    var deviceId: String
        get() {
            // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
            val v = StorageHelper.retrievePersistentStringForKey(deviceIdKey)
            return if(v == null) {
                // With a null default, an absent legacy id also ends up as an empty string.
                sharedPreferences.getString(deviceIdLegacyKey, null) ?: ""
            } else v
        }
        set(value) {
            StorageHelper.storePersistentKeyWithString(deviceIdKey, value)
        }

    fun serverRootUrl(): String {
        // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
        val v = StorageHelper.retrievePersistentStringForKey(serverRootUrlKey)
        return if(v == null) {
            // Empty string when neither key holds a URL.
            sharedPreferences.getString(serverRootUrlLegacyKey, null) ?: ""
        } else v
    }

    fun setServerRootUrl(v: String) {
        StorageHelper.storePersistentKeyWithString(serverRootUrlKey, v)
    }

    fun enableTls(): Boolean? {
        // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
        return if(StorageHelper.retrievePersistentBooleanForKey(enableTlsKey) != null)
            StorageHelper.retrievePersistentBooleanForKey(enableTlsKey)
        else if(sharedPreferences.getBoolean(enableTlsLegacyKey, false) == sharedPreferences.getBoolean(enableTlsLegacyKey, true))
            sharedPreferences.getBoolean(enableTlsLegacyKey, false)
        else
            null
    }

    fun setEnableTls(v: Boolean) {
        StorageHelper.storePersistentKeyWithBoolean(enableTlsKey, v)
    }

    fun verifyTls(): Boolean? {
        // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
        return if(sharedPreferences.getBoolean(verifyTlsLegacyKey, false) == sharedPreferences.getBoolean(verifyTlsLegacyKey, true))
            // When the legacy key exists, the prefixed value wins and the legacy one fills in;
            // otherwise the prefixed value is returned as is, possibly null.
            StorageHelper.retrievePersistentBooleanForKey(verifyTlsKey) ?: sharedPreferences.getBoolean(verifyTlsLegacyKey, false)
        else
            StorageHelper.retrievePersistentBooleanForKey(verifyTlsKey)
    }

    fun setVerifyTls(v: Boolean) {
        StorageHelper.storePersistentKeyWithBoolean(verifyTlsKey, v)
    }

    /**
     * The existence test reads the unprefixed "notificationListSize" entry as an int, not the
     * legacy string.
     */
    fun notificationListSize(): Int? {
        // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
        return if (sharedPreferences.getInt(notificationListSizeKey, 0) == sharedPreferences.getInt(notificationListSizeKey, 1))
            // When that entry exists only the prefixed value is returned, possibly null;
            // otherwise, with nothing stored anywhere, the legacy default "0" gives 0.
            StorageHelper.retrievePersistentIntForKey(notificationListSizeKey)
        else
            StorageHelper.retrievePersistentIntForKey(notificationListSizeKey)
                ?: (sharedPreferences.getString(notificationListSizeLegacyKey, "0") ?: "0").toInt()
    }

    fun setNotificationListSize(v: Int) {
        StorageHelper.storePersistentKeyWithInt(notificationListSizeKey, v)
    }


    fun firstTime(): Boolean? {
        // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
        return if(sharedPreferences.getBoolean(firstTimeKey, true) == sharedPreferences.getBoolean(firstTimeKey, false)) {
            // The test reads the unprefixed "user.firstTime" key as a boolean; if it exists, only
            // the prefixed value is returned, possibly null.
            StorageHelper.retrievePersistentBooleanForKey(firstTimeKey)
        } else {
            val v = StorageHelper.retrievePersistentBooleanForKey(firstTimeKey)
            // Otherwise the legacy string must parse to 1: "1" gives true, an absent entry gives
            // "0" and so false, and a non-numeric value throws.
            v ?: ((sharedPreferences.getString(firstTimeLegacyKey, "0") ?: "0").toInt() == 1)
        }
    }

    fun setFirstTime(v: Boolean) {
        StorageHelper.storePersistentKeyWithBoolean(firstTimeKey, v)
    }

    fun firstConfig(email: String): Boolean? {
        // One comparison is to verify if the function was saved before updating the new values (where we apparently had the return as null).
        return if(sharedPreferences.getBoolean(firstConfigKey(email), true) == sharedPreferences.getBoolean(firstConfigKey(email), false)) {
            // Same scheme as firstTime, keyed per email; the existence test uses the new-style key
            // name without StorageHelper's prefix.
            StorageHelper.retrievePersistentBooleanForKey(firstConfigKey(email))
        } else {
            val v = StorageHelper.retrievePersistentBooleanForKey(firstConfigKey(email))
            v ?: ((sharedPreferences.getString(firstConfigLegacyKey(email), "0") ?: "0").toInt() == 1)
        }
    }

    fun setFirstConfig(email: String, v: Boolean) {
        StorageHelper.storePersistentKeyWithBoolean(firstConfigKey(email), v)
    }

    /**
     * Snapshots the settings that must survive before wiping the file, because once it is cleared
     * their getters would return defaults.
     */
    fun clearUserData() {
        val prefs = sharedPreferences
        val editor = prefs.edit()
        val wasFacebook = AuthHelper.loggedWithFacebook
        val tempDeviceId = AuthHelper.deviceId
        val tempLogin = AuthHelper.email
        val tempApiUrl = AuthHelper.serverRootUrl()
        val tempEnableTls = AuthHelper.enableTls()
        val tempVerifyTls = AuthHelper.verifyTls()
        // clear() empties the whole file, including prefixed entries when both objects share it;
        // apply() updates the in-memory copy at once, so the setters below write onto the emptied
        // state.
        editor.clear()
        editor.apply()
        // The first-config flag is set to true again for the last email, and first-time and list
        // size are reset; device id, server URL and TLS flags are restored from the snapshot.
        AuthHelper.setFirstConfig(tempLogin, true)
        AuthHelper.deviceId = tempDeviceId
        AuthHelper.setFirstTime(true)
        AuthHelper.setNotificationListSize(0)
        // A URL that was never set comes back as an empty string, now stored under the prefixed
        // key.
        AuthHelper.setServerRootUrl(tempApiUrl)
        // A null TLS flag means it was never set, so it is not rewritten and stays absent.
        if(tempEnableTls != null)
            AuthHelper.setEnableTls(tempEnableTls)
        if(tempVerifyTls != null)
            AuthHelper.setVerifyTls(tempVerifyTls)
    }

    // The same values in the call forms that callers use.
    @JvmName("deviceId_") fun getDeviceId() = deviceId
    /**
     * JvmName gives these explicit functions their own JVM names, so they do not clash with the
     * accessors Kotlin generates for the properties above.
     */
    @JvmName("setDeviceId_") fun setDeviceId(v: String) { deviceId = v }
    @JvmName("userId_") fun getUserId() = userId
    @JvmName("loginName_") fun getLoginName() = loginName
    @JvmName("email_") fun getEmail() = email
    @JvmName("facebookId_") fun setFacebookId(v: String) { facebookId = v }
    @JvmName("sessionOpen_") fun getSessionOpen() = sessionOpen
    /**
     * Getter and setter share one JVM name; they stay distinct as overloads because their
     * parameter lists differ.
     */
    @JvmName("sessionOpen_") fun setSessionOpen(v: Boolean) { sessionOpen = v }
    @JvmName("isFacebookUser_") fun isFacebookUser() = isFacebookUser
    @JvmName("isSuperUser_") fun isSuperUser() = isSuperUser
    /**
     * Another name for isSuperUser; reads and writes go to the same prefixed key.
     */
    var superUser: Boolean
        @JvmName("superUser_") get() = isSuperUser
        @JvmName("superUser_") set(value) { isSuperUser = value }
}
