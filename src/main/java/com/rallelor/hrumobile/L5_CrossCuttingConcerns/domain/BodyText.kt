package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class BodyText {
    var TextTranslations: List<TextTranslation> = arrayListOf()

    /**
     * Uses only the first translation; an empty list yields an empty string.
     */
    val text: String
        get() = if (TextTranslations.size > 0) TextTranslations[0].value else ""

    // Java-bean names under which callers read the fields above.
    val textTranslations: List<TextTranslation> @JvmName("textTranslations_") get() = TextTranslations
    @JvmName("getText_") fun getText(): String = text
}
