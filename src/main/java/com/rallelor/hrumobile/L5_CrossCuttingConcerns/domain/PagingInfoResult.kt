package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class PagingInfoResult {
    /**
     * The request these totals answer; stays null unless set.
     */
    var RequestedPagingInfo: PagingInfo? = null
    var TotalRecords: Int = 0
    var TotalPages: Int = 0
}
