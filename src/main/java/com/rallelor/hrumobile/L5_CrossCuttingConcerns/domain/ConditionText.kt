/*
 * Wraps a translation list and exposes its first entry as text, or null when the list is empty.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class ConditionText {
    var TextTranslations: ArrayList<TextTranslation> = arrayListOf()

    val text: TextTranslation?
        get() = if (TextTranslations.size > 0) TextTranslations[0] else null

    // Java-bean names under which callers read the fields above.
    val textTranslations: ArrayList<TextTranslation> @JvmName("textTranslations_") get() = TextTranslations
    @JvmName("getText_") fun getText(): TextTranslation? = text
}
