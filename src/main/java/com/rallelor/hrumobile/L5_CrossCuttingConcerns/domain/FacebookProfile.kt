package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

/**
 * Every field is nullable, so any of them may be absent.
 */
class FacebookProfile {
    var Email: String? = null
    var Birth: Date? = null
    var Sex: String? = null
    var Alias: String? = null
}
