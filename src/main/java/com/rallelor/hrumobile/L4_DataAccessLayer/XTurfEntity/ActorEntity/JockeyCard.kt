package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

/**
 * JockeyApprenticeTypeId starts at 0, the value of Professional().
 */
class JockeyCard: ActorCard(), IActorCard {
    var JockeyApprenticeTypeId: Int = 0

    // Java-bean names under which callers read the fields above.
    val jockeyApprenticeTypeId: Int @JvmName("jockeyApprenticeTypeId_") get() = JockeyApprenticeTypeId
}
