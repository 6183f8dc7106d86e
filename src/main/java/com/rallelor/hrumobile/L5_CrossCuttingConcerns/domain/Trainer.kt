/*
 * Records a trainer's id, full name and short name, with lowercase and underscore-suffixed aliases
 * for each field.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Trainer {
    var Id: Int = 0
    var Name: String? = null
    var ShortName: String? = null

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    /**
     * The getter and setter can share the JVM name name_ because their parameter lists differ. The
     * names getName()/setName() are already taken by the Name property.
     */
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
    val shortName: String? @JvmName("shortName_") get() = ShortName
    @JvmName("getShortName_") fun getShortName(): String? = ShortName
    @JvmName("setShortName_") fun setShortName(value: String?) { ShortName = value }
}
