package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * StartItem and ItemCount both default to zero; set both before requesting a page.
 */
class RequestedPagingInfo {
    var StartItem = 0
    var ItemCount = 0

    // Java-bean names under which callers read the fields above.
    val startItem: Int @JvmName("startItem_") get() = StartItem
    @JvmName("setStartItem_") fun setStartItem(value: Int) { StartItem = value }
    val itemCount: Int @JvmName("itemCount_") get() = ItemCount
}
