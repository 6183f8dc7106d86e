// Stand-in for the app's backend: turns stored records into JSON shaped like the app's classes (keys = their field names).
package backendstub

import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

internal class Views(private val s: Store, private val baseUrl: String) {

    private val es = Locale.forLanguageTag("es-UY")

    fun url(img: Img) = "$baseUrl/img/${img.name}.png"
    fun image(img: Img) = obj("Id" to img.id, "ImageTypeId" to img.type, "ImageSrc" to url(img), "Metadata" to img.name)

    /** "Miércoles 1 de mayo". */
    fun formattedDate(d: LocalDate): String {
        val wd = d.dayOfWeek.getDisplayName(TextStyle.FULL, es).replaceFirstChar { it.titlecase(es) }
        return "$wd ${d.dayOfMonth} de ${d.month.getDisplayName(TextStyle.FULL, es)}"
    }

    fun money(value: Double): JsonObject =
        obj("Currency" to obj("Name" to s.currencyName, "Symbol" to s.currencySymbol), "Value" to String.format(Locale.ROOT, "%.2f", value))

    /** 1500000 → "1.500.000". */
    fun grouped(value: Long): String = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.GERMAN)).format(value)

    // ------------------------------------------------------------------ places and codes

    fun country(code: String): JsonObject {
        val c = s.countries[code]
        return obj("CustomCode" to code, "IsoCode" to c?.iso, "Name" to c?.name)
    }

    fun track(id: Int): JsonObject {
        val t = s.tracks[id] ?: return obj("id" to id, "name" to "Hipódromo $id", "country" to country("URU"))
        return obj("id" to t.id, "name" to t.name, "shortName" to t.shortName, "country" to country(t.country), "logo" to obj("ImageSrc" to url(s.logoImage(t.id))))
    }

    fun racingPeriod(d: RacingDay) = obj("Id" to d.track * 10000 + d.date.year, "RaceTrack" to track(d.track))

    fun racingDate(d: RacingDay) = obj(
        "racingPeriod" to racingPeriod(d), "date" to d.date, "FormattedDate" to formattedDate(d.date),
        "ordinal" to d.ordinal, "racingDateStatusesEnum" to d.status
    )

    fun surface(id: String) = obj("Id" to id, "Description" to texts(s.surfaces[id]?.name ?: id))
    fun distance(meters: Int) = obj("Unit" to obj("Code" to "mts", "Name" to "Metros", "ShortCode" to "m", "Type" to "L"), "Value" to meters)
    private fun weight(kg: Double, decimals: Int) =
        obj("Unit" to obj("Code" to "kg", "Name" to "Kilogramos", "ShortCode" to "kg", "Type" to "W"), "Value" to String.format(Locale.ROOT, "%.${decimals}f", kg))

    fun role(code: String) = obj("Code" to code, "Name" to (s.roleNames[code] ?: code))

    // ------------------------------------------------------------------ horses and people

    fun horseAge(h: Horse, on: LocalDate = s.today) = on.year - h.birthYear

    /** depth 2: the horse with sire and dam, the dam with her sire (the card shows the damsire). */
    fun horse(h: Horse, depth: Int = 2): JsonObject = obj(
        "Name" to h.name, "Age" to horseAge(h).toString(), "BirthDate" to LocalDate.of(h.birthYear, 9, 1),
        "Sex" to s.sexes[h.sex]?.let { obj("Code" to it.code, "Name" to it.name) },
        "Breeder" to h.breeder?.let { s.people[it] }?.let { obj("Id" to it.id, "Name" to it.name, "ShortName" to it.shortName) },
        "ProgramName" to h.name,
        "Color" to s.colors[h.color]?.let { obj("Code" to it.code, "Name" to it.name) },
        "Id" to h.id, "Country" to country(h.country),
        "Sire" to (if (depth > 0) h.sire?.let { s.horses[it] }?.let { horse(it, depth - 1) } else null),
        "Mare" to (if (depth > 0) h.mare?.let { s.horses[it] }?.let { horse(it, depth - 1) } else null)
    )

    /** Jockey, Trainer, Stud, Breeder and CurrentStud all carry Id, Name, ShortName. */
    fun person(id: Int?): JsonObject? = id?.let { s.people[it] }?.let { obj("Id" to it.id, "Name" to it.name, "ShortName" to it.shortName) }

    fun actor(p: Person) = obj(
        "Name" to p.name, "Age" to p.age?.toString(), "Id" to p.id, "ShortName" to p.shortName,
        "FirstName" to p.firstName, "PrimaryLastName" to p.lastName, "Country" to country(p.country),
        "Roles" to p.roles.map { role(it) },
        "Photos" to (if (p.photo) listOf(image(s.photoImage(p.id))) else emptyList())
    )

    // ------------------------------------------------------------------ races

    fun shareOf(pos: Int?): Double = if (pos == null || pos < 1 || pos > s.prizeShares.size) 0.0 else s.prizeShares[pos - 1]
    fun earned(e: Entry): Double = if (e.race.finished && e.runner) e.race.purse * shareOf(e.pos) else 0.0

    private fun groupText(race: Race): String? = when (s.stakeOf(race)?.groupId) {
        null -> null
        1 -> "URU G1"; 2 -> "URU G2"; 3 -> "URU G3"; 5 -> "L"; 6, 7 -> "G 1"; 8 -> "G 2"; 9 -> "G 3"
        else -> "S C"
    }

    fun winner(race: Race): Entry? = if (race.finished) race.entries.firstOrNull { it.runner && it.pos == 1 } else null

    private fun paidText(x: Double) = String.format(Locale.GERMAN, "%.2f", x)

    /** The race's bets; once finished, what the winner paid. */
    fun wagerText(race: Race): String {
        val w = winner(race)
        if (w != null && w.paid.isNotEmpty()) {
            val names = mapOf(1 to "Ganador", 2 to "Segundo", 3 to "Tercero")
            return w.paid.sortedBy { it.first }.joinToString(" - ") { "${names[it.first] ?: it.first.toString()}: ${s.currencySymbol} ${paidText(it.second)}" }
        }
        return race.wagerText ?: s.defaultWagers
    }

    fun headerResult(race: Race): JsonObject? {
        val o = race.outcome ?: return null
        if (!race.finished) return null
        val video = o.video?.let {
            listOf(obj("MultimediaType" to 1, "MultimediaResourceItems" to listOf(obj(
                "Url" to "$baseUrl/video/$it", "RaceTrackId" to race.track, "RaceDate" to race.date, "RaceNumber" to race.number
            ))))
        } ?: emptyList()
        return obj(
            "WagerText" to texts(wagerText(race)), "NumberOfStarters" to race.entries.count { it.runner },
            "FinalWinningTime" to o.time,
            "WeatherCondition" to s.weathers[o.weather]?.let { obj("Code" to it.code, "Id" to it.id.toInt(), "Name" to it.name) },
            "CourseCondition" to s.courseConditions[o.course]?.let { obj("Id" to it.id.toInt(), "Code" to it.code, "Name" to it.name) },
            "WindType" to windType(o), "MultimediaResources" to video
        )
    }

    private fun windType(o: RaceOutcome) = s.winds[o.wind]?.let { obj("WindTypeId" to it.id, "WindTypeDescription" to it.name) }

    /** Forecast from the morning odds: the three shortest prices. */
    private fun press(race: Race): String? {
        if (race.finished || race.status == 8) return null
        val fav = race.entries.filter { it.runner && it.odds != null }.sortedBy { it.odds }.take(3)
        return if (fav.isEmpty()) null else "Pronóstico: " + fav.joinToString(" - ") { it.number }
    }

    fun race(race: Race, withParticipants: Boolean): JsonObject {
        val finished = race.finished
        val shares = s.prizeShares.map { Math.round(race.purse * it) }
        val stake = s.stakeOf(race)
        return obj(
            "Id" to race.id, "Distance" to distance(race.distance),
            "DistanceImage" to image(s.distanceImage(race.runningTrack ?: race.track, race.distance, race.surface)),
            "GlobalNumber" to "${race.day.ordinal}-${race.number}",
            "Name" to race.name, "Number" to race.number,
            "Purse" to obj("Value" to race.purse.toString(), "Currency" to obj("Name" to s.currencyName, "Symbol" to s.currencySymbol)),
            "PurseText" to (listOf(race.purse) + shares).joinToString(";") { grouped(it) },
            "PhmnrText" to race.phmnr,
            "Result" to headerResult(race),
            "RaceTrack" to track(race.track), "RacingDate" to racingDate(race.day), "RunDateTime" to race.start,
            "ShortWinHorseName" to winner(race)?.let { s.horses[it.horse]?.name },
            "StatusId" to race.status,
            "WindType" to (if (finished) race.outcome?.let { windType(it) } else null),
            "WagerText" to wagerText(race),
            "GroupText" to groupText(race)?.let { texts(it) },
            "RaceTrackCondition" to (if (finished) race.outcome?.let { o ->
                s.courseConditions[o.course]?.let { obj("raceTrackConditionId" to it.code, "raceTrackConditionDescription" to it.name) }
            } else null),
            "ConditionText" to texts(race.condition), "ShortConditionText" to texts(race.shortCondition),
            "Participants" to (if (withParticipants) orderedEntries(race).map { participant(it, false) } else null),
            "NumberOfStarters" to race.entries.count { it.runner },
            "RunningRaceTrack" to track(race.runningTrack ?: race.track),
            "Press" to press(race),
            "IsStake" to (stake != null),
            "SurfaceType" to surface(stake?.surface ?: race.surface), "RunningSurfaceType" to surface(race.surface),
            "IsExternal" to false
        )
    }

    /** Finished: by arrival, withdrawn last. Otherwise: runners by number, then reserves, then scratched. */
    fun orderedEntries(race: Race): List<Entry> =
        if (race.finished) race.entries.sortedWith(compareBy<Entry>({ if (it.runner) 0 else 1 }, { it.pos ?: 99 }, { numberKey(it.number) }))
        else race.entries.sortedWith(compareBy<Entry>({ if (it.scratched) 2 else if (it.reserve) 1 else 0 }, { numberKey(it.number) }))

    private fun numberKey(n: String): Int = n.takeWhile { it.isDigit() }.toIntOrNull()?.let { it * 10 + (n.length - n.takeWhile { c -> c.isDigit() }.length) } ?: 999

    /** Favourite categories 1-3 go to the three shortest morning odds among runners. */
    fun favourite(e: Entry): Int {
        if (!e.runner || e.odds == null) return 0
        val rank = e.race.entries.filter { it.runner && it.odds != null }.sortedBy { it.odds }.indexOf(e)
        return if (rank in 0..2) rank + 1 else 0
    }

    /** Cumulative lengths behind the winner. */
    fun lengthsBehind(e: Entry): Double {
        val pos = e.pos ?: return 0.0
        return e.race.entries.filter { it.runner && it.pos != null && it.pos <= pos && it.pos > 1 }.sumOf { it.margin }
    }

    private fun lengthsText(l: Double): String {
        if (l <= 0.0) return ""
        val whole = l.toInt()
        val frac = l - whole
        val f = when {
            frac >= 0.70 -> "3/4"; frac >= 0.45 -> "1/2"; frac >= 0.2 -> "1/4"; else -> ""
        }
        val number = listOf(if (whole > 0) whole.toString() else "", f).filter { it.isNotEmpty() }.joinToString(" ")
        return "$number ${if (l > 1.0) "cuerpos" else "cuerpo"}"
    }

    /** The winner's time plus 0.2 s per length behind, as "00:01:12.34". */
    private fun finalTime(e: Entry): String? {
        val base = e.race.outcome?.time ?: return null
        val parts = base.split(":", ".")
        if (parts.size < 3) return base
        val cs = ((parts[0].toInt() * 3600 + parts[1].toInt() * 60 + parts[2].toInt()) * 100 + (parts.getOrNull(3)?.toInt() ?: 0)) +
            Math.round(lengthsBehind(e) * 20).toInt()
        return String.format(Locale.ROOT, "%02d:%02d:%02d.%02d", cs / 360000, cs / 6000 % 60, cs / 100 % 60, cs % 100)
    }

    private fun result(e: Entry): JsonObject? {
        if (!e.race.finished || !e.runner || e.pos == null) return null
        val behind = lengthsBehind(e)
        val scale = weight(e.scaleKg ?: e.kg, 2)
        return obj(
            "FinalFinishPosition" to e.pos.toString(), "InitialFinishPosition" to e.pos.toString(), "OfficialFinishPosition" to e.pos.toString(),
            "DeadHeat" to false, "JockeyWeightFirstScale" to scale, "JockeyWeightSecondScale" to scale,
            "LengthsFromFirst" to String.format(Locale.ROOT, "%.2f", behind), "WagerText" to texts(wagerText(e.race)),
            "LengthsFromFirstText" to lengthsText(behind), "LenghtsFromFirstText" to lengthsText(behind),
            "PaidOdds" to e.paid.map { obj("paidPosition" to it.first, "odds" to it.second) },
            "FinalTime" to finalTime(e), "FinishStatusId" to 1
        )
    }

    private fun statusText(e: Entry) = when {
        e.scratched -> if (e.race.finished) "Retirado" else "Borrado"
        e.reserve -> "Suplente"
        e.race.finished -> "Corrió"
        else -> "Inscripto"
    }

    fun participant(e: Entry, withRace: Boolean): JsonObject {
        val h = s.horses[e.horse]!!
        val studPerson = e.stud?.let { s.people[it] }
        val jockey = e.jockey?.let { s.people[it] }
        return obj(
            "Race" to (if (withRace) race(e.race, false) else null),
            "silks" to obj(
                "Picture" to studPerson?.let { image(s.silksImage(it.id)) },
                "Description" to texts(studPerson?.silks ?: "Chaquetilla sin registrar")
            ),
            "horse" to horse(h), "trainer" to person(e.trainer),
            "jockey" to (person(e.jockey) ?: obj("Id" to 0, "Name" to "", "ShortName" to "")),
            "jockeyWeight" to weight(e.kg, 4),
            "jockeyApprenticeWeight" to weight(jockey?.allowance ?: 0.0, 4),
            "jockeyApprenticeTypeId" to (jockey?.apprenticeType ?: 0),
            "programNumber" to e.number, "postPosition" to (if (e.reserve) "0" else e.number),
            "Odds" to e.odds?.toString(), "statusId" to (if (e.scratched) 2 else 1),
            "statusText" to texts(statusText(e)), "favouriteCategoryId" to favourite(e),
            "stud" to person(e.stud),
            "ScratchedCause" to e.scratchCause?.let { obj("Description" to (s.scratchCauses[it] ?: "Sin especificar"), "ScratchedCauseId" to it) },
            "result" to result(e),
            "alsoEligibleOrdinal" to (if (e.reserve) e.race.entries.filter { it.reserve }.indexOf(e) + 1 else 0),
            "IsJockeyChanged" to e.jockeyChanged, "IsWeightChanged" to e.weightChanged
        )
    }

    // ------------------------------------------------------------------ calendar and stakes

    fun calendarDate(date: LocalDate, days: List<RacingDay>) = obj(
        "Date" to date, "IsProgramPublished" to days.any { it.published }, "FormattedDate" to formattedDate(date),
        "RacingDates" to days.sortedBy { it.track }.map { racingDate(it) }
    )

    fun stake(st: Stake): JsonObject = obj(
        "IsClasicGroup" to st.clasicGroup, "Name" to st.name, "ShortName" to st.shortName, "Id" to st.id,
        "StakeGroup" to st.groupId, "StakeGroupId" to st.groupId, "RaceTrack" to track(st.track),
        "SurfaceType" to surface(st.surface), "StakeDate" to st.date, "GiftNumber" to st.gift,
        "Race" to st.race?.let { s.races[it] }?.let { race(it, true) }, "Distance" to distance(st.distance),
        "IsStakeFixDate" to st.fixDate, "ConditionText" to st.condition
    )

    // ------------------------------------------------------------------ CMS

    private fun contentImages(imgs: List<Img>) = imgs.map { obj("ImageId" to it.id, "Image" to image(it)) }

    fun content(c: Content, withDetails: Boolean): JsonObject {
        val children = s.contents.values.any { it.parent == c.id && it.published }
        return obj(
            "DateFormated" to String.format("%02d/%02d/%04d", c.date.dayOfMonth, c.date.monthValue, c.date.year),
            "AliasText" to c.alias?.let { texts(it) },
            "ContentImages" to contentImages(c.images),
            "CreatedDate" to Json.date(c.date), "Id" to c.id, "IntroText" to c.intro?.let { texts(it) },
            "IsEnable" to true, "IsOptionLink" to false, "IsPublished" to c.published,
            "MetaKey" to "content-${c.id}", "Metadata" to c.title,
            "ParentId" to c.parent, "PublishedDate" to c.date, "SeccionId" to c.section,
            "TitleText" to texts(c.title), "WithContentDetails" to c.details.isNotEmpty(),
            "hasChildContent" to children, "hasContentDetails" to c.details.isNotEmpty(),
            "Title" to c.title, "TitleName" to c.title,
            "ContentDetails" to (if (withDetails) c.details.map { detail(it, c.date) } else emptyList())
        )
    }

    private fun detail(d: Detail, date: LocalDateTime) = obj(
        "BodyText" to d.body?.let { texts(it) }, "GetCreatedDate" to Json.date(date), "Id" to d.id,
        "IntroText" to d.intro?.let { texts(it) }, "TitleText" to d.title?.let { texts(it) },
        "ContentImages" to contentImages(d.images)
    )

    /** A section's own header: its title and its slider images. */
    fun sectionHeader(sec: Section) = obj(
        "DateFormated" to "", "ContentImages" to contentImages(sec.images), "Id" to sec.contentId,
        "IntroText" to sec.intro?.let { texts(it) }, "IsEnable" to true, "IsOptionLink" to false, "IsPublished" to true,
        "SeccionId" to sec.id, "TitleText" to texts(sec.title), "WithContentDetails" to false,
        "hasChildContent" to false, "hasContentDetails" to false, "Title" to sec.title, "TitleName" to sec.title,
        "ContentDetails" to emptyList<Any>()
    )

    // ------------------------------------------------------------------ users and notifications

    fun user(u: User, authenticated: Boolean) = obj(
        "Email" to u.email, "FullName" to u.fullName, "Id" to u.id, "IsAuthenticated" to authenticated,
        "IsEnabled" to u.enabled, "LoginName" to u.loginName,
        "UserData" to obj("BirthDate" to u.birthDate, "Id" to u.id, "IsLocked" to u.locked, "IsMale" to u.isMale, "RegisterDate" to u.registerDate),
        "UserExternalId" to u.externalId, "UserTypeId" to u.type,
        "UserDevices" to u.devices.map { obj("Id" to it.id, "DeviceIdent" to it.ident, "Plataform" to it.platform) }
    )

    fun mobileUser(u: User) = obj(
        "UserTypeId" to u.type, "Email" to u.email, "FullName" to u.fullName, "Id" to u.id, "IsEnabled" to u.enabled,
        "LoginName" to u.loginName, "IsMale" to u.isMale, "BirthDate" to u.birthDate, "RegisterDate" to u.registerDate,
        "IsLocked" to u.locked, "UserExternalId" to u.externalId
    )

    fun subscriber(x: Subscription) = obj(
        "Id" to x.id, "Name" to x.name, "UserId" to x.userId, "NotificationTypeId" to x.type,
        "FollowTypeId" to x.followType, "FollowData" to x.followData, "RaceTrackId" to x.raceTrackId
    )

    fun notification(n: Notice) = obj(
        "Id" to n.id, "Data" to n.data, "NotificationStateId" to n.state, "NotificationTypeId" to n.type,
        "CreatedDate" to n.created, "SentDate" to n.sent, "SentLogData" to "Enviada",
        "NotificationMessages" to listOf(obj("Id" to n.id, "NotificationId" to n.id, "MessageText" to n.message))
    )

    fun betAccount(a: BetAccount) = obj(
        "Id" to a.id,
        "BetCredentials" to obj("BetUserName" to a.userName, "BetPassword" to a.password, "AccountNumber" to a.accountNumber, "PIN" to a.pin),
        "IsActive" to a.active, "CreationToken" to a.creationToken
    )

    fun systemVersion(v: SysVersion) = obj(
        "Code" to v.code, "Comments" to v.comments, "CompatibleWithPrevious" to v.compatibleWithPrevious,
        "CreationDateTime" to v.created, "DeploymentDateTime" to v.deployed, "FacebookLoginEnabled" to v.facebookLoginEnabled,
        "Id" to v.id, "SequenceNumber" to v.sequence, "ServerStatus" to v.serverStatus,
        "ServerStatusMessage" to v.serverStatusMessage, "SystemComponentId" to v.componentId
    )
}

/** OperationResult: Success, MessageList [{MessageType, Code, Message}], Data. */
internal fun operation(success: Boolean, data: Any? = null, messages: List<String> = emptyList(), messageType: Int = if (success) 2 else 0, code: String? = null) =
    obj(
        "Success" to success,
        "MessageList" to messages.map { obj("MessageType" to messageType, "Code" to (code ?: if (success) "INFO" else "ERROR"), "Message" to it) },
        "Data" to data
    )

internal fun failure(message: String, code: String = "ERROR", data: Any? = null) = operation(false, data, listOf(message), 0, code)

/** QueryResult: data + pagingResult{RequestedPagingInfo{StartItem, ItemCount}, TotalRecords, TotalPages}. */
internal fun <T> page(all: List<T>, paging: Params?, defaultCount: Int, convert: (T) -> Any?): JsonObject {
    val start = (paging?.int("StartItem") ?: 0).coerceAtLeast(0)
    val count = (paging?.int("ItemCount") ?: defaultCount).let { if (it <= 0) defaultCount else it }
    val slice = all.drop(start).take(count)
    return obj(
        "data" to slice.map(convert),
        "pagingResult" to obj(
            "RequestedPagingInfo" to obj("StartItem" to start, "ItemCount" to count),
            "TotalRecords" to all.size, "TotalPages" to (all.size + count - 1) / count
        )
    )
}
