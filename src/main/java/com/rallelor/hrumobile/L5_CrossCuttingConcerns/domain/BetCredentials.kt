/*
 * Holds the four nullable credential strings for a betting account. They are set either one by one
 * after the empty constructor or all at once through the four-argument constructor. The bean-style
 * members at the end let callers read them under lower-case names.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class BetCredentials {

    var BetUserName: String? = null
    var BetPassword: String? = null
    var AccountNumber: String? = null
    var PIN: String? = null

    /**
     * Leaves every field null, so a caller must assign the credentials afterwards before using
     * them.
     */
    constructor() {}

    constructor(
        betUserName: String?,
        betPassword: String?,
        accountNumber: String?,
        pIN: String?
    ) {
        // The parameters are copied in order, so passing the arguments in a different order
        // silently swaps the fields.
        BetUserName = betUserName
        BetPassword = betPassword
        AccountNumber = accountNumber
        PIN = pIN
    }

    // Java-bean names under which callers read the fields above.
    val betUserName: String? @JvmName("betUserName_") get() = BetUserName
    @JvmName("getBetUserName_") fun getBetUserName(): String? = BetUserName
    val betPassword: String? @JvmName("betPassword_") get() = BetPassword
    @JvmName("getBetPassword_") fun getBetPassword(): String? = BetPassword
    val accountNumber: String? @JvmName("accountNumber_") get() = AccountNumber
    @JvmName("getAccountNumber_") fun getAccountNumber(): String? = AccountNumber
    /**
     * PIN has only this getter function and no lower-case property, unlike the other three fields.
     */
    @JvmName("getPIN_") fun getPIN(): String? = PIN
}
