package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * ImageSrc and ImageBin are lateinit, so reading either before assignment throws.
 */
class Image {
    var Id: Int = 0
    var ImageTypeId: Int = 0
    lateinit var ImageSrc: String
    lateinit var ImageBin: ByteArray
    var Metadata: String? = null
}
