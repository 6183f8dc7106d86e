package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * The list starts empty rather than null.
 */
class AliasText {
    var TextTranslations: ArrayList<TextTranslation> = arrayListOf()

    // Java-bean names under which callers read the fields above.
    val textTranslations: ArrayList<TextTranslation> @JvmName("textTranslations_") get() = TextTranslations
}
