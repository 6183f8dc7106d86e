/*
 * Describes a race track with a short id, a name, an optional short name, a country and a logo;
 * renamed functions give Java callers bean accessors over the same properties.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RaceTrack {
    var id: Short = 0
    /**
     * name and country are lateinit, so reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var name: String
    var shortName: String? = null
    lateinit var country: Country
    var logo: Logo? = null

    /**
     * Widens the id to Int before printing, so 12 gives "12".
     */
    val idString: String
        get() = id.toInt().toString()


    constructor() {
    }

    // Java-bean names under which callers read the members above.
    @JvmName("getId_") fun getId(): Short = id
    @JvmName("setId_") fun setId(value: Short) { id = value }
    @JvmName("getName_") fun getName(): String = name
    @JvmName("setName_") fun setName(value: String) { name = value }
    @JvmName("getShortName_") fun getShortName(): String? = shortName
    @JvmName("setShortName_") fun setShortName(value: String?) { shortName = value }
    @JvmName("getCountry_") fun getCountry(): Country = country
    @JvmName("setCountry_") fun setCountry(value: Country) { country = value }
    @JvmName("getIdString_") fun getIdString(): String = idString
}
