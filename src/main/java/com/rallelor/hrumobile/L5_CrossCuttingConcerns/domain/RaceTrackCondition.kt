/*
 * Holds a track condition's id, description and comment as nullable text, all null until set.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RaceTrackCondition {
    var raceTrackConditionId: String? = null
    var raceTrackConditionDescription: String? = null
    var raceTrackConditionComment: String? = null

    constructor() {}
}
