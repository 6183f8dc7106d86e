package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class StakesCalendar {
    var Date: Date? = null
    var FormattedDate: String? = null
    /**
     * Stakes starts empty; Date and FormattedDate stay null until set.
     */
    var Stakes = ArrayList<Stake>()
}
