package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class GroupText {
    var TextTranslations: ArrayList<TextTranslation>
    /**
     * Starts empty so translations can be added without a null check.
     */
    init {
        TextTranslations = ArrayList()
    }

    // Java-bean names under which callers read the fields above.
    val textTranslations: ArrayList<TextTranslation> @JvmName("textTranslations_") get() = TextTranslations
}
