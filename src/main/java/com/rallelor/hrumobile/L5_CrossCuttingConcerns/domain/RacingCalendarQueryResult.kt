/*
 * Fixes the generic QueryResult to CalendarDate items and adds nothing further.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResult

class RacingCalendarQueryResult : QueryResult<CalendarDate> {
    constructor() : super() {}
}
