/*
 * Race carries one horse race's data between Android components as a Parcelable and turns it into
 * display strings. Instances are built only from a Parcel, through CREATOR, and writeToParcel
 * writes the fields in the same order that the init block reads them back. The computed properties
 * read the fields and the nested Result, falling back to "--" or "" when a part is missing. The
 * block at the end repeats fields and computed values under lower-camel names and get/set
 * functions, with JVM names ending in an underscore.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

/**
 * The constructor is private, so within this class the only way to get a Race is
 * CREATOR.createFromParcel.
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
     * Prefers the first translation of Result's WagerText and falls back to the plain WagerText
     * field; it throws when the chosen source or that translation list is null.
     */
    val wagerText: String
        get() = if (Result != null)
            Result!!.WagerText!!.textTranslations!![0].value
        else
            WagerText!!

    /**
     * Uses the first participant's program name only when that participant has a result that is
     * not a dead heat and a horse. For example, a dead heat for first place returns
     * ShortWinHorseName instead; a null deadHeat on an existing result throws.
     */
    val raceWinner: String?
        get() = if (Participants != null && Participants!!.size > 0 && Participants!![0] != null && Participants!![0].result != null && !Participants!![0].result?.deadHeat!! && Participants!![0].horse != null)
            Participants!![0].horse?.programName
        else
            ShortWinHorseName

    /**
     * The null check is on FinalWinningTime, but the value returned comes from finalWinningTime;
     * "--" when there is no result.
     */
    val raceFinalTime: String
        get() = if (Result != null && Result!!.FinalWinningTime != null) Result!!.finalWinningTime else "--"

    val raceTrackState: String
        get() = if (Result != null && Result!!.courseCondition != null && Result!!.courseCondition!!.name != null) Result!!.courseCondition!!.name!! else "--"

    /**
     * Trimming drops every char up to ' ', so spaces and control characters go, the same set
     * String.trim removes; RaceTrack and its name must be non-null.
     */
    val raceTrackName: String
        get() = RaceTrack!!.name!!.trim { it <= ' ' }

    val runningRaceTrackName: String
        get() = RunningRaceTrack!!.name!!.trim { it <= ' ' }

    /**
     * Needs RunningRaceTrack and its country's customCode to be non-null, with no fallback.
     */
    val runningRaceTrackCountryCustomCode: String
        get() = RunningRaceTrack!!.country.customCode!!

    val conditionTextString: String
        get() {
            var conditionString = "Condición: --"
            // Only the first translation is read; text that is blank after trimming counts as
            // missing and keeps the "--" default.
            if (ConditionText != null && !ConditionText!!.textTranslations.isEmpty()!! && ConditionText!!.textTranslations[0].value!!.trim { it <= ' ' }.compareTo("") != 0)
                // Text longer than 199 chars keeps its first 199 and gains "...". A 250-char
                // condition shows 199 chars plus the dots, while exactly 199 chars shows
                // unchanged.
                if (ConditionText!!.textTranslations[0].value!!.length > 199)
                    conditionString = "Condición: " + ConditionText!!.textTranslations[0].value!!.substring(0, 199) + "..."
                else
                    conditionString = "Condición: " + ConditionText!!.textTranslations[0].value!!
            return conditionString
        }

    /**
     * Unlike conditionTextString, this does not trim, so a blank first translation is returned as
     * is.
     */
    val shortConditionTextString: String
        get() = if (ShortConditionText != null && !ShortConditionText!!.textTranslations.isEmpty()!!)
            ShortConditionText!!.textTranslations[0].value!!
        else
            "--"

    /**
     * The leading " - " lets callers append the group straight after another label; the result is
     * empty when there is no translation.
     */
    val groupTextString: String
        get() = if (GroupText != null && GroupText!!.textTranslations != null && GroupText!!.textTranslations!!.size > 0)
            " - " + GroupText!!.textTranslations!![0].value
        else
            ""

    val distanceString: String
        get() {
            // The value and the unit code are joined by one space, so a value of 1200 with code
            // "m" gives "1200 m"; a missing unit gives "--" even when a value exists.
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
     * Returns an empty string rather than "--" when there is no running track, unlike raceTrackId,
     * which throws.
     */
    val runningRaceTrackId: String
        get() = if (RunningRaceTrack != null) RunningRaceTrack!!.id.toString() else ""

    /**
     * getHours and getMinutes use the default time zone; pad makes each part two digits, so 9 h 5
     * min gives "09:05". RunDateTime must be non-null.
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
            // PHMNR is appended only after a non-empty purse, giving "Bolsa: X PHMNR: Y"; a PHMNR
            // without a purse yields "".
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

    val conversionDate: String
        get() {
            var date = ""


            if (RunDateTime != null) {
                // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; the
                // time part is always fixed at midnight.
                date =
                    (RunDateTime!!.year + 1900).toString() + "-" + pad(RunDateTime!!.month + 1) + "-" + pad(RunDateTime!!.date) + "T" + "00:00:00"
            }
            return date
        }

    val surfaceTypeDescription: String
        get() {
            var description = ""
            // The running surface wins over the scheduled one, and an empty description counts as
            // absent, so the fallback also applies when RunningSurfaceType exists but has an empty
            // description.
            if (RunningSurfaceType != null && RunningSurfaceType!!.translatedDescriptionValue.length != 0) {
                description = RunningSurfaceType!!.translatedDescriptionValue
            } else if (SurfaceType != null && SurfaceType!!.translatedDescriptionValue.length != 0) {
                description = SurfaceType!!.translatedDescriptionValue
            }
            return description
        }

    /**
     * Each read must match writeToParcel's write at the same position and with the same type;
     * reordering or adding a field in one without the other shifts every later value.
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
        // Booleans travel as a byte, with 1 for true and anything else read as false.
        IsStake = out.readByte().toInt() == 1
        SurfaceType = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SurfaceType::class.java.classLoader) as SurfaceType?
        IsExternal = out.readByte().toInt() == 1
        RunningSurfaceType = out.readValue(com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SurfaceType::class.java.classLoader) as SurfaceType?
    }


    /**
     * No flags are reported, since none of the written values declares a file descriptor.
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
        // writeList writes each participant with writeValue, so RaceParticipant must be a type
        // that writeValue accepts, such as a Parcelable.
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
        out.writeValue(RunningSurfaceType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Race> = object : Parcelable.Creator<Race> {
            override fun createFromParcel(`in`: Parcel): Race {
                return Race(`in`)
            }

            // The array starts filled with nulls, which the framework later fills in.
            override fun newArray(size: Int): Array<Race?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Values below 10 get a leading "0", so 7 becomes "07" while 10 and up are unchanged.
         */
        private fun pad(c: Int): String {
            return if (c >= 10)
                c.toString()
            else
                "0" + c
        }
    }

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    /**
     * The Kotlin properties above already produce JVM methods such as getId and setId; the "_" JVM
     * names stop these duplicates from clashing, while Kotlin callers still use the plain names.
     */
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    /**
     * Getter and setter share the JVM name "distance_" and are told apart only by their
     * parameters.
     */
    var distance: Distance? @JvmName("distance_") get() = Distance
        @JvmName("distance_") set(value) { Distance = value }
    val distanceImage: Image? @JvmName("distanceImage_") get() = DistanceImage
    @JvmName("getDistanceImage_") fun getDistanceImage(): Image? = DistanceImage
    var name: String? @JvmName("name_") get() = Name
        @JvmName("name_") set(value) { Name = value }
    @JvmName("getName_") fun getName(): String? = Name
    @JvmName("setName_") fun setName(value: String?) { Name = value }
    val purseText: String? @JvmName("purseText_") get() = PurseText
    val result: HeaderResult? @JvmName("result_") get() = Result
    val raceTrack: RaceTrack? @JvmName("raceTrack_") get() = RaceTrack
    val racingDate: RacingDate? @JvmName("racingDate_") get() = RacingDate
    @JvmName("setRacingDate_") fun setRacingDate(value: RacingDate?) { RacingDate = value }
    var statusId: Int @JvmName("statusId_") get() = StatusId
        @JvmName("statusId_") set(value) { StatusId = value }
    val windType: WindType? @JvmName("windType_") get() = WindType
    val conditionText: ConditionText? @JvmName("conditionText_") get() = ConditionText
    val shortConditionText: ConditionText? @JvmName("shortConditionText_") get() = ShortConditionText
    val numberOfStarters: Int @JvmName("numberOfStarters_") get() = NumberOfStarters
    val runningRaceTrack: RaceTrack? @JvmName("runningRaceTrack_") get() = RunningRaceTrack
    val press: String? @JvmName("press_") get() = Press
    var surfaceType: SurfaceType? @JvmName("surfaceType_") get() = SurfaceType
        @JvmName("surfaceType_") set(value) { SurfaceType = value }
    @JvmName("getSurfaceType_") fun getSurfaceType(): SurfaceType? = SurfaceType
    @JvmName("getRunningSurfaceType_") fun getRunningSurfaceType(): SurfaceType? = RunningSurfaceType
    /**
     * Both setters of IsExternal write the same field, so either one can be used.
     */
    var isExternal: Boolean @JvmName("isExternal_") get() = IsExternal
        @JvmName("isExternal_") set(value) { IsExternal = value }
    @JvmName("setIsExternal_") fun setIsExternal(value: Boolean) { IsExternal = value }
    /**
     * These functions only forward to the computed properties, so each call recomputes the string
     * and runs the same null checks.
     */
    @JvmName("getRaceFinalTime_") fun getRaceFinalTime(): String = raceFinalTime
    @JvmName("getRaceTrackState_") fun getRaceTrackState(): String = raceTrackState
    @JvmName("getRunningRaceTrackCountryCustomCode_") fun getRunningRaceTrackCountryCustomCode(): String = runningRaceTrackCountryCustomCode
    @JvmName("getConditionTextString_") fun getConditionTextString(): String = conditionTextString
    @JvmName("getDistanceString_") fun getDistanceString(): String = distanceString
    @JvmName("getNumberString_") fun getNumberString(): String = numberString
    @JvmName("getRunningRaceTrackId_") fun getRunningRaceTrackId(): String = runningRaceTrackId
    @JvmName("getRunDateTimeString_") fun getRunDateTimeString(): String = runDateTimeString
    @JvmName("getStatusString_") fun getStatusString(): String = statusString
    @JvmName("getPurseAndPhmnr_") fun getPurseAndPhmnr(): String = purseAndPhmnr
    @JvmName("getConversionDate_") fun getConversionDate(): String = conversionDate
    @JvmName("getSurfaceTypeDescription_") fun getSurfaceTypeDescription(): String = surfaceTypeDescription
}
