package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

/**
 * Jockey chart, role 2: it reads the "jockeyId" extra and uses JockeyChartAdapter.
 */
class JockeyChartActivity : ParticipantChartActivity() {
    init {
        role = 2
    }
}
