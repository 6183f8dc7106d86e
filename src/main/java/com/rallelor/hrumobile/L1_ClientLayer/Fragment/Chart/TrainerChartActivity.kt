/*
 * Participant chart for ActorRoles.TRAINER, which its click mask leaves out.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles

class TrainerChartActivity : ParticipantChartActivity() {

    init {
        role = ActorRoles.TRAINER
    }
}
