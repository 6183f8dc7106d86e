package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

/**
 * Absent nullable fields stay null, while the flags default to false and the numeric ids to 0.
 */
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
}
