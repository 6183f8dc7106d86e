/*
 * Describes a betting account: a numeric Id, the BetCredentials it wraps, a nullable active flag,
 * a creation date and a creation token. It is built either empty or from all five values in one
 * constructor. Id and the credentials are also readable and writable under bean-style names.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.sql.Date

class BetUserAccount {
    /**
     * Stays 0 when the empty constructor is used, until setId or the field is assigned.
     */
    var Id: Int = 0
    var BetCredentials: BetCredentials? = null
    var IsActive: Boolean? = null
    var Created: Date? = null
    var CreationToken: String? = null

    constructor() {}

    constructor(
        id: Int,
        betCredentials: BetCredentials?,
        isActive: Boolean?,
        created: Date?,
        creationToken: String?
    ) {
        Id = id
        BetCredentials = betCredentials
        IsActive = isActive
        Created = created
        CreationToken = creationToken
    }

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val betCredentials: BetCredentials? @JvmName("betCredentials_") get() = BetCredentials
    @JvmName("getBetCredentials_") fun getBetCredentials(): BetCredentials? = BetCredentials
}
