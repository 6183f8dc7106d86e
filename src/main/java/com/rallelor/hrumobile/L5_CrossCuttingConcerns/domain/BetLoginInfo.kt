package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class BetLoginInfo {
    var BetUrl: String? = null
    var LoginToken: String? = null

    /**
     * Both fields stay null until they are assigned after construction.
     */
    constructor() {}

    // Java-bean names under which callers read the fields above.
    val betUrl: String? @JvmName("betUrl_") get() = BetUrl
    val loginToken: String? @JvmName("loginToken_") get() = LoginToken
}
