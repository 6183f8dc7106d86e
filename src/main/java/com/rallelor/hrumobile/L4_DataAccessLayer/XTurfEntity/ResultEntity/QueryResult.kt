package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.PagingResult

/**
 * The backend's answer to a paged query: one page of items and the paging totals.
 */
open class QueryResult<T> {
    var data: ArrayList<T> = ArrayList()
    var pagingResult: PagingResult? = null
}
