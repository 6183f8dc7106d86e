/*
 * Jockey card screen that only sets the role to JOCKEY.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles

class JockeyChartActivity : ParticipantChartActivity() {
    init {
        role = ActorRoles.JOCKEY
    }
}
