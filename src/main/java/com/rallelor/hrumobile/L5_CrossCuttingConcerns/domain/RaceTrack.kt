package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RaceTrack {
    var id: Short = 0
    lateinit var name: String
    var shortName: String? = null
    lateinit var country: Country
    var logo: Logo? = null

    /**
     * Widens the Short before converting to text, e.g. 12 → "12".
     */
    val idString: String
        get() = id.toInt().toString()


    constructor() {
    }
}
