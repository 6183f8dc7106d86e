package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class BetCredentials {

    var BetUserName: String? = null
    var BetPassword: String? = null
    var AccountNumber: String? = null
    var PIN: String? = null

    /**
     * The no-argument constructor leaves every field null.
     */
    constructor() {}

    constructor(
        betUserName: String?,
        betPassword: String?,
        accountNumber: String?,
        pIN: String?
    ) {
        BetUserName = betUserName
        BetPassword = betPassword
        AccountNumber = accountNumber
        PIN = pIN
    }

}
