package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Both fields stay null until assigned; nothing here enforces content.
 */
class DummyListItem {
    var Title: String? = null
    var Description: String? = null
}
