/*
 * Identifies the stud a horse currently stands at, by id, name and country, and HorseCard holds
 * one as its CurrentStud. The lowercase properties at the end forward to the getters and setters
 * and share their fields.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Country

class CurrentStud {
    private var Id: Int = 0
    private var Name: String? = null
    private var Country: Country? = null

    fun getId(): Int {
        return Id
    }

    fun setId(id: Int) {
        this.Id = id
    }

    fun getName(): String? {
        return Name
    }

    fun setName(name: String?) {
        this.Name = name
    }

    fun getCountry(): Country? {
        return Country
    }

    fun setCountry(country: Country?) {
        this.Country = country
    }

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = getId()
    var name: String? @JvmName("name_") get() = getName()
        @JvmName("name_") set(value) { setName(value) }
    val country: Country? @JvmName("country_") get() = getCountry()
}
