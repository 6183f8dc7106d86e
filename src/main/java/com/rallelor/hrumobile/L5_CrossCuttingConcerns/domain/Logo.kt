package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Holds only an image source string, which is null until assigned.
 */
class Logo {
    var ImageSrc: String? = null

    // Java-bean names under which callers read the fields above.
    val imageSrc: String? @JvmName("imageSrc_") get() = ImageSrc
    @JvmName("getImageSrc_") fun getImageSrc(): String? = ImageSrc
}
