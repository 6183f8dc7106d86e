/*
 * Carries a system component's version record: code, sequence number, status fields, creation and
 * deployment dates, and a Facebook login flag. Only Code, FacebookLoginEnabled, Id, ServerStatus
 * and ServerStatusMessage get lowercase aliases. The other fields are reached through their
 * Kotlin-generated accessors.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class SystemVersion {
    var Code: String? = null
    var Comments: String? = null
    var CompatibleWithPrevious: Boolean? = null
    var CreationDateTime: Date? = null
    var DeploymentDateTime: Date? = null
    var FacebookLoginEnabled: Boolean = false
    var Id: Int = 0
    var SequenceNumber: Int = 0
    var ServerStatus: String? = null
    var ServerStatusMessage: String? = null
    var SystemComponentId: Short = 0

    // Java-bean names under which callers read the fields above.
    val code: String? @JvmName("code_") get() = Code
    /**
     * Kotlin already emits getCode()/setCode() for the var Code, so these explicit functions take
     * underscore JVM names to avoid a signature clash.
     */
    @JvmName("getCode_") fun getCode(): String? = Code
    @JvmName("setCode_") fun setCode(value: String?) { Code = value }
    val facebookLoginEnabled: Boolean @JvmName("facebookLoginEnabled_") get() = FacebookLoginEnabled
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val serverStatus: String? @JvmName("serverStatus_") get() = ServerStatus
    val serverStatusMessage: String? @JvmName("serverStatusMessage_") get() = ServerStatusMessage
}
