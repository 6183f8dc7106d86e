package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * StartItem and ItemCount both default to zero; set both before requesting a page.
 */
class RequestedPagingInfo {
    var StartItem = 0
    var ItemCount = 0
}
