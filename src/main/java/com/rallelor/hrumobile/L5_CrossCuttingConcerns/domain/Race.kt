package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

/**
 * Parcelable race record. The private constructor means instances are only rebuilt from a Parcel
 * through CREATOR.
 */
class Race private constructor(out: Parcel) : Parcelable {
    var Id: Int = 0
    @JvmField
    var Distance: Distance? = null
    var DistanceImage: Image? = null
    var GlobalNumber: String? = null
    @JvmField
    var Name: String? = null
    @JvmField
    var Number: Int = 0
    var Purse: Purse? = null
    var PurseText: String? = null
    var PhmnrText: String? = null
    @JvmField
    var Result: HeaderResult? = null
    @JvmField
    var RaceTrack: RaceTrack? = null
    @JvmField
    var RacingDate: RacingDate? = null
    @JvmField
    var RunDateTime: Date? = null
    @JvmField
    var ShortWinHorseName: String? = null
    @JvmField
    var StatusId: Int = 0
    var WindType: WindType? = null
    @JvmField
    var WagerText: String? = null
    var GroupText: GroupText? = null
    var RaceTrackCondition: RaceTrackCondition? = null
    var ConditionText: ConditionText? = null
    var ShortConditionText: ConditionText? = null
    var Participants: List<RaceParticipant>? = null
    var NumberOfStarters: Int = 0
    var RunningRaceTrack: RaceTrack? = null

    var Press: String? = null
    var IsStake: Boolean = false

    var SurfaceType: SurfaceType? = null
    var RunningSurfaceType: SurfaceType? = null
    var IsExternal: Boolean = false

    /**
     * Uses the first translation from Result when a result exists, otherwise the plain WagerText
     * field. Either path throws if its value is absent.
     */
    val wagerText: String
        get() = if (Result != null)
            Result!!.WagerText!!.textTranslations!![0].value
        else
            WagerText!!

    /**
     * The first participant is named only when its result is not a dead heat. Otherwise the stored
     * short winner name is used.
     */
    val raceWinner: String?
        get() = if (Participants != null && Participants!!.size > 0 && Participants!![0] != null && Participants!![0].result != null && !Participants!![0].result?.deadHeat!! && Participants!![0].horse != null)
            Participants!![0].horse?.ProgramName
        else
            ShortWinHorseName

    val raceFinalTime: String
        get() = if (Result != null && Result!!.FinalWinningTime != null) Result!!.FinalWinningTime!! else "--"

    val raceTrackState: String
        get() = if (Result != null && Result!!.courseCondition != null && Result!!.courseCondition!!.name != null) Result!!.courseCondition!!.name!! else "--"

    val raceTrackName: String
        get() = RaceTrack!!.name!!.trim { it <= ' ' }

    val runningRaceTrackName: String
        get() = RunningRaceTrack!!.name!!.trim { it <= ' ' }

    val runningRaceTrackCountryCustomCode: String
        get() = RunningRaceTrack!!.country.customCode!!

    val conditionTextString: String
        get() {
            var conditionString = "Condición: --"
            // Blank or whitespace-only text gives the "--" placeholder. Longer text keeps its
            // first 199 characters plus "...", so the text part is at most 202 characters.
            if (ConditionText != null && !ConditionText!!.textTranslations.isEmpty()!! && ConditionText!!.textTranslations[0].value!!.trim { it <= ' ' }.compareTo("") != 0)
                if (ConditionText!!.textTranslations[0].value!!.length > 199)
                    conditionString = "Condición: " + ConditionText!!.textTranslations[0].value!!.substring(0, 199) + "..."
                else
                    conditionString = "Condición: " + ConditionText!!.textTranslations[0].value!!
            return conditionString
        }

    val shortConditionTextString: String
        get() = if (ShortConditionText != null && !ShortConditionText!!.textTranslations.isEmpty()!!)
            ShortConditionText!!.textTranslations[0].value!!
        else
            "--"

    /**
     * Prefixed with " - " so it can be appended directly after another label. Returns an empty
     * string when there is no translation.
     */
    val groupTextString: String
        get() = if (GroupText != null && GroupText!!.textTranslations != null && GroupText!!.textTranslations!!.size > 0)
            " - " + GroupText!!.textTranslations!![0].value
        else
            ""

    val distanceString: String
        get() {
            // The value and unit code are separated by a space. "--" is returned when there is no
            // unit.
            if (Distance != null && Distance!!.unit != null) {
                return Distance!!.value.toString() + ' ' + Distance!!.unit?.code
            }
            return "--"
        }

    val numberString: String
        get() = Number.toString()


    val raceTrackId: String
        get() = RaceTrack!!.id.toString()

    /**
     * Unlike raceTrackId, this returns an empty string instead of throwing when there is no
     * running track.
     */
    val runningRaceTrackId: String
        get() = if (RunningRaceTrack != null) RunningRaceTrack!!.id.toString() else ""

    /**
     * Hours and minutes come from the deprecated Date getters, which use the default time zone.
     * For example, 9 h 5 min gives "09:05".
     */
    val runDateTimeString: String
        get() = pad(RunDateTime!!.hours) + ":" + pad(RunDateTime!!.minutes)

    val statusString: String
        get() = StatusId.toString()


    val windTypeDescription: String
        get() = if (Result != null && Result!!.windType != null && Result!!.windType!!.windTypeDescription != null) Result!!.windType!!.windTypeDescription!! else "--"

    val purseAndPhmnr: String
        get() {
            var output = ""
            // PHMNR is appended only when purse text is present. Without purse text, the result is
            // empty even if PhmnrText is set.
            if (PurseText != null && PurseText != "") {
                output = "Bolsa: " + PurseText
                if (PhmnrText != null && PhmnrText != "") {
                    output += " PHMNR: " + PhmnrText
                }
            }
            return output
        }

    val stake: String
        get() = if (IsStake) "stake" else ""

    /**
     * Date.year counts from 1900 and Date.month starts at 0, hence the +1900 and +1. The time part
     * is always midnight. Returns an empty string when RunDateTime is null.
     */
    val conversionDate: String
        get() {
            var date = ""


            if (RunDateTime != null) {
                date =
                    (RunDateTime!!.year + 1900).toString() + "-" + pad(RunDateTime!!.month + 1) + "-" + pad(RunDateTime!!.date) + "T" + "00:00:00"
            }
            return date
        }

    /**
     * The running surface takes precedence. The scheduled surface is used only when the running
     * one is missing or empty.
     */
    val surfaceTypeDescription: String
        get() {
            var description = ""
            if (RunningSurfaceType != null && RunningSurfaceType!!.translatedDescriptionValue.length != 0) {
                description = RunningSurfaceType!!.translatedDescriptionValue
            } else if (SurfaceType != null && SurfaceType!!.translatedDescriptionValue.length != 0) {
                description = SurfaceType!!.translatedDescriptionValue
            }
            return description
        }

    /**
     * Fields must be read in exactly the order and with the same types that writeToParcel writes
     * them. Any reorder or added field shifts every later read.
     */
    init {
        Id = out.readInt()
        ConditionText = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ConditionText::class.java.classLoader) as ConditionText?
        ShortConditionText = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ConditionText::class.java.classLoader) as ConditionText?
        Distance = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Distance::class.java.classLoader) as Distance?
        DistanceImage = out.readValue(Image::class.java.classLoader) as Image?
        GlobalNumber = out.readString()
        Name = out.readString()
        Number = out.readInt()
        Purse = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Purse::class.java.classLoader) as Purse?
        RaceTrack = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceTrack::class.java.classLoader) as RaceTrack?
        RacingDate = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RacingDate::class.java.classLoader) as RacingDate?
        Participants = ArrayList<RaceParticipant>()
        out.readList(Participants!!, RaceParticipant::class.java.classLoader)
        RunDateTime = out.readValue(Date::class.java.classLoader) as Date?
        StatusId = out.readInt()
        PurseText = out.readString()
        PhmnrText = out.readString()
        Result = out.readValue(HeaderResult::class.java.classLoader) as HeaderResult?
        ShortWinHorseName = out.readString()
        GroupText = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.GroupText::class.java.classLoader) as GroupText?
        RaceTrackCondition = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceTrackCondition::class.java.classLoader) as RaceTrackCondition?
        WindType = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.WindType::class.java.classLoader) as WindType?
        WagerText = out.readString()
        NumberOfStarters = out.readInt()
        RunningRaceTrack = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceTrack::class.java.classLoader) as RaceTrack?
        Press = out.readString()
        // Booleans travel as a byte: 1 means true, any other value reads as false.
        IsStake = out.readByte().toInt() == 1
        SurfaceType = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SurfaceType::class.java.classLoader) as SurfaceType?
        IsExternal = out.readByte().toInt() == 1
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(Id)
        out.writeValue(ConditionText)
        out.writeValue(ShortConditionText)
        out.writeValue(Distance)
        out.writeValue(DistanceImage)
        out.writeString(GlobalNumber)
        out.writeString(Name)
        out.writeInt(Number)
        out.writeValue(Purse)
        out.writeValue(RaceTrack)
        out.writeValue(RacingDate)
        out.writeList(Participants)
        out.writeValue(RunDateTime)
        out.writeInt(StatusId)
        out.writeString(PurseText)
        out.writeString(PhmnrText)
        out.writeValue(Result)
        out.writeString(ShortWinHorseName)
        out.writeValue(GroupText)
        out.writeValue(RaceTrackCondition)
        out.writeValue(WindType)
        out.writeString(WagerText)
        out.writeInt(NumberOfStarters)
        out.writeValue(RunningRaceTrack)
        out.writeString(Press)
        out.writeByte((if (IsStake) 1 else 0).toByte())
        out.writeValue(SurfaceType)
        out.writeByte((if (IsExternal) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Race> = object : Parcelable.Creator<Race> {
            override fun createFromParcel(`in`: Parcel): Race {
                return Race(`in`)
            }

            override fun newArray(size: Int): Array<Race?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Left-pads single digits to two characters: 7 gives "07" and 12 gives "12".
         */
        private fun pad(c: Int): String {
            return if (c >= 10)
                c.toString()
            else
                "0" + c
        }
    }
}
