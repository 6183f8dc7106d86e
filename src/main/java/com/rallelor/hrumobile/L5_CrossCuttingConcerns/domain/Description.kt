package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Description {
    /**
     * Unlike the other text holders, this list starts null rather than empty.
     */
    var TextTranslations: List<TextTranslation>? = null

    // Java-bean names under which callers read the fields above.
    val textTranslations: List<TextTranslation>? @JvmName("textTranslations_") get() = TextTranslations
}
