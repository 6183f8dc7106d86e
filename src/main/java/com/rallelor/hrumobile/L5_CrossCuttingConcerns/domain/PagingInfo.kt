package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * StartItem 20 with ItemCount 10 asks for ten items starting at item 20.
 */
class PagingInfo {
    var StartItem: Int = 0   //Value by which recordset must start
    var ItemCount: Int = 0    //Amount of items to get back

    // Java-bean names under which callers read the fields above.
    val startItem: Int @JvmName("startItem_") get() = StartItem
    @JvmName("setStartItem_") fun setStartItem(value: Int) { StartItem = value }
    val itemCount: Int @JvmName("itemCount_") get() = ItemCount
}
