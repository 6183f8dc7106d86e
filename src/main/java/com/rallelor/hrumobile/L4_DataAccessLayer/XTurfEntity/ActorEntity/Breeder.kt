/*
 * Models a breeder by id, name and short name. It nests BreederCard, an ActorCard that adds the
 * breeder's horse cards and total earnings. BreederCard turns the earnings into display text
 * without ever throwing.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.AmountEarned
import java.text.NumberFormat
import java.util.Locale

class Breeder {
    @JvmField var Id: Int = 0
    private var Name: String? = null
    private var ShortName: String? = null

    fun getId(): Int {
        return Id
    }

    fun setId(id: Int) {
        this.Id = id
    }

    fun getName(): String? {
        return Name
    }

    fun setName(name: String?) {
        this.Name = name
    }

    fun getShortName(): String? {
        return ShortName
    }

    fun setShortName(shortName: String?) {
        this.ShortName = shortName
    }

    class BreederCard : ActorCard() {
        @JvmField var horseCards: List<HorseCard>? = null
        @JvmField var AmountEarned: AmountEarned? = null

        fun getHorseCards(): List<HorseCard>? {
            return horseCards
        }

        fun setHorseCards(horseCards: List<HorseCard>?) {
            this.horseCards = horseCards
        }

        /**
         * Formats the earnings as the currency symbol followed by whole units in German grouping.
         * It returns "--" when the amount, its value or its currency is null, or when any other
         * step throws. Example: a value of 12345.67 is cut by toInt to 12345 and shown as the
         * symbol followed by 12.345.
         */
        fun getAmountEarned(): String {
            try {
                val fmt = NumberFormat.getNumberInstance(Locale.GERMAN)
                fmt.minimumFractionDigits = 0
                val value: Double = this.AmountEarned!!.value!!.toDouble()
                // Whole units only
                val s = this.AmountEarned!!.currency!!.symbol.toString() + fmt.format(value.toInt())
                return s
            } catch (ex: Exception) {
                return "--"
            }
        }
    }

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = getId()
    var name: String? @JvmName("name_") get() = getName()
        @JvmName("name_") set(value) { setName(value) }
    val shortName: String? @JvmName("shortName_") get() = getShortName()
}
