package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RacingStatsResults {
    var Parameters: RacingStatsParameters? = null
    /**
     * Details starts as an empty list and its type forbids null, so iterating needs no check.
     */
    var Details = ArrayList<RacingStatsDetail>()

    // Java-bean names under which callers read the fields above.
    var parameters: RacingStatsParameters? @JvmName("parameters_") get() = Parameters
        @JvmName("parameters_") set(value) { Parameters = value }
    val details @JvmName("details_") get() = Details
}
