package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.RaceAsyncTask
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race

class RaceFetchDelegate : BaseFetchDelegate<Race?>() {

    var raceTrackId: Long = 0
    var racingDate: String? = null
    var raceId: Long = 0
    /**
     * Sends the current raceTrackId and racingDate; the task picks the race with raceId.
     */
    override fun run() {
        super.run()
        val task = RaceAsyncTask(this)
        task.raceTrackId = raceTrackId
        task.racingDate = racingDate
        task.execute()
    }

    override fun load(race: Race?) {
    }
}
