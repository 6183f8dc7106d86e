package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Plain data holder; Id and Plataform start at zero, DeviceIdent null.
 */
class Device {
    var Id: Long = 0
    var DeviceIdent: String? = null
    var Plataform: Short = 0
}
