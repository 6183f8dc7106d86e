/*
 * Identifies a stud by id, name and short name. Id is a public JVM field, so Java code may write
 * it directly. The lowercase properties at the end forward to the getters and setters and share
 * their fields.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

class Stud {
    @JvmField var Id: Int = 0
    private var Name: String? = null
    private var ShortName: String? = null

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

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = getId()
    var name: String? @JvmName("name_") get() = getName()
        @JvmName("name_") set(value) { setName(value) }
    val shortName: String? @JvmName("shortName_") get() = getShortName()
}
