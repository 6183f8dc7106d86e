package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class PagingInfoResult {
    /**
     * The request these totals answer; stays null unless set.
     */
    var RequestedPagingInfo: PagingInfo? = null
    var TotalRecords: Int = 0
    var TotalPages: Int = 0

    // Java-bean names under which callers read the fields above.
    val requestedPagingInfo: PagingInfo? @JvmName("requestedPagingInfo_") get() = RequestedPagingInfo
    val totalRecords: Int @JvmName("totalRecords_") get() = TotalRecords
}
