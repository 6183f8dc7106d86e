package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RacingPeriod {
    var Id = 0
    /**
     * lateinit, so reading RaceTrack before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var RaceTrack: RaceTrack
}
