package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class StatusText {
    /**
     * Starts as an empty list, so iterating needs no null check.
     */
    var TextTranslations = ArrayList<TextTranslation>()

    // Java-bean names under which callers read the fields above.
    val textTranslations @JvmName("textTranslations_") get() = TextTranslations
}
