package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class PagingResult {
    /**
     * Typed as RequestedPagingInfo, not PagingInfo as in PagingInfoResult.
     */
    var RequestedPagingInfo: RequestedPagingInfo? = null
    var TotalRecords: Int = 0
    var TotalPages: Int = 0

    // Java-bean names under which callers read the fields above.
    val requestedPagingInfo: RequestedPagingInfo? @JvmName("requestedPagingInfo_") get() = RequestedPagingInfo
    val totalRecords: Int @JvmName("totalRecords_") get() = TotalRecords
}
