/*
 * Holds a distance as a nullable Unit and an Int Value, readable as properties or through accessor
 * methods renamed on the JVM.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class Distance {
    var Unit: com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Unit? = null
    var Value: Int = 0

    // Java-bean names under which callers read the fields above.
    val unit: com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Unit? @JvmName("unit_") get() = Unit
    /**
     * Without these JvmName renames, the functions would clash with the getUnit and setUnit that
     * Kotlin generates for the Unit property.
     */
    @JvmName("getUnit_") fun getUnit(): com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Unit? = Unit
    @JvmName("setUnit_") fun setUnit(value: com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Unit?) { Unit = value }
    val value: Int @JvmName("value_") get() = Value
    @JvmName("getValue_") fun getValue(): Int = Value
    @JvmName("setValue_") fun setValue(value: Int) { Value = value }
}
