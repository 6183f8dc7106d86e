/*
 * Holds a paid finishing position and its odds; both setters simply store the value.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class RaceParticipantPaidOdds {
    constructor() {}

    var paidPosition: Int = 0
    set(paidPosition) {
        field = paidPosition
    }
    var odds: Float = 0.toFloat()
    set(odds) {
        field = odds
    }
}
