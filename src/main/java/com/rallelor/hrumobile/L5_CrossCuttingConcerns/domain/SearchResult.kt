/*
 * Specializes QueryResult to SearchParticipantResult items and adds no members.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResult

class SearchResult : QueryResult<SearchParticipantResult>()
