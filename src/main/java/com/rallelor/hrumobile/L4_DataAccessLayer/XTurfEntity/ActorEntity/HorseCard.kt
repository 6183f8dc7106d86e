/*
 * Carries one horse's record: the Horse, its earnings, counts of races run and finishes first to
 * third, its current stud and its race performances. Unlike the breeder and jockey cards, it
 * implements IActorCard directly and has no stakes counters. Earnings are kept as an AmountEarned
 * object and are turned into text on demand by getAmountEarnedString.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.AmountEarned
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import java.text.NumberFormat
import java.util.Locale

class HorseCard: IActorCard {
    lateinit var Horse: Horse
    private var AmountEarned: AmountEarned? = null
    @JvmField var RacesRun: Int = 0
    @JvmField var RacesFirst: Int = 0
    @JvmField var RacesSecond: Int = 0

    @JvmField var RacesThird: Int = 0
    @JvmField var CurrentStud: CurrentStud? = null
    private var Performances: List<RaceParticipant>? = null

    fun getPerformances(): List<RaceParticipant>? {
        return Performances
    }

    fun setPerformances(performances: List<RaceParticipant>?) {
        this.Performances = performances
    }

    fun getAmountEarned(): AmountEarned? {
        return this.AmountEarned
    }

    fun setAmountEarned(amountEarned: AmountEarned?) {
        this.AmountEarned = amountEarned
    }

    /**
     * Builds the currency symbol plus the value in German grouping, keeping up to the formatter's
     * default of three fraction digits, so 12345.5 gives the symbol followed by 12.345,5. There is
     * no fallback: a null amount, value or currency throws, and so does reading
     * amountEarnedString.
     */
    fun getAmountEarnedString(): String? {
        val fmt = NumberFormat.getNumberInstance(Locale.GERMAN)
        fmt.minimumFractionDigits = 0
        val value: Double = this.AmountEarned!!.value!!.toDouble()
        val s = this.AmountEarned!!.currency!!.symbol.toString() + fmt.format(value)
        return s
    }

    // Java-bean names under which callers read the fields above.
    val horse: Horse @JvmName("horse_") get() = Horse
    val amountEarned: AmountEarned? @JvmName("amountEarned_") get() = getAmountEarned()
    val racesRun: Int @JvmName("racesRun_") get() = RacesRun
    val racesFirst: Int @JvmName("racesFirst_") get() = RacesFirst
    @JvmName("getRacesFirst_") fun getRacesFirst(): Int = RacesFirst
    val racesSecond: Int @JvmName("racesSecond_") get() = RacesSecond
    @JvmName("getRacesSecond_") fun getRacesSecond(): Int = RacesSecond
    val racesThird: Int @JvmName("racesThird_") get() = RacesThird
    @JvmName("getRacesThird_") fun getRacesThird(): Int = RacesThird
    val performances: List<RaceParticipant>? @JvmName("performances_") get() = getPerformances()
    val amountEarnedString: String?  @JvmName("amountEarnedString_") get() = getAmountEarnedString()
}
