/*
 * Shows the first translation, or "--" when there is none or it is blank.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class WagerText {
    var TextTranslations = ArrayList<TextTranslation>()
    val wagerTextString: String
        get() {
            var theString = "--"
            if (TextTranslations.size > 0) {
                val stringToCompare = TextTranslations[0].Value
                // A value counts as blank if trimming every character at or below space leaves
                // nothing. " Win " passes and is returned untrimmed, while " " falls back to "--".
                if (stringToCompare.trim { it <= ' ' }.compareTo("") != 0) theString = TextTranslations[0].Value
            }
            return theString
        }

    // Java-bean names under which callers read the fields above.
    val textTranslations @JvmName("textTranslations_") get() = TextTranslations
}
