// Stand-in for the app's backend: the data (loaded from stubs/seed.json, day offsets made real dates) and what requests store.
package backendstub

import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class Country(val code: String, val iso: String, val name: String)
class Track(val id: Int, val name: String, val shortName: String, val country: String)
class Choice(val id: String, val code: String, val name: String)

class Person(
    val id: Int, val name: String, val shortName: String, val firstName: String?, val lastName: String?,
    val age: Int?, val country: String, val roles: List<String>, val photo: Boolean,
    val apprenticeType: Int, val allowance: Double, val silks: String?
)

class Horse(
    val id: Int, val name: String, val sex: String, val color: String, val birthYear: Int, val country: String,
    val sire: Int?, val mare: Int?, val breeder: Int?, val stud: Int?
)

class RacingDay(val id: Int, val track: Int, val date: LocalDate, val ordinal: Int, val published: Boolean, val status: Int)

class RaceOutcome(val time: String, val course: Int, val wind: String, val weather: Int, val video: String?)

class Race(
    val id: Int, val day: RacingDay, val number: Int, val time: LocalTime, val name: String, val distance: Int,
    val surface: String, val runningTrack: Int?, val purse: Long, val phmnr: String?, val condition: String,
    val shortCondition: String, val status: Int, val wagerText: String?, val outcome: RaceOutcome?
) {
    val entries = ArrayList<Entry>()
    val track get() = day.track
    val date: LocalDate get() = day.date
    val start: LocalDateTime get() = day.date.atTime(time)
    /** 4 Finished, 5 Official, 6 Final: the race has results. */
    val finished get() = status in 4..6
}

class Entry(
    val race: Race, val horse: Int, val jockey: Int?, val trainer: Int?, val stud: Int?, val number: String,
    val reserve: Boolean, val kg: Double, val scaleKg: Double?, val odds: Double?, val pos: Int?, val margin: Double,
    val paid: List<Pair<Int, Double>>, val scratchCause: Int?, val jockeyChanged: Boolean, val weightChanged: Boolean
) {
    val scratched get() = scratchCause != null
    /** Took part (not scratched, not a reserve). */
    val runner get() = !scratched && !reserve
}

class Stake(
    val id: Int, val name: String, val shortName: String, val track: Int, val groupId: Int, val surface: String,
    val date: LocalDate, val race: Int?, val distance: Int, val condition: String?, val clasicGroup: Boolean,
    val gift: Int, val fixDate: Boolean
)

class Detail(val id: Int, val title: String?, val intro: String?, val body: String?, val images: List<Img>)

class Content(
    val id: Int, val section: Int, val parent: Int?, val title: String, val intro: String?, val alias: String?,
    val images: List<Img>, val details: List<Detail>, val date: LocalDateTime, val published: Boolean, val order: Int
)

class Section(val id: Int, val contentId: Int, val title: String, val intro: String?, val images: List<Img>)

class Img(val id: Int, val name: String, val type: Int, val width: Int, val height: Int)

class SysVersion(
    val id: Int, val componentId: Int, val code: String, val sequence: Int, val compatibleWithPrevious: Boolean,
    val serverStatus: String, val serverStatusMessage: String?, val facebookLoginEnabled: Boolean,
    val comments: String?, val created: LocalDateTime, val deployed: LocalDateTime
)

class Streaming(var enabled: Boolean, var androidPath: String, var iosPath: String)

class Device(val id: Long, val ident: String, val platform: Int)

class User(
    var id: Int, var type: Int, var loginName: String, var email: String?, var password: String,
    var fullName: String?, var isMale: Boolean, var birthDate: LocalDate?, var registerDate: LocalDateTime,
    var externalId: String?, var enabled: Boolean, var locked: Boolean
) {
    val devices = ArrayList<Device>()
    /** User-wide settings (e.g. PushNotificationEnabled) and per-device overrides. */
    val config = LinkedHashMap<String, String>()
    val deviceConfig = LinkedHashMap<String, LinkedHashMap<String, String>>()
}

class Session(val loginName: String, val deviceId: String, val started: LocalDateTime)

class Subscription(
    val id: Long, val userId: Int, val type: Int, val raceTrackId: String?, val followType: String?,
    val followData: String?, val name: String?
)

class Notice(
    val id: Long, val userId: Int, val type: Int, var state: Int, val created: LocalDateTime, val sent: LocalDateTime,
    val message: String, val data: String, var deleted: Boolean
)

class BetAccount(
    val id: Int, val userName: String, val password: String, val accountNumber: String, val pin: String?,
    var linkedUser: Int?, var active: Boolean, var creationToken: String
)

class AccessLog(val time: LocalDateTime, val loginName: String?, val resource: String?, val action: String?, val data: String?)
class SentMail(val to: String, val subject: String, val body: String)

/** Everything the stand-in knows: the seed as loaded, plus what requests added or changed. */
class Store(val seedFile: File, val today: LocalDate) {
    var currencyName = "Pesos"
    var currencySymbol = "$"
    var prizeShares: List<Double> = listOf(0.6, 0.2, 0.1, 0.06, 0.04)
    var defaultWagers = ""

    val countries = LinkedHashMap<String, Country>()
    val surfaces = LinkedHashMap<String, Choice>()
    val courseConditions = LinkedHashMap<Int, Choice>()
    val winds = LinkedHashMap<String, Choice>()
    val weathers = LinkedHashMap<Int, Choice>()
    val sexes = LinkedHashMap<String, Choice>()
    val colors = LinkedHashMap<String, Choice>()
    val roleNames = LinkedHashMap<String, String>()
    val scratchCauses = LinkedHashMap<Int, String>()

    val tracks = LinkedHashMap<Int, Track>()
    val people = LinkedHashMap<Int, Person>()
    val horses = LinkedHashMap<Int, Horse>()
    val racingDays = LinkedHashMap<Int, RacingDay>()
    val races = LinkedHashMap<Int, Race>()
    val stakes = LinkedHashMap<Int, Stake>()
    val sections = LinkedHashMap<Int, Section>()
    val contents = LinkedHashMap<Int, Content>()
    val versions = ArrayList<SysVersion>()
    val parameters = LinkedHashMap<String, String>()
    lateinit var streaming: Streaming

    val users = ArrayList<User>()
    val sessions = ArrayList<Session>()
    val subscriptions = ArrayList<Subscription>()
    val notices = ArrayList<Notice>()
    val betAccounts = ArrayList<BetAccount>()
    val accessLog = ArrayList<AccessLog>()
    val sentMails = ArrayList<SentMail>()

    /** Placeholder images by id and by name (the name is the URL's file name). */
    val images = LinkedHashMap<Int, Img>()
    val imagesByName = LinkedHashMap<String, Img>()

    private var nextDeviceId = 1L
    private var nextSubscriptionId = 1L

    init {
        load(Params.of(Json.parse(seedFile.readText(Charsets.UTF_8))))
    }

    // ------------------------------------------------------------------ look-ups

    fun allEntries(): List<Entry> = races.values.flatMap { it.entries }
    fun stakeOf(race: Race): Stake? = stakes.values.firstOrNull { it.race == race.id }
    fun userByLogin(login: String?): User? {
        val l = login?.trim() ?: return null
        if (l.isEmpty()) return null
        return users.firstOrNull { it.loginName.equals(l, ignoreCase = true) }
    }
    fun userById(id: Int?): User? = if (id == null || id == 0) null else users.firstOrNull { it.id == id }
    fun userByEmail(email: String?): User? {
        val e = email?.trim() ?: return null
        if (e.isEmpty()) return null
        return users.firstOrNull { it.email.equals(e, ignoreCase = true) || it.loginName.equals(e, ignoreCase = true) }
    }

    fun newUserId() = (users.maxOfOrNull { it.id } ?: 0) + 1
    fun newDevice(ident: String, platform: Int) = Device(nextDeviceId++, ident, platform)
    fun newSubscription(userId: Int, type: Int, track: String?, followType: String?, followData: String?, name: String?) =
        Subscription(nextSubscriptionId++, userId, type, track, followType, followData, name).also { subscriptions.add(it) }

    fun image(name: String, type: Int, width: Int, height: Int): Img {
        imagesByName[name]?.let { return it }
        val img = Img(images.size + 1, name, type, width, height)
        images[img.id] = img
        imagesByName[name] = img
        return img
    }

    fun silksImage(studId: Int) = image("silks-$studId", 3, 48, 48)
    fun photoImage(personId: Int) = image("photo-$personId", 4, 64, 80)
    fun distanceImage(track: Int, distance: Int, surface: String) = image("distance-$track-$distance-${surface.lowercase()}", 5, 240, 60)
    fun logoImage(track: Int) = image("logo-$track", 6, 96, 96)

    // ------------------------------------------------------------------ seed loading

    private fun day(offset: Int?): LocalDate = today.plusDays((offset ?: 0).toLong())

    private fun moment(p: Params?, fallbackDay: Int = 0): LocalDateTime {
        if (p == null) return day(fallbackDay).atTime(9, 0)
        val t = p.str("time")?.let { LocalTime.parse(it) } ?: LocalTime.of(9, 0)
        return day(p.int("day") ?: fallbackDay).atTime(t)
    }

    private fun objects(p: Params, name: String): List<Params> = p.list(name).orEmpty().filter { it.isJsonObject }.map { Params(it.asJsonObject) }

    private fun choices(p: Params, name: String): List<Choice> = objects(p, name).map {
        Choice(it.str("id") ?: it.str("code")!!, it.str("code") ?: it.str("id")!!, it.str("name")!!)
    }

    private fun load(seed: Params) {
        seed.obj("currency")?.let { currencyName = it.str("name") ?: currencyName; currencySymbol = it.str("symbol") ?: currencySymbol }
        seed.list("prizeShares")?.let { l -> prizeShares = l.map { it.asDouble } }
        defaultWagers = seed.str("wagerTypes") ?: ""
        objects(seed, "countries").forEach { countries[it.str("code")!!] = Country(it.str("code")!!, it.str("iso") ?: "", it.str("name") ?: "") }
        choices(seed, "surfaces").forEach { surfaces[it.id] = it }
        choices(seed, "courseConditions").forEach { courseConditions[it.id.toInt()] = it }
        choices(seed, "winds").forEach { winds[it.id] = it }
        choices(seed, "weathers").forEach { weathers[it.id.toInt()] = it }
        choices(seed, "sexes").forEach { sexes[it.id] = it }
        choices(seed, "colors").forEach { colors[it.id] = it }
        choices(seed, "roles").forEach { roleNames[it.code] = it.name }
        objects(seed, "scratchCauses").forEach { scratchCauses[it.int("id")!!] = it.str("name")!! }

        objects(seed, "tracks").forEach {
            val t = Track(it.int("id")!!, it.str("name")!!, it.str("shortName") ?: it.str("name")!!, it.str("country") ?: "URU")
            tracks[t.id] = t
            logoImage(t.id)
        }
        objects(seed, "people").forEach {
            val first = it.str("firstName")
            val last = it.str("lastName")
            val name = it.str("name") ?: listOfNotNull(first, last).joinToString(" ")
            val p = Person(
                it.int("id")!!, name, it.str("shortName") ?: name, first, last, it.int("age"), it.str("country") ?: "URU",
                it.list("roles").orEmpty().map { r -> r.asString }, it.bool("photo") ?: false,
                it.int("apprenticeType") ?: 0, it.str("allowance")?.toDouble() ?: 0.0, it.str("silks")
            )
            people[p.id] = p
            if (p.photo) photoImage(p.id)
            if ("CAB" in p.roles) silksImage(p.id)
        }
        objects(seed, "horses").forEach {
            val h = Horse(
                it.int("id")!!, it.str("name")!!, it.str("sex") ?: "M", it.str("color") ?: "A",
                today.year - (it.int("age") ?: 3), it.str("country") ?: "URU",
                it.int("sire"), it.int("mare"), it.int("breeder"), it.int("stud")
            )
            horses[h.id] = h
        }
        objects(seed, "racingDays").forEach {
            val d = RacingDay(it.int("id")!!, it.int("track")!!, day(it.int("day")), it.int("ordinal") ?: 1, it.bool("published") ?: true, it.int("status") ?: 1)
            racingDays[d.id] = d
        }
        objects(seed, "races").forEach { r ->
            val day = racingDays[r.int("racingDay")] ?: error("race ${r.int("id")}: unknown racingDay")
            val outcome = r.obj("result")?.let {
                RaceOutcome(it.str("time") ?: "00:00:00.00", it.int("course") ?: 1, it.str("wind") ?: "C", it.int("weather") ?: 1, it.str("video"))
            }
            val race = Race(
                r.int("id")!!, day, r.int("number")!!, LocalTime.parse(r.str("time") ?: "14:00"), r.str("name")!!,
                r.int("distance")!!, r.str("surface") ?: "A", r.int("runningTrack"), r.long("purse") ?: 0, r.str("phmnr"),
                r.str("condition") ?: "", r.str("shortCondition") ?: "", r.int("status") ?: 2, r.str("wagers"), outcome
            )
            objects(r, "entries").forEach { e ->
                race.entries.add(
                    Entry(
                        race, e.int("horse")!!, e.int("jockey"), e.int("trainer"), e.int("stud") ?: horses[e.int("horse")]?.stud,
                        e.str("no")!!, e.bool("reserve") ?: false, e.str("kg")?.toDouble() ?: 55.0, e.str("scaleKg")?.toDouble(),
                        e.str("odds")?.toDouble(), e.int("pos"), e.str("margin")?.toDouble() ?: 0.0,
                        e.list("paid").orEmpty().map { x -> x.asJsonArray.let { a -> a[0].asInt to a[1].asDouble } },
                        e.int("scratched"), e.bool("jockeyChanged") ?: false, e.bool("weightChanged") ?: false
                    )
                )
            }
            races[race.id] = race
            distanceImage(race.runningTrack ?: race.track, race.distance, race.surface)
        }
        objects(seed, "stakes").forEach {
            val raceId = it.int("race")
            // A stake with a race is on the race's day; one without sits in the current year (the app asks by year).
            val date = raceId?.let { id -> races[id]?.date } ?: day(it.int("day")).let { d ->
                if (d.year > today.year) LocalDate.of(today.year, 12, 31) else if (d.year < today.year) LocalDate.of(today.year, 1, 1) else d
            }
            val s = Stake(
                it.int("id")!!, it.str("name")!!, it.str("shortName") ?: it.str("name")!!, it.int("track") ?: 1,
                it.int("group") ?: 0, it.str("surface") ?: "A", date, raceId, it.int("distance") ?: 0,
                it.str("condition"), it.bool("clasicGroup") ?: false, it.int("gift") ?: 0, it.bool("fixDate") ?: true
            )
            stakes[s.id] = s
        }
        objects(seed, "sections").forEach {
            val id = it.int("id")!!
            val imgs = it.list("images").orEmpty().mapIndexed { i, t -> image("section-$id-${i + 1}", t.asInt, 320, 180) }
            sections[id] = Section(id, it.int("contentId") ?: (1000 + id), it.str("title")!!, it.str("intro"), imgs)
        }
        objects(seed, "contents").forEachIndexed { index, c ->
            val id = c.int("id")!!
            val imgs = c.list("images").orEmpty().mapIndexed { i, t -> image("content-$id-${i + 1}", t.asInt, 320, 180) }
            val details = objects(c, "details").mapIndexed { i, d ->
                val did = id * 10 + i + 1
                val dimgs = d.list("images").orEmpty().mapIndexed { j, t -> image("detail-$did-${j + 1}", t.asInt, 320, 180) }
                Detail(did, d.str("title"), d.str("intro"), d.str("body"), dimgs)
            }
            contents[id] = Content(
                id, c.int("section")!!, c.int("parent"), c.str("title")!!, c.str("intro"), c.str("alias"), imgs, details,
                moment(c.obj("date")), c.bool("published") ?: true, index
            )
        }
        objects(seed, "systemVersions").forEach {
            versions.add(
                SysVersion(
                    it.int("id")!!, it.int("componentId") ?: 2, it.str("code")!!, it.int("sequence") ?: it.str("code")!!.toInt(),
                    it.bool("compatibleWithPrevious") ?: true, it.str("serverStatus") ?: "U", it.str("serverStatusMessage"),
                    it.bool("facebookLoginEnabled") ?: true, it.str("comments"),
                    day(it.int("createdDay")).atTime(10, 0), day(it.int("deployedDay")).atTime(10, 0)
                )
            )
        }
        seed.obj("parameters")?.root?.entrySet()?.forEach { (k, v) -> parameters[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
        val st = seed.obj("streaming")
        streaming = Streaming(st?.bool("enabled") ?: false, st?.str("androidPath") ?: "/live/stream.m3u8", st?.str("iosPath") ?: "/live/stream-ios.m3u8")

        objects(seed, "users").forEach {
            val u = User(
                it.int("id")!!, it.int("type") ?: 1, it.str("loginName")!!, it.str("email"), it.str("password") ?: "",
                it.str("fullName"), it.bool("isMale") ?: false, it.str("birthDate")?.let { d -> LocalDate.parse(d) },
                day(it.int("registeredDay") ?: -100).atTime(12, 0), it.str("externalId"),
                it.bool("enabled") ?: true, it.bool("locked") ?: false
            )
            it.list("devices").orEmpty().forEach { d -> u.devices.add(newDevice(d.asString, 1)) }
            it.obj("config")?.root?.entrySet()?.forEach { (k, v) -> u.config[k] = v.asString }
            users.add(u)
        }
        objects(seed, "subscriptions").forEach {
            val follow = it.obj("follow")
            val followType = follow?.str("type")
            val followId = follow?.int("id")
            newSubscription(
                it.int("user")!!, it.int("type") ?: (if (follow != null) 4 else 3), it.str("track"), followType,
                followId?.toString(), if (follow != null) followName(followType!!.toInt(), followId!!) else null
            )
        }
        objects(seed, "notifications").forEach {
            val created = moment(it.obj("created"))
            notices.add(
                Notice(
                    it.long("id")!!, it.int("user")!!, it.int("type")!!, it.int("state") ?: 1, created, created.plusMinutes(1),
                    it.str("message")!!, noticeData(it), it.bool("deleted") ?: false
                )
            )
        }
        objects(seed, "betAccounts").forEach {
            betAccounts.add(
                BetAccount(
                    it.int("id")!!, it.str("userName")!!, it.str("password")!!, it.str("accountNumber")!!, it.str("pin"),
                    it.int("linkedUser"), it.bool("active") ?: true, it.str("creationToken") ?: "alta-${it.int("id")}"
                )
            )
        }
        validate()
    }

    /** Name of a followed horse or person (FollowTypes: 1 horse, 2 trainer, 3 breeder, 4 jockey, 5 stud). */
    fun followName(followType: Int, id: Int): String? =
        if (followType == 1) horses[id]?.name else people[id]?.name

    /** Builds the Data text the app splits into key=value pairs (date, ordinal, racetrackid, followtypeid, followid, resourcetoken). */
    private fun noticeData(n: Params): String {
        val parts = ArrayList<String>()
        n.int("race")?.let { id ->
            val r = races[id] ?: error("notification ${n.int("id")}: unknown race $id")
            parts += "date=" + Json.date(r.date.atStartOfDay())
            parts += "ordinal=${r.number}"
            parts += "racetrackid=${r.track}"
        }
        n.int("racingDay")?.let { id ->
            val d = racingDays[id] ?: error("notification ${n.int("id")}: unknown racing day $id")
            parts += "date=" + Json.date(d.date.atStartOfDay())
            parts += "racetrackid=${d.track}"
        }
        n.obj("follow")?.let { f ->
            val type = f.int("type")!!
            parts += "followtypeid=$type"
            parts += "followid=${f.int("id")}"
            parts += "resourcetoken=" + when (type) {
                1 -> "HorseCard"; 2 -> "TrainerCard"; 3 -> "BreederCard"; 4 -> "JockeyCard"; else -> "StudCard"
            }
        }
        return parts.joinToString(",")
    }

    private fun validate() {
        for (r in races.values) for (e in r.entries) {
            require(horses.containsKey(e.horse)) { "race ${r.id}: unknown horse ${e.horse}" }
            e.jockey?.let { require(people[it]?.roles?.contains("JOC") == true) { "race ${r.id}: ${e.horse} jockey $it" } }
            e.trainer?.let { require(people[it]?.roles?.contains("CUI") == true) { "race ${r.id}: ${e.horse} trainer $it" } }
            e.stud?.let { require(people[it]?.roles?.contains("CAB") == true) { "race ${r.id}: ${e.horse} stud $it" } }
            if (r.finished && e.runner) require(e.pos != null) { "race ${r.id}: finished but ${e.horse} has no position" }
        }
        for (h in horses.values) {
            h.breeder?.let { require(people[it]?.roles?.contains("CRI") == true) { "horse ${h.id}: breeder $it" } }
            h.sire?.let { require(horses.containsKey(it)) { "horse ${h.id}: sire $it" } }
            h.mare?.let { require(horses.containsKey(it)) { "horse ${h.id}: mare $it" } }
        }
        for (s in stakes.values) s.race?.let { require(races.containsKey(it)) { "stake ${s.id}: race $it" } }
        for (c in contents.values) c.parent?.let { require(contents.containsKey(it)) { "content ${c.id}: parent $it" } }
    }

    companion object {
        /** The seed: system property backend.seed, else stubs/seed.json found from the working folder upwards. */
        fun locateSeed(): File {
            System.getProperty("backend.seed")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/seed.json")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            error("seed.json not found: set -Dbackend.seed=<path> or run from the project folder")
        }

        fun configuredToday(): LocalDate = System.getProperty("backend.today")?.let { LocalDate.parse(it) } ?: LocalDate.now()
    }
}

internal fun JsonObject.params() = Params(this)
