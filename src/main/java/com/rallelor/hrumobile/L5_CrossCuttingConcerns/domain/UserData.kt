/*
 * Holds a user's profile details: birth and registration dates, an id, and lock and gender flags.
 * Every field is @JvmField, so Java reads them directly. IsLocked and RegisterDate have no
 * aliases.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class UserData {
    @JvmField var BirthDate: Date? = null
    @JvmField var Id: Int = 0
    @JvmField var IsLocked: Boolean = false
    @JvmField var IsMale: Boolean = false
    @JvmField var RegisterDate: Date? = null

    // Java-bean names under which callers read the fields above.
    var birthDate: Date? @JvmName("birthDate_") get() = BirthDate
        @JvmName("birthDate_") set(value) { BirthDate = value }
    @JvmName("getBirthDate_") fun getBirthDate(): Date? = BirthDate
    @JvmName("setBirthDate_") fun setBirthDate(value: Date?) { BirthDate = value }
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    /**
     * IsMale is read-only through isMale, but it can be written through setIsMale_ or the field
     * itself.
     */
    val isMale: Boolean @JvmName("isMale_") get() = IsMale
    @JvmName("getIsMale_") fun getIsMale(): Boolean = IsMale
    @JvmName("setIsMale_") fun setIsMale(value: Boolean) { IsMale = value }
}
