package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class UserData {
    /**
     * Java reads these fields directly, and the dates stay null until set.
     */
    @JvmField var BirthDate: Date? = null
    @JvmField var Id: Int = 0
    @JvmField var IsLocked: Boolean = false
    @JvmField var IsMale: Boolean = false
    @JvmField var RegisterDate: Date? = null
}
