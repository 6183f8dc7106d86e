package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.*

// The concrete result types under the names the data layer uses; the domain classes hold them.
typealias OperationResultUser = UserOperationResult
typealias OperationResultMobileUser = MobileUserOperationResult
typealias OperationResultNotificationSubscriber = NotificationSubscriberOperationResult
typealias OperationResultSystemVersion = SystemVersionOperationResult
typealias OperationResultUserConfiguration = UserConfigurationOperationResult
typealias OperationResultInteger = IntOperationResult
typealias QueryResultCalendarDate = RacingCalendarQueryResult

/** Java callers name this class, so it is a subclass rather than an alias. */
class OperationResultBetUserAccount : BetUserAccountOperationResult()

class QueryResultHorseCard : QueryResult<HorseCard>()

class QueryResultRaceParticipant : QueryResult<RaceParticipant>()
