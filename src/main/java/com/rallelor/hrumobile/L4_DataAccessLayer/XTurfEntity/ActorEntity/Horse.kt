/*
 * Describes one horse: name, age, birth date, sex, colour, program name, country and breeder. Sire
 * and Mare are themselves Horse objects, so a pedigree is a chain of linked horses that can be
 * walked upward until a parent is null. Explicit get/set methods hold the data, and the lowercase
 * properties at the end forward to them, so both read the same fields.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Country
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Sex
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SomeColor
import java.util.Date

class Horse {
    /**
     * Name is lateinit, so reading it, getName or the name property before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var Name: String
    private var Age: String? = null
    private var BirthDate: Date? = null
    private var Sex: Sex? = null
    private var Breeder: Breeder? = null
    private var ProgramName: String? = null
    private var Color: SomeColor? = null
    /**
     * Id is a public JVM field, so Java code may write it without calling setId.
     */
    @JvmField var Id: Int = 0
    private var Country: Country? = null
    private var Sire: Horse? = null
    private var Mare: Horse? = null


    fun getAge(): String? {
        return this.Age
    }

    fun setAge(age: String?) {
        this.Age = age
    }

    fun getBirthDate(): Date? {
        return this.BirthDate
    }

    fun setBirthDate(birthDate: Date?) {
        this.BirthDate = birthDate
    }

    fun getBreeder(): Breeder? {
        return this.Breeder
    }

    fun setBreeder(breeder: Breeder?) {
        this.Breeder = breeder
    }

    fun getColor(): SomeColor? {
        return this.Color
    }

    fun setColor(color: SomeColor?) {
        this.Color = color
    }

    fun getId(): Int {
        return this.Id
    }

    fun setId(id: Int) {
        this.Id = id
    }

    fun getCountry(): Country? {
        return this.Country
    }

    fun setCountry(country: Country?) {
        this.Country = country
    }

    fun getMare(): Horse? {
        return this.Mare
    }

    fun setMare(mare: Horse?) {
        this.Mare = mare
    }

    fun getProgramName(): String? {
        return this.ProgramName
    }

    fun setProgramName(programName: String?) {
        this.ProgramName = programName
    }

    fun getSex(): Sex? {
        return this.Sex
    }

    fun setSex(sex: Sex?) {
        this.Sex = sex
    }

    fun getSire(): Horse? {
        return this.Sire
    }

    fun setSire(sire: Horse?) {
        this.Sire = sire
    }

    // Java-bean names under which callers read the fields above.
    var name: String @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String = Name
    @JvmName("setName_") fun setName(value: String) { Name = value }
    var birthDate: Date? @JvmName("birthDate_") get() = getBirthDate()
        @JvmName("birthDate_") set(value) { setBirthDate(value) }
    val age: String? @JvmName("age_") get() = getAge()
    val sex: Sex? @JvmName("sex_") get() = getSex()
    val breeder: Breeder? @JvmName("breeder_") get() = getBreeder()
    val programName: String? @JvmName("programName_") get() = getProgramName()
    val color: SomeColor? @JvmName("color_") get() = getColor()
    val id: Int @JvmName("id_") get() = getId()
    val country: Country? @JvmName("country_") get() = getCountry()
    val sire: Horse? @JvmName("sire_") get() = getSire()
    val mare: Horse? @JvmName("mare_") get() = getMare()
}
