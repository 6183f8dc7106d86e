/*
 * Represents an account: login and display names, email, ids, authentication and enabled flags, an
 * optional UserData profile and a list of devices. Fields marked @JvmField appear to Java as
 * public fields with no generated accessors. Alias, UserExternalId and UserDevices keep Kotlin's
 * usual getter and setter pair.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class User {
    var Alias: String? = null
    @JvmField var Email: String? = null
    @JvmField var FullName: String? = null
    @JvmField var Id: Int = 0
    @JvmField var IsAuthenticated: Boolean = false
    @JvmField var IsEnabled: Boolean = false
    @JvmField var LoginName: String? = null
    @JvmField var UserData: UserData? = null
    var UserExternalId: String? = null
    @JvmField var UserTypeId: Int = 0
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any device is
     * added.
     */
    var UserDevices = ArrayList<Device>()

    // Java-bean names under which callers read the fields above.
    var email: String? @JvmName("email_") get() = Email
        @JvmName("email_") set(value) { Email = value }
    /**
     * Email has the read alias getEmail_ but no setEmail_ counterpart. Writes go through the email
     * property or directly to the field.
     */
    @JvmName("getEmail_") fun getEmail(): String? = Email
    var fullName: String? @JvmName("fullName_") get() = FullName
        @JvmName("fullName_") set(value) { FullName = value }
    @JvmName("getFullName_") fun getFullName(): String? = FullName
    @JvmName("setFullName_") fun setFullName(value: String?) { FullName = value }
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    var isEnabled: Boolean @JvmName("isEnabled_") get() = IsEnabled
        @JvmName("isEnabled_") set(value) { IsEnabled = value }
    var loginName: String? @JvmName("loginName_") get() = LoginName
        @JvmName("loginName_") set(value) { LoginName = value }
    @JvmName("getLoginName_") fun getLoginName(): String? = LoginName
    @JvmName("setLoginName_") fun setLoginName(value: String?) { LoginName = value }
    val userExternalId: String? @JvmName("userExternalId_") get() = UserExternalId
    @JvmName("getUserExternalId_") fun getUserExternalId(): String? = UserExternalId
}
