package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class User {
    var Alias: String? = null
    @JvmField var Email: String? = null
    @JvmField var FullName: String? = null
    @JvmField var Id: Int = 0
    @JvmField var IsAuthenticated: Boolean = false
    @JvmField var IsEnabled: Boolean = false
    @JvmField var LoginName: String? = null
    @JvmField var UserData: UserData? = null
    var UserExternalId: String? = null
    @JvmField var UserTypeId: Int = 0
    var UserDevices = ArrayList<Device>()
}
