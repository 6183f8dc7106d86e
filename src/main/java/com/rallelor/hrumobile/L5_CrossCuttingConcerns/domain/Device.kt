package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Plain data holder; Id and Plataform start at zero, DeviceIdent null.
 */
class Device {
    var Id: Long = 0
    var DeviceIdent: String? = null
    var Plataform: Short = 0

    // Java-bean names under which callers read the fields above.
    val id: Long @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Long = Id
    @JvmName("setId_") fun setId(value: Long) { Id = value }
}
