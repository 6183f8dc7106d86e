/*
 * Carries the same kinds of participant data as RaceParticipant, but as plain nullable or
 * defaulted properties with no derived display values and no lateinit fields, so any field can be
 * read before it is set. The jockey and weight change flags use lowercase names here and default
 * to false. getRace_ is the Java-visible name of the race accessor.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Horse
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Jockey
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyWeight
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Stud

class RaceParticipantCopy {
    var race: Race? = null
    var silks: Silks? = null
    var horse: Horse? = null
    var trainer: Trainer? = null
    var jockey: Jockey? = null
    var jockeyWeight: JockeyWeight? = null
    var jockeyApprenticeWeight: JockeyWeight? = null
    var jockeyChanged: Boolean = false
    var weightChanged: Boolean = false
    var programNumber: String? = null
    var postPosition: String? = null
    var odds: String? = null
    var statusId: Int = 0
    var favouriteCategoryId: Int = 0
    var stud: Stud? = null
    var result: Result? = null
    var alsoEligibleOrdinal : Int = 0

    constructor() {}

    // Java-bean names under which callers read the members above.
    @JvmName("getRace_") fun getRace(): Race? = race
}
