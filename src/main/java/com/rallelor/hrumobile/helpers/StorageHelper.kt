/*
 * Persists strings, numbers and booleans in one SharedPreferences file under prefixed keys, so
 * they stay apart from older unprefixed entries. Each store opens its own editor and applies it.
 * The number and boolean readers return null for an absent key, found by reading with two
 * different defaults.
 */
package com.rallelor.hrumobile.helpers

import android.content.Context
import android.content.SharedPreferences

import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication

object StorageHelper {
    /*
    Stores values locally in shared preferences under namespaced keys
     */
    var prefs: SharedPreferences? = null

    /**
     * Resolved on every access, so setting prefs later redirects all following reads and writes.
     */
    private val sharedPreferences: SharedPreferences
        get(){
            return prefs ?: HRUApplication.application.applicationContext.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE)
        }

    /**
     * The prefix keeps these entries apart from unprefixed legacy keys in the same file; e.g.
     * "user.Id" becomes "com.rallelor.hrumobile/user.Id".
     */
    private fun namespacedKeyFor(key: String): String {
        return "com.rallelor.hrumobile/" + key
    }

    fun storePersistentKeyWithString(key: String, value: String) {
        // apply() updates memory immediately and writes to disk in the background, so a read right
        // after sees the new value.
        sharedPreferences.edit().putString(namespacedKeyFor(key), value).apply()
    }

    fun storePersistentKeyWithInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(namespacedKeyFor(key), value).apply()
    }

    fun storePersistentKeyWithFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(namespacedKeyFor(key), value).apply()
    }

    fun storePersistentKeyWithBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(namespacedKeyFor(key), value).apply()
    }

    fun storePersistentKeyWithLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(namespacedKeyFor(key), value).apply()
    }

    fun retrievePersistentStringForKey(key: String): String? {
        // A null default makes an absent key read as null rather than an empty string.
        return sharedPreferences.getString(namespacedKeyFor(key), null)
    }

    // A missing key yields each of two different defaults, a stored value yields itself both times
    fun retrievePersistentIntForKey(key: String): Int? {
        // Example: a stored 0 reads 0 with both defaults, so 0 is returned; an absent key reads 0
        // then 1, so the result is null.
        if(sharedPreferences.getInt(namespacedKeyFor(key), 0) != sharedPreferences.getInt(namespacedKeyFor(key), 1))
            return null
        return sharedPreferences.getInt(namespacedKeyFor(key), 0)
    }

    fun retrievePersistentLongForKey(key: String): Long? {
        // Same two-default test for longs and, below, floats, since these getters take no null
        // default.
        if(sharedPreferences.getLong(namespacedKeyFor(key), 0.toLong()) != sharedPreferences.getLong(
                namespacedKeyFor(key), 1.toLong()))
            return null
        return sharedPreferences.getLong(namespacedKeyFor(key), 0.toLong())
    }

    fun retrievePersistentFloatForKey(key: String): Float? {
        if(sharedPreferences.getFloat(namespacedKeyFor(key), 0.toFloat()) != sharedPreferences.getFloat(
                namespacedKeyFor(key), 1.toFloat()))
            return null
        return sharedPreferences.getFloat(namespacedKeyFor(key), 0.toFloat())
    }

    fun retrievePersistentBooleanForKey(key: String): Boolean? {
        // A stored false yields false twice and is returned; only an absent key makes the two
        // defaults disagree.
        if(sharedPreferences.getBoolean(namespacedKeyFor(key), true) != sharedPreferences.getBoolean(
                namespacedKeyFor(key), false))
            return null
        return sharedPreferences.getBoolean(namespacedKeyFor(key), false)
    }

}
