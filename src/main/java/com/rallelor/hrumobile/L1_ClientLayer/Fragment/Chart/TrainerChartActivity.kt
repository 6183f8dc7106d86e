package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

class TrainerChartActivity : ParticipantChartActivity() {

    init {
        // Single bit within 0x1f, so only trainers drop from the selection alert.
        role = 4
    }
}
