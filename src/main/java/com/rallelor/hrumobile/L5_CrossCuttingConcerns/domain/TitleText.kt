package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class TitleText {
    var TextTranslations = ArrayList<TextTranslation>()

    /**
     * Only the first translation is read, and an empty list yields an empty string.
     */
    fun getText(): String {
        return if (TextTranslations.size > 0) TextTranslations[0].Value else ""
    }

    // Java-bean names under which callers read the fields above.
    val textTranslations @JvmName("textTranslations_") get() = TextTranslations
    val text: String  @JvmName("text_") get() = getText()
}
