package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class TextTranslation {
    var Id: Int = 0
    /**
     * Defaults to an empty string and is typed non-null.
     */
    var Value = ""
}
