package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RacingStatsResults {
    var Parameters: RacingStatsParameters? = null
    /**
     * Details starts as an empty list and its type forbids null, so iterating needs no check.
     */
    var Details = ArrayList<RacingStatsDetail>()
}
