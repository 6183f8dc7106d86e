package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Actor
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Horse
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Role

class RacingStatsDetail {
    var HorsesRun = 0
    var HorsesWon = 0
    var RacesRun = 0
    var RacesWon = 0
    var StakesWon = 0
    var AmountEarned: AmountEarned? = null
    @JvmField
    var Horse: Horse? = null
    @JvmField
    var Actor: Actor? = null
    var Role: Role? = null
    var Ranking = 0
}
