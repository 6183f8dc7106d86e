/*
 * Holds a single application id, which is zero until assigned.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class StreamingParams {
    var AppId: Int = 0
}
