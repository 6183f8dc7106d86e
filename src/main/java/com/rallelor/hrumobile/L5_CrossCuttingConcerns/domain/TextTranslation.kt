/*
 * Holds one translated string and its id. Value starts empty rather than null, so SurfaceType and
 * WagerText can read it without null checks.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class TextTranslation {
    var Id: Int = 0
    var Value = ""

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val value: String @JvmName("value_") get() = Value
    @JvmName("getValue_") fun getValue(): String = Value
    @JvmName("setValue_") fun setValue(value: String) { Value = value }
}
