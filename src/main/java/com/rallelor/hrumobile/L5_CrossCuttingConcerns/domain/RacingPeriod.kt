package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RacingPeriod {
    var Id = 0
    /**
     * lateinit, so reading RaceTrack before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var RaceTrack: RaceTrack

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val raceTrack: RaceTrack @JvmName("raceTrack_") get() = RaceTrack
}
