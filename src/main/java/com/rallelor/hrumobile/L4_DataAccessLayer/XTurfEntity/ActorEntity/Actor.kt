/*
 * Holds one person from the racing data: a full name and its split parts, a short name, an age, a
 * country, a list of roles and a list of photos. Each value sits in a field reached through
 * explicit get/set methods. The lowercase properties at the end forward to those same methods, so
 * both spellings read one shared state. Nothing is checked on write, and the two lists start empty
 * rather than null.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Country
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Image

class Actor {
    private var Name: String? = null
    /**
     * Age alone is a public JVM field, so Java code can write it directly without going through
     * setAge.
     */
    @JvmField var Age: String? = null
    private var Id: Int = 0
    private var ShortName: String? = null
    private var FirstName: String? = null
    private var SecondName: String? = null
    private var PrimaryLastName: String? = null
    private var SecondLastName: String? = null
    private var Country: Country? = null
    /**
     * getRoles and getPhotos return the stored list itself, so a caller that adds to it changes
     * this Actor.
     */
    private var Roles: ArrayList<Role> = ArrayList()
    private var Photos: ArrayList<Image> = ArrayList()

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

    fun getShortName(): String? {
        return ShortName
    }

    fun setShortName(shortName: String?) {
        this.ShortName = shortName
    }

    fun getFirstName(): String? {
        return FirstName
    }

    fun setFirstName(firstName: String?) {
        this.FirstName = firstName
    }

    fun getSecondName(): String? {
        return SecondName
    }

    fun setSecondName(secondName: String?) {
        this.SecondName = secondName
    }

    fun getPrimaryLastName(): String? {
        return PrimaryLastName
    }

    fun setPrimaryLastName(primaryLastName: String?) {
        this.PrimaryLastName = primaryLastName
    }

    fun getSecondLastName(): String? {
        return SecondLastName
    }

    fun setSecondLastName(secondLastName: String?) {
        this.SecondLastName = secondLastName
    }

    fun getCountry(): Country? {
        return Country
    }

    fun setCountry(country: Country?) {
        this.Country = country
    }

    fun getRoles(): ArrayList<Role> {
        return this.Roles
    }

    fun setRoles(roles: ArrayList<Role>) {
        this.Roles = roles
    }

    fun getPhotos(): ArrayList<Image> {
        return this.Photos
    }

    fun setPhotos(photos: ArrayList<Image>) {
        this.Photos = photos
    }

    // Java-bean names under which callers read the fields above.
    var name: String? @JvmName("name_") get() = getName()
        @JvmName("name_") set(value) { setName(value) }
    @JvmName("getAge_") fun getAge(): String? = Age
    @JvmName("setAge_") fun setAge(value: String?) { Age = value }
    val id: Int @JvmName("id_") get() = getId()
    val shortName: String? @JvmName("shortName_") get() = getShortName()
    val country: Country? @JvmName("country_") get() = getCountry()
    val photos: ArrayList<Image> @JvmName("photos_") get() = getPhotos()
}
