/*
 * Holds a list of text translations and exposes the first entry's Value as Text.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class IntroText {
    var TextTranslations: ArrayList<TextTranslation>

    init {
        TextTranslations = ArrayList()
    }

    /**
     * Computed on each read; an empty list gives an empty string rather than throwing.
     */
    val Text : String
    get() {
        if (TextTranslations.size > 0)
            return TextTranslations[0].Value
        else
            return ""
    }

    // Java-bean names under which callers read the fields above.
    val textTranslations: ArrayList<TextTranslation> @JvmName("textTranslations_") get() = TextTranslations
    val text: String @JvmName("text_") get() = Text
    @JvmName("getText_") fun getText(): String = Text
}
