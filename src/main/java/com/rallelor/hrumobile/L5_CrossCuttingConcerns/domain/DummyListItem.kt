package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Both fields stay null until assigned; nothing here enforces content.
 */
class DummyListItem {
    var Title: String? = null
    var Description: String? = null

    // Java-bean names under which callers read the fields above.
    @JvmName("setTitle_") fun setTitle(value: String?) { Title = value }
    val description: String? @JvmName("description_") get() = Description
}
