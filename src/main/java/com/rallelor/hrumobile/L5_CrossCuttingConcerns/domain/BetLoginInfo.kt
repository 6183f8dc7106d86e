package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class BetLoginInfo {
    var BetUrl: String? = null
    var LoginToken: String? = null

    /**
     * Both fields stay null until they are assigned after construction.
     */
    constructor() {}

}
