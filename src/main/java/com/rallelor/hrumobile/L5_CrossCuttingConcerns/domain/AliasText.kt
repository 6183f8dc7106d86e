package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * The list starts empty rather than null.
 */
class AliasText {
    var TextTranslations: ArrayList<TextTranslation> = arrayListOf()
}
