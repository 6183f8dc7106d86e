package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class ContentImage {
    var ImageId: Int = 0
    /**
     * Must be assigned before reading; Content's image getter reads it directly.
     */
    lateinit var Image: Image

    // Java-bean names under which callers read the fields above.
    val imageId: Int @JvmName("imageId_") get() = ImageId
    @JvmName("setImageId_") fun setImageId(value: Int) { ImageId = value }
    val image: Image @JvmName("image_") get() = Image
    @JvmName("getImage_") fun getImage(): Image = Image
}
