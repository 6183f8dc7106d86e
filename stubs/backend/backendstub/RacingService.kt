// Stand-in for the app's backend: XTurfRestService.svc (races, participants, calendars, stakes, cards, search, statistics).
package backendstub

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.LocalDateTime

internal class RacingService(private val s: Store, private val v: Views) {

    fun handle(endpoint: String, p: Params): JsonElement? = when (endpoint.lowercase()) {
        "getraces" -> getRaces(p)
        "getraceparticipants" -> getRaceParticipants(p)
        "getscratchedraceparticipants" -> getScratched(p)
        "getprogramraceparticipants" -> getProgramRaces(p)
        "isracedate" -> isRaceDate(p)
        "getstakescalendar" -> stakesCalendar(p, crownOnly = false)
        "getcrownstakescalendar" -> stakesCalendar(p, crownOnly = true)
        "getracingcalendar" -> racingCalendar(p)
        "getracingcalendarhistory" -> racingCalendarHistory(p)
        "getracingcalendarwithpaging", "getracingcalendarwithpagingforcalendar" -> racingCalendarPaged(p)
        "getracingstatistics" -> statistics(p)
        "gethorsecard" -> horseCard(p)
        "getjockeycard" -> actorCard(p, "JOC")
        "gettrainercard" -> actorCard(p, "CUI")
        "getstudcard" -> actorCard(p, "CAB")
        "getbreedercard" -> breederCard(p)
        "getactorhorsecards" -> actorHorseCards(p)
        "getactorraceparticipants" -> actorRaceParticipants(p)
        "gethorseraceparticipants" -> horseRaceParticipants(p)
        "searchparticipants" -> search(p)
        "refresh_deprecated" -> operation(true)
        else -> null
    }

    private fun dateOf(p: Params, name: String): LocalDate? = p.dateTime(name)?.toLocalDate()

    // ------------------------------------------------------------------ races

    private fun getRaces(p: Params): JsonElement {
        val track = p.int("raceTrackId")
        val from = dateOf(p, "from")
        val to = dateOf(p, "to") ?: from
        val list = s.races.values.filter { r ->
            (track == null || r.track == track) && (from == null || !r.date.isBefore(from)) && (to == null || !r.date.isAfter(to))
        }.sortedWith(compareBy({ it.date }, { it.track }, { it.number }))
        return arr(list.map { v.race(it, true) })
    }

    private fun findRace(track: Int?, date: LocalDate?, number: Int?): Race? =
        s.races.values.firstOrNull { it.track == track && it.date == date && it.number == number }

    private fun getRaceParticipants(p: Params): JsonElement {
        val race = findRace(p.int("raceTrackId"), dateOf(p, "date"), p.int("ordinal")) ?: return arr(emptyList())
        return arr(v.orderedEntries(race).map { v.participant(it, false) })
    }

    private fun getScratched(p: Params): JsonElement {
        val track = p.int("raceTrackId")
        val date = dateOf(p, "date") ?: s.today
        val ordinal = p.int("ordinal")
        val list = s.races.values
            .filter { (track == null || it.track == track) && it.date == date && (ordinal == null || it.number == ordinal) }
            .sortedWith(compareBy({ it.track }, { it.number }))
            .flatMap { r -> v.orderedEntries(r).filter { it.scratched } }
        return arr(list.map { v.participant(it, true) })
    }

    /** The races of the track's next published programme (or of the given date range). */
    private fun getProgramRaces(p: Params): JsonElement {
        val track = p.int("raceTrackId")
        val from = dateOf(p, "from")
        val to = dateOf(p, "to") ?: from
        val days = if (from != null) {
            s.racingDays.values.filter { (track == null || it.track == track) && it.published && !it.date.isBefore(from) && !it.date.isAfter(to) }
        } else {
            val next = s.racingDays.values
                .filter { (track == null || it.track == track) && it.published && !it.date.isBefore(s.today) }
                .minByOrNull { it.date }
            s.racingDays.values.filter { d -> next != null && d.date == next.date && (track == null || d.track == track) && d.published }
        }
        val ids = days.map { it.id }.toSet()
        return arr(s.races.values.filter { it.day.id in ids }.sortedWith(compareBy({ it.track }, { it.number })).map { v.race(it, true) })
    }

    private fun isRaceDate(p: Params): JsonElement {
        val track = p.int("raceTrackId")
        val date = dateOf(p, "date") ?: return JsonPrimitive(false)
        return JsonPrimitive(s.racingDays.values.any { it.date == date && (track == null || it.track == track) })
    }

    // ------------------------------------------------------------------ stakes and calendars

    private fun stakesCalendar(p: Params, crownOnly: Boolean): JsonElement {
        val track = p.int("raceTrackId") ?: 1
        val from = p.dateTime("from")
        val to = p.dateTime("to")
        val list = s.stakes.values.filter { st ->
            val at = st.date.atStartOfDay()
            st.track == track && (!crownOnly || st.groupId == 6) &&
                (from == null || at.isAfter(from)) && (to == null || !at.isAfter(to))
        }
        val byDate = list.groupBy { it.date }.toSortedMap()
        return arr(byDate.map { (date, stakes) ->
            obj("Date" to date, "FormattedDate" to v.formattedDate(date), "Stakes" to stakes.sortedBy { it.id }.map { v.stake(it) })
        })
    }

    private fun calendar(days: List<RacingDay>): List<JsonObject> =
        days.groupBy { it.date }.toSortedMap().map { (date, d) -> v.calendarDate(date, d) }

    private fun dayFilter(p: Params): (RacingDay) -> Boolean {
        val track = p.int("raceTrackId")
        val onlyProgram = p.bool("onlyWithProgramData") ?: false
        return { d -> (track == null || d.track == track) && (!onlyProgram || d.published) }
    }

    private fun racingCalendar(p: Params): JsonElement {
        val from = dateOf(p, "date")
        val keep = dayFilter(p)
        return arr(calendar(s.racingDays.values.filter { keep(it) && (from == null || !it.date.isBefore(from)) }))
    }

    private fun racingCalendarHistory(p: Params): JsonElement {
        val from = dateOf(p, "from")
        val to = dateOf(p, "to")
        val keep = dayFilter(p)
        return arr(calendar(s.racingDays.values.filter {
            keep(it) && (from == null || !it.date.isBefore(from)) && (to == null || !it.date.isAfter(to))
        }))
    }

    /** The whole calendar newest first, then the requested page. */
    private fun racingCalendarPaged(p: Params): JsonElement {
        val from = dateOf(p, "date")
        val keep = dayFilter(p)
        val dates = calendar(s.racingDays.values.filter { keep(it) && (from == null || !it.date.isBefore(from)) }).reversed()
        return page(dates, p.obj("pagingInfo"), 12) { it }
    }

    // ------------------------------------------------------------------ statistics

    private class Tally(val key: Int) {
        var run = 0; var won = 0; var stakesWon = 0; var earned = 0.0
        val horses = HashSet<Int>(); val winners = HashSet<Int>()
    }

    private fun statistics(p: Params): JsonElement {
        val sp = p.obj("statsParameters") ?: Params(JsonObject())
        val statsType = sp.int("StatsType") ?: 1
        val horseStats = sp.int("HorseStatsType") ?: 0
        val role = sp.str("RoleCode")?.uppercase()
        val track = sp.int("RaceTrackId")
        val from = sp.dateTime("DateFrom")
        val to = sp.dateTime("DateTo")
        val ageFrom = sp.int("HorseAgeRunFrom")
        val ageTo = sp.int("HorseAgeRunTo")
        val order = sp.int("Order") ?: 1
        val max = sp.int("MaxRanking") ?: 25

        val runs = s.allEntries().filter { e ->
            val r = e.race
            val age = r.date.year - s.horses[e.horse]!!.birthYear
            r.finished && e.runner && (track == null || r.track == track) &&
                (from == null || !r.start.isBefore(from.toLocalDate().atStartOfDay())) &&
                (to == null || !r.date.isAfter(to.toLocalDate())) &&
                (ageFrom == null || age >= ageFrom) && (ageTo == null || age <= ageTo)
        }
        val keyOf: (Entry) -> Int? = if (statsType == 2) { e ->
            when (role) {
                "JOC" -> e.jockey; "CUI" -> e.trainer; "CAB" -> e.stud
                "CRI" -> s.horses[e.horse]?.breeder
                else -> null
            }
        } else { e ->
            val h = s.horses[e.horse]!!
            when (horseStats) {
                2 -> h.sire
                3 -> h.mare?.let { s.horses[it] }?.sire
                else -> h.id
            }
        }
        val tallies = LinkedHashMap<Int, Tally>()
        for (e in runs) {
            val key = keyOf(e) ?: continue
            val t = tallies.getOrPut(key) { Tally(key) }
            t.run++; t.horses += e.horse; t.earned += v.earned(e)
            if (e.pos == 1) { t.won++; t.winners += e.horse; if (s.stakeOf(e.race) != null) t.stakesWon++ }
        }
        val nameOf: (Tally) -> String = { t -> if (statsType == 2) s.people[t.key]?.name ?: "" else s.horses[t.key]?.name ?: "" }
        val comparator: Comparator<Tally> = when (order) {
            2 -> compareByDescending<Tally> { it.earned }.thenByDescending { it.won }
            3 -> compareByDescending<Tally> { it.won.toDouble() / it.run }.thenByDescending { it.won }
            else -> compareByDescending<Tally> { it.won }.thenBy { it.run }
        }
        val ranked = tallies.values.sortedWith(comparator.thenBy(nameOf)).take(if (max > 0) max else 25)
        val details = ranked.mapIndexed { i, t ->
            obj(
                "HorsesRun" to t.horses.size, "HorsesWon" to t.winners.size, "RacesRun" to t.run, "RacesWon" to t.won,
                "StakesWon" to t.stakesWon, "AmountEarned" to v.money(t.earned),
                "Horse" to (if (statsType != 2) s.horses[t.key]?.let { v.horse(it) } else null),
                "Actor" to (if (statsType == 2) s.people[t.key]?.let { v.actor(it) } else null),
                "Role" to (if (statsType == 2 && role != null) v.role(role) else null),
                "Ranking" to i + 1
            )
        }
        return obj(
            "Parameters" to obj(
                "DateFrom" to from, "DateTo" to to, "HorseStatsTypeId" to horseStats, "MaxRanking" to max, "OrderId" to order,
                "RaceTrackId" to (track ?: 0), "RoleCode" to role, "StatsTypeId" to statsType
            ),
            "Details" to details
        )
    }

    // ------------------------------------------------------------------ cards

    private fun toDate(p: Params): LocalDateTime = p.dateTime("toDateTime")?.let { if (it.toLocalTime().toSecondOfDay() == 0) it.toLocalDate().atTime(23, 59, 59) else it }
        ?: s.today.atTime(23, 59, 59)

    private fun roleEntries(personId: Int, role: String): List<Entry> = s.allEntries().filter { e ->
        when (role) {
            "JOC" -> e.jockey == personId
            "CUI" -> e.trainer == personId
            "CAB" -> e.stud == personId
            "CRI" -> s.horses[e.horse]?.breeder == personId
            else -> e.jockey == personId || e.trainer == personId || e.stud == personId || s.horses[e.horse]?.breeder == personId
        }
    }

    /** Runs in finished races up to the date: counts by position and for stakes. */
    private fun counters(entries: List<Entry>, until: LocalDateTime): JsonObject {
        val runs = entries.filter { it.race.finished && it.runner && !it.race.start.isAfter(until) }
        val stakeRuns = runs.filter { s.stakeOf(it.race) != null }
        val o = JsonObject()
        o.addProperty("RacesRun", runs.size)
        listOf("First", "Second", "Third", "Fourth", "Fifth").forEachIndexed { i, n ->
            o.addProperty("Races$n", runs.count { it.pos == i + 1 })
        }
        o.addProperty("StakesRun", stakeRuns.size)
        listOf("First", "Second", "Third", "Fourth", "Fifth").forEachIndexed { i, n ->
            o.addProperty("Stakes$n", stakeRuns.count { it.pos == i + 1 })
        }
        o.addProperty("TotalHorses", runs.map { it.horse }.distinct().size)
        return o
    }

    private fun performances(entries: List<Entry>): List<JsonObject> =
        entries.filter { !it.scratched }.sortedByDescending { it.race.start }.map { v.participant(it, true) }

    private fun horseCardOf(h: Horse, until: LocalDateTime, withPerformances: Boolean): JsonObject {
        val entries = s.allEntries().filter { it.horse == h.id }
        val runs = entries.filter { it.race.finished && it.runner && !it.race.start.isAfter(until) }
        return obj(
            "Horse" to v.horse(h), "AmountEarned" to v.money(runs.sumOf { v.earned(it) }),
            "RacesRun" to runs.size, "RacesFirst" to runs.count { it.pos == 1 },
            "RacesSecond" to runs.count { it.pos == 2 }, "RacesThird" to runs.count { it.pos == 3 },
            "CurrentStud" to h.stud?.let { s.people[it] }?.let { obj("Id" to it.id, "Name" to it.name, "Country" to v.country(it.country)) },
            "Performances" to (if (withPerformances) performances(entries) else emptyList())
        )
    }

    private fun horseCard(p: Params): JsonElement {
        val h = s.horses[p.int("horseId", "actorId")] ?: return JsonNull.INSTANCE
        return horseCardOf(h, toDate(p), p.bool("withPerformances") ?: false)
    }

    private fun actorCard(p: Params, role: String): JsonElement {
        val person = s.people[p.int("actorId")] ?: return JsonNull.INSTANCE
        val entries = roleEntries(person.id, role)
        val card = counters(entries, toDate(p))
        card.add("Actor", v.actor(person))
        card.add("Performances", arr(if (p.bool("withPerformances") == true) performances(entries) else emptyList()))
        if (role == "JOC") card.addProperty("JockeyApprenticeTypeId", person.apprenticeType)
        return card
    }

    private fun bredHorses(personId: Int) = s.horses.values.filter { it.breeder == personId }.sortedBy { fold(it.name) }

    private fun breederCard(p: Params): JsonElement {
        val person = s.people[p.int("actorId")] ?: return JsonNull.INSTANCE
        val until = toDate(p)
        val entries = roleEntries(person.id, "CRI")
        val card = counters(entries, until)
        val bred = bredHorses(person.id)
        card.addProperty("TotalHorses", bred.size)
        card.add("Actor", v.actor(person))
        card.add("Performances", arr(if (p.bool("withPerformances") == true) performances(entries) else emptyList()))
        card.add("horseCards", arr(bred.map { horseCardOf(it, until, false) }))
        card.add("AmountEarned", v.money(entries.filter { !it.race.start.isAfter(until) }.sumOf { v.earned(it) }))
        return card
    }

    /** roleType as a number: 0 jockey, 1 breeder, 2 stud, 4 trainer (absent: any link). */
    private fun actorHorseCards(p: Params): JsonElement {
        val id = p.int("actorId") ?: 0
        val role = when (p.int("roleType")) { 0 -> "JOC"; 1 -> "CRI"; 2 -> "CAB"; 4 -> "CUI"; else -> "" }
        val ids = LinkedHashSet<Int>()
        if (role == "CRI" || role == "") ids += bredHorses(id).map { it.id }
        if (role == "CAB" || role == "") ids += s.horses.values.filter { it.stud == id }.map { it.id }
        if (role != "CRI") ids += roleEntries(id, if (role == "") "ANY" else role).map { it.horse }
        val horses = ids.mapNotNull { s.horses[it] }.sortedBy { fold(it.name) }
        val until = toDate(p)
        return page(horses, p.obj("pagingInfo"), 10) { horseCardOf(it, until, p.bool("withPerformances") ?: false) }
    }

    /** past: races already run (or before the date); next: the rest. Newest first unless ascending. */
    private fun pagedPerformances(entries: List<Entry>, p: Params): JsonElement {
        val until = toDate(p)
        val past = p.bool("past") ?: true
        val next = p.bool("next") ?: true
        val list = entries.filter { !it.scratched }.filter { e ->
            val isPast = e.race.finished || e.race.start.isBefore(until.toLocalDate().atStartOfDay())
            (past && isPast) || (next && !isPast)
        }.let { l -> if (p.bool("ascending") == true) l.sortedBy { it.race.start } else l.sortedByDescending { it.race.start } }
        return page(list, p.obj("pagingInfo"), 10) { v.participant(it, true) }
    }

    private fun actorRaceParticipants(p: Params): JsonElement {
        val id = p.int("actorId") ?: 0
        val role = p.str("roleType")?.uppercase()?.takeIf { it in setOf("JOC", "CUI", "CRI", "CAB") } ?: "ANY"
        return pagedPerformances(roleEntries(id, role), p)
    }

    private fun horseRaceParticipants(p: Params): JsonElement {
        val id = p.int("horseId", "actorId") ?: 0
        return pagedPerformances(s.allEntries().filter { it.horse == id }, p)
    }

    // ------------------------------------------------------------------ search

    private fun search(p: Params): JsonElement {
        val q = fold(p.str("name") ?: "")
        val role = p.str("role")?.uppercase()
        val hits = ArrayList<Pair<String, JsonObject>>()
        if (q.isNotEmpty()) {
            if (role == null || role == "EQU" || role == "1") {
                s.horses.values.filter { fold(it.name).contains(q) }.forEach {
                    hits += fold(it.name) to obj("EntityId" to it.id.toString(), "Type" to 1, "Name" to it.name, "RoleTypes" to emptyList<String>())
                }
            }
            s.people.values.filter { fold(it.name).contains(q) && (role == null || role in it.roles) }.forEach {
                hits += fold(it.name) to obj("EntityId" to it.id.toString(), "Type" to 2, "Name" to it.name, "RoleTypes" to it.roles)
            }
        }
        return page(hits.sortedBy { it.first }, p.obj("pagingInfo"), 12) { it.second }
    }
}
