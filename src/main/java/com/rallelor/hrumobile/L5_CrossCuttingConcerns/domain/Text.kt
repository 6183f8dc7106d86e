package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Text {
    /**
     * Starts as an empty list, so the property itself is never null.
     */
    var TextTranslations: List<TextTranslation> = ArrayList<TextTranslation>()

    // Java-bean names under which callers read the fields above.
    val textTranslations: List<TextTranslation> @JvmName("textTranslations_") get() = TextTranslations
}
