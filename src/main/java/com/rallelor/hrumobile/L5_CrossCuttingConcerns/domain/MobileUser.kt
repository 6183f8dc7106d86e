/*
 * Models an app user and turns it into two serialised shapes. A User can be copied in through the
 * secondary constructor. ToJSON then builds a JSON string and toHashMap builds a map, both with
 * the same keys and the same date pattern. Neither one includes UserExternalId. Each call creates
 * its own formatter, so no formatter state is shared between calls.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class MobileUser {

    var UserTypeId: Int = 0
    var Email: String? = null
    var FullName: String? = null
    var Id: Int = 0
    var IsEnabled: Boolean = false
    /**
     * LoginName starts as an empty string, unlike the other nullable strings, which start as null.
     */
    var LoginName: String? = ""

    var IsMale: Boolean = false
    var BirthDate: Date? = null

    var RegisterDate: Date? = null
    var IsLocked: Boolean = false
    var UserExternalId: String? = null

    constructor()

    /**
     * Copies the top-level fields first, then the personal fields from user.UserData. If UserData
     * is null, the !! throws a NullPointerException after the top-level fields are already set.
     * UserExternalId is not copied and stays null.
     */
    constructor(user: User)
    {
        UserTypeId = user.UserTypeId
        Email = user.Email
        FullName = user.FullName
        Id = user.Id
        IsEnabled = user.IsEnabled
        LoginName = user.LoginName

        IsMale = user.UserData!!.IsMale
        BirthDate = user.UserData!!.BirthDate
        IsLocked = user.UserData!!.IsLocked
        RegisterDate = user.UserData!!.RegisterDate

    }

    fun ToJSON() : String {

        var jsObj = JSONObject()
        // A SimpleDateFormat built from a pattern alone uses the default locale and time zone, so
        // the output depends on device settings; Z writes the zone offset in numeric form.
        val dtFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

        // Each put has its own try, so a JSONException on one key is logged and the remaining keys
        // are still written.
        try {
            jsObj.put("UserTypeId", UserTypeId)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {
            jsObj.put("Email", Email)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {
            jsObj.put("FullName", FullName)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {
            jsObj.put("Id", Id)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {
            jsObj.put("IsEnabled", IsEnabled)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {
            jsObj.put("LoginName", LoginName)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {
            jsObj.put("IsMale", IsMale)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {

            // A missing date is written as an empty string, so the key is still present.
            if (BirthDate != null)
                jsObj.put("BirthDate", dtFormat.format(BirthDate))
            else
                jsObj.put("BirthDate", "")
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {

            if (RegisterDate != null)
                jsObj.put("RegisterDate", dtFormat.format(RegisterDate))
            else
                jsObj.put("RegisterDate", "")
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }

        try {
            jsObj.put("IsLocked", IsLocked)
        }catch (ex: JSONException) {
            Log.d("Debug", ex.message!!)
        }


        val jSonStr = jsObj.toString()

        return jSonStr

    }

    /**
     * Builds the same key set as ToJSON for callers that need a map. Nullable strings are skipped
     * when null, while missing dates become empty strings.
     */
    fun toHashMap() : HashMap<String, Any> {

        val hmObj = HashMap<String, Any>()
        val dtFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

        hmObj["UserTypeId"] = UserTypeId

        // The map's value type Any is non-null, so a null string cannot be stored and its key is
        // left out instead.
        if (Email != null)
            hmObj["Email"] = Email!!

        if (FullName != null)
            hmObj["FullName"] = FullName!!

        hmObj["Id"] = Id
        hmObj["IsEnabled"] = IsEnabled

        if (LoginName != null)
            hmObj["LoginName"] = LoginName!!

        hmObj["IsMale"] = IsMale

        if (BirthDate != null) {
            var bdText = dtFormat.format(BirthDate)
            hmObj["BirthDate"] = bdText
        }
        else
            hmObj["BirthDate"] = ""

        if (RegisterDate != null) {
            var rdText = dtFormat.format(RegisterDate)
            hmObj["RegisterDate"] = rdText
        }
        else
            hmObj["RegisterDate"] = ""

        hmObj["IsLocked"] = IsLocked

        return hmObj
    }

    // Java-bean names under which callers read the fields above.
    var email: String? @JvmName("email_") get() = Email
        @JvmName("email_") set(value) { Email = value }
    @JvmName("getEmail_") fun getEmail(): String? = Email
    var fullName: String? @JvmName("fullName_") get() = FullName
        @JvmName("fullName_") set(value) { FullName = value }
    @JvmName("getFullName_") fun getFullName(): String? = FullName
    @JvmName("setFullName_") fun setFullName(value: String?) { FullName = value }
    /**
     * These property getters are renamed with JvmName so they do not collide on the JVM with the
     * explicit get and set functions beside them.
     */
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    var isEnabled: Boolean @JvmName("isEnabled_") get() = IsEnabled
        @JvmName("isEnabled_") set(value) { IsEnabled = value }
    var loginName: String? @JvmName("loginName_") get() = LoginName
        @JvmName("loginName_") set(value) { LoginName = value }
    @JvmName("getLoginName_") fun getLoginName(): String? = LoginName
    @JvmName("setLoginName_") fun setLoginName(value: String?) { LoginName = value }
    val isMale: Boolean @JvmName("isMale_") get() = IsMale
    @JvmName("getIsMale_") fun getIsMale(): Boolean = IsMale
    @JvmName("setIsMale_") fun setIsMale(value: Boolean) { IsMale = value }
    var birthDate: Date? @JvmName("birthDate_") get() = BirthDate
        @JvmName("birthDate_") set(value) { BirthDate = value }
    @JvmName("getBirthDate_") fun getBirthDate(): Date? = BirthDate
    @JvmName("setBirthDate_") fun setBirthDate(value: Date?) { BirthDate = value }
    val userExternalId: String? @JvmName("userExternalId_") get() = UserExternalId
    @JvmName("getUserExternalId_") fun getUserExternalId(): String? = UserExternalId
}
