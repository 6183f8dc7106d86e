package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class ContentImage {
    var ImageId: Int = 0
    /**
     * Must be assigned before reading; Content's image getter reads it directly.
     */
    lateinit var Image: Image
}
