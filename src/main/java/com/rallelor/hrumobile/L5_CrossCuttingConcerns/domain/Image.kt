/*
 * Holds an image record with ids, a source string, raw bytes and optional metadata. ImageSrc and
 * ImageBin are lateinit, so imageSrc and getImageSrc throw if read before ImageSrc is assigned.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Image {
    var Id: Int = 0
    var ImageTypeId: Int = 0
    lateinit var ImageSrc: String
    lateinit var ImageBin: ByteArray
    var Metadata: String? = null

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val imageTypeId: Int @JvmName("imageTypeId_") get() = ImageTypeId
    val imageSrc: String @JvmName("imageSrc_") get() = ImageSrc
    @JvmName("getImageSrc_") fun getImageSrc(): String = ImageSrc
}
