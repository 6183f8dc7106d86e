/*
 * Holds the profile fields Email, Birth, Sex and Alias, all null until set; only Email and Sex get
 * extra accessors.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class FacebookProfile {
    var Email: String? = null
    var Birth: Date? = null
    var Sex: String? = null
    var Alias: String? = null

    // Java-bean names under which callers read the fields above.
    var email: String? @JvmName("email_") get() = Email
        /**
         * The getter and setter can share the JVM name email_ because their parameter lists
         * differ.
         */
        @JvmName("email_") set(value) { Email = value }
    @JvmName("getEmail_") fun getEmail(): String? = Email
    val sex: String? @JvmName("sex_") get() = Sex
    @JvmName("getSex_") fun getSex(): String? = Sex
    @JvmName("setSex_") fun setSex(value: String?) { Sex = value }
}
