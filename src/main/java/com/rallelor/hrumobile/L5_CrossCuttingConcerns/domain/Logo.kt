package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Holds only an image source string, which is null until assigned.
 */
class Logo {
    var ImageSrc: String? = null
}
