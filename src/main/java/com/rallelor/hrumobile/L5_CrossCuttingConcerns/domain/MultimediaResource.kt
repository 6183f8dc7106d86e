package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * The item list starts empty and is never null, so it can be iterated directly.
 */
class MultimediaResource {
    var MultimediaType: Int = 0
    var MultimediaResourceItems: ArrayList<MultimediaResourceItem> = ArrayList<MultimediaResourceItem>()

    // Java-bean names under which callers read the fields above.
    val multimediaResourceItems: ArrayList<MultimediaResourceItem> @JvmName("multimediaResourceItems_") get() = MultimediaResourceItems
}
