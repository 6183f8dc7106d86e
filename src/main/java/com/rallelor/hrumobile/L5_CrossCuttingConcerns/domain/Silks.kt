package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Silks {
    var Picture: Image? = null
    /**
     * lateinit: reading Description before assignment throws, while Picture may stay null.
     */
    lateinit var Description: Description

    // Java-bean names under which callers read the fields above.
    val picture: Image? @JvmName("picture_") get() = Picture
    val description: Description @JvmName("description_") get() = Description
}
