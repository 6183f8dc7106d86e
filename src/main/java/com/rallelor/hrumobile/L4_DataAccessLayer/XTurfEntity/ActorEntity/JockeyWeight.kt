/*
 * Holds a jockey's weight as a unit and a text value, and exposes the value without its decimal
 * part.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Unit

class JockeyWeight {
    private var Unit: Unit? = null
    @JvmField var Value: String = ""

    fun getUnit(): Unit? {
        return Unit
    }

    fun setUnit(unit: Unit?) {
        this.Unit = unit
    }

    // Weight without its decimal part
    fun getValue(): String? {
        // Cuts at the first dot, so "54.5" gives "54" and "54" is returned as is. Reading the
        // public Value field instead gives the untrimmed text.
        val idx = Value!!.indexOf('.')
        if (idx == -1) return Value
        return Value!!.substring(0,idx)
    }

    fun setValue(value: String) {
        this.Value = value
    }

    // Java-bean names under which callers read the fields above.
    val unit: Unit? @JvmName("unit_") get() = getUnit()
    val value: String? @JvmName("value_") get() = getValue()
}
