/*
 * Checks the meetings program under Robolectric: the paged meeting list with its sticky headers,
 * the month calendar's colours and navigation, the calendar with a dead or slow backend, and two
 * DateHelper conversions. tab() goes Dashboard to RalliesHomeActivity and returns the named tab's
 * content intent. Tests build that intent themselves because Robolectric's TabHost does not start
 * tab activities. Calendar tests find day cells by walking the view tree for CardGridItem tags,
 * and header() climbs from a day cell to its card to find a button by text. The backend's request
 * log (lastRequest, requestsTo) shows which dates and pages each screen asked for.
 */
package com.rallelor.hrumobile

import android.content.Intent
import android.os.Looper
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import backendstub.RacingDay
import com.rallelor.hrumobile.L1_ClientLayer.Activity.CalendarRalliesActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RalliesActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RalliesHomeActivity
import com.rallelor.hrumobile.helpers.AuthHelper
import com.rallelor.hrumobilecore.interactors.DateHelper
import com.wt.calendarcard.CalendarCardPager
import com.wt.calendarcard.CardGridItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MeetingsTest {
    /** Dashboard's program tile, then the RalliesHome tab of that name (its content intent: tabs don't start under Robolectric). */
    private fun tab(tag: String): Pair<RalliesHomeActivity, Intent> {
        // Each call builds a new Dashboard and home, so two tabs from one test come from separate
        // homes.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.programOnClick(null)
        val home = Robolectric.buildActivity(RalliesHomeActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        // getSpecByTag returns null for an unknown tag, which fails inside shadowOf.
        return home to shadowOf(shadowOf(home.tabHost).getSpecByTag(tag)).contentAsIntent
    }

    @Test
    fun listGroupsTodayNextAndPastMeetingsPagesAndOpensTheDaysProgram() {
        val server = backend()
        // Rebuilds entry 1 with every field kept but the last set to 3; !! fails if the seed has
        // no key 1.
        server.withStore { s -> s.racingDays[1] = s.racingDays[1]!!.let { RacingDay(it.id, it.track, it.date, it.ordinal, it.published, 3) } }
        val list = Robolectric.buildActivity(RalliesActivity::class.java, tab("Lista").second).setup().get()
        assertEquals(View.GONE, list.findViewById<View>(R.id.layout_header).visibility)
        val lv = list.findViewById<StickyListHeadersListView>(R.id.rally_listview)
        waitUntil { lv.adapter != null }
        // The first page starts at item 0 and asks for 12 items.
        assertEquals("0", server.lastRequest("GetRacingCalendarWithPaging")!!.str("pagingInfo.StartItem"))
        assertEquals("12", server.lastRequest("GetRacingCalendarWithPaging")!!.str("pagingInfo.ItemCount"))

        val adapter = lv.adapter as StickyListHeadersAdapter
        val rows = (0 until adapter.count).map { adapter.getView(it, null, lv) }
        // One header per row: today's meeting, then upcoming, then two past results.
        assertEquals(listOf("HOY", "PRÓXIMAS REUNIONES", "RESULTADOS", "RESULTADOS"),
            (0 until adapter.count).map { adapter.getHeaderView(it, null, lv).findViewById<TextView>(R.id.text_header).text.toString() })
        // Today's row shows today formatted with the US-locale pattern, so the check assumes
        // matching date text.
        assertEquals(SimpleDateFormat("EEE, d 'de' MMM", Locale.US).format(Date()), rows[0].findViewById<TextView>(R.id.text_reunion).text.toString())
        // createdFromResId tells which drawable resource each of the first two track logos came
        // from.
        assertEquals(listOf(R.drawable.logo_maronas, R.drawable.logo_piedras), listOf(R.id.racetrack_first, R.id.racetrack_second)
            .map { shadowOf(rows[0].findViewById<ImageView>(it).drawable).createdFromResId })
        // With two tracks, the third logo slot is kept in layout but invisible.
        assertEquals(View.INVISIBLE, rows[0].findViewById<View>(R.id.racetrack_third).visibility)
        // Only the meeting seven days ago (its racing date not in status 1) is marked suspended.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.text_suspendida).visibility })

        // more is a static set by the screen; !! fails if no screen has set it.
        RalliesActivity.more!!.performClick()
        // The second page is done once its request is logged and the "more" footer is removed.
        waitUntil { server.requestsTo("GetRacingCalendarWithPaging").size == 2 && lv.footerViewsCount == 0 }
        // The next page starts at 4, the number of meetings already shown, not at 12.
        assertEquals("4", server.lastRequest("GetRacingCalendarWithPaging")!!.str("pagingInfo.StartItem"))

        // Called directly with position 0 rather than through a list click.
        list.onItemClick(null, rows[0], 0, 0)
        val program = shadowOf(list).nextStartedActivity
        assertEquals(RaceActivity::class.java.name, program.component!!.className)
        // The program gets today at midnight as ISO local date-time text.
        assertEquals("${LocalDate.now()}T00:00:00", program.getStringExtra("dateConversion"))
    }

    /**
     * Depth-first; a tagged view is returned whole and its own children are not searched.
     */
    private fun cells(v: View): List<View> =
        if (v.tag is CardGridItem) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { cells(v.getChildAt(it)) } else emptyList()
    /**
     * Null when the cell has no date; the java.util date is read in the system zone.
     */
    private fun day(cell: View): LocalDate? = (cell.tag as CardGridItem).date?.time?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()

    @Test
    fun calendarColoursTheMonthsMeetingsOpensADayMovesByMonthAndBackToNow() {
        val server = backend()
        val (home, calendarIntent) = tab("Calendario")
        // The help dialog must close through its OK button.
        home.help(null)
        val help = ShadowDialog.getLatestDialog()
        help.findViewById<View>(R.id.dialogButtonOK).performClick()
        assertFalse(help.isShowing)

        val calendar = Robolectric.buildActivity(CalendarRalliesActivity::class.java, calendarIntent).setup().get()
        val today = LocalDate.now()
        // The calendar first asks for history from the first of this month at midnight.
        assertEquals("${today.withDayOfMonth(1)}T00:00:00", server.lastRequest("GetRacingCalendarHistory")!!.str("from"))
        val pager = calendar.findViewById<CalendarCardPager>(R.id.calendarCard1)
        val shown = pager.currentItem
        // The shown page is one before the last after the 16th, the last otherwise: with 5 pages
        // on the 20th, item 3.
        assertEquals(pager.adapter!!.count - (if (today.dayOfMonth > 16) 2 else 1), shown)

        // associateBy keeps the last cell per date, so a date shown on two cards maps to the later
        // one.
        val byDate = cells(pager).filter { day(it) != null }.associateBy { day(it)!! }
        fun colour(d: LocalDate) = (byDate[d]!!.background as ColorDrawable).color
        fun res(id: Int) = calendar.resources.getColor(id)
        assertEquals(res(R.color.color_calendar_current_rally), colour(today))
        val days = server.store.racingDays.values.filter { it.date.month == today.month && it.date != today }
        // Rules are checked in order: any past meeting is light green whether published or not; a
        // later one is sky blue if published, else the next-meeting colour.
        for (d in days) assertEquals(d.date.toString(), res(when {
            d.date < today -> R.color.color_background_light_green
            d.published -> R.color.color_background_skyblue
            else -> R.color.color_calendar_next_rally
        }), colour(d.date))
        // The first day of this month with no meeting must be grey; the infinite sequence stops at
        // the first such day.
        val free = generateSequence(today.withDayOfMonth(1)) { it.plusDays(1) }.first { f -> server.store.racingDays.values.none { it.date == f } }
        assertEquals(res(R.color.color_background_light_gray), colour(free))

        byDate[today]!!.performClick()
        val program = shadowOf(calendar).nextStartedActivity
        assertEquals(RaceActivity::class.java.name, program.component!!.className)
        assertEquals("${today}T00:00:00", program.getStringExtra("dateConversion"))

        val month = today.withDayOfMonth(1)
        // The back button on this month's card steps one month back and asks for that month's
        // dates.
        header(pager, month, "‹").performClick()
        waitUntil { server.requestsTo("GetRacingCalendarHistory").size == 2 }
        assertEquals("${month.minusMonths(1)}T00:00:00", server.lastRequest("GetRacingCalendarHistory")!!.str("from"))
        assertEquals(shown - 1, pager.currentItem)
        // The month title on the previous card returns to the current month, found by its text in
        // the default locale.
        header(pager, month.minusMonths(1), SimpleDateFormat("MMMM yyyy").format(Date.from(month.minusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant()))).performClick()
        waitUntil { server.requestsTo("GetRacingCalendarHistory").size == 3 }
        assertEquals("${month}T00:00:00", server.lastRequest("GetRacingCalendarHistory")!!.str("from"))
        waitUntil { pager.currentItem == shown }
        // The month's dates arrive after the step, off the main thread, and redraw the cards.
        waitUntil { (cells(pager).first { day(it) == today }.background as ColorDrawable).color == res(R.color.color_calendar_current_rally) }
    }

    /** The header button of the card that shows [month]'s first day. */
    private fun header(pager: CalendarCardPager, month: LocalDate, text: String): View {
        var card: View = cells(pager).first { day(it) == month }
        // Climbs until the view is a direct child of the pager, i.e. a whole card.
        while (card.parent !== pager) card = card.parent as View
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        // Fails if the card holds no TextView with exactly that text.
        return find(card)!!
    }

    @Test
    fun calendarOpensAndStepsWithTheServerDown() {
        backend()
        val (_, calendarIntent) = tab("Calendario")
        // ServerSocket(0) takes a free port and use closes it at once, so nothing listens there.
        AuthHelper.setServerRootUrl("127.0.0.1:" + ServerSocket(0).use { it.localPort })
        val calendar = Robolectric.buildActivity(CalendarRalliesActivity::class.java, calendarIntent).setup().get()
        val pager = calendar.findViewById<CalendarCardPager>(R.id.calendarCard1)
        val shown = pager.currentItem
        header(pager, LocalDate.now().withDayOfMonth(1), "‹").performClick()
        // Runs the posted main-thread work so the loading dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val loading = ShadowDialog.getLatestDialog()
        // The failed request must still dismiss the dialog, step the pager and leave the screen
        // open.
        waitUntil { !loading.isShowing }
        assertEquals(shown - 1, pager.currentItem)
        assertFalse(calendar.isFinishing)
    }

    @Test
    fun aMonthStepWaitsForItsDatesOffTheMainThread() {
        val server = backend()
        val (_, calendarIntent) = tab("Calendario")
        val calendar = Robolectric.buildActivity(CalendarRalliesActivity::class.java, calendarIntent).setup().get()
        val pager = calendar.findViewById<CalendarCardPager>(R.id.calendarCard1)
        // The backend answers nothing while its store is held.
        val held = CountDownLatch(1)
        // Set only after the 3 s hold, so it tells whether the backend has answered yet.
        val answered = AtomicBoolean(false)
        thread { server.withStore { held.countDown(); Thread.sleep(3000); answered.set(true) } }
        // Waits until the thread holds the store, so the request below is sure to be held.
        held.await()
        header(pager, LocalDate.now().withDayOfMonth(1), "‹").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper returned before the answer, so the step did not block the main
        // thread on it.
        assertFalse(answered.get())
        waitUntil { server.requestsTo("GetRacingCalendarHistory").size == 2 && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("${LocalDate.now().withDayOfMonth(1).minusMonths(1)}T00:00:00", server.lastRequest("GetRacingCalendarHistory")!!.str("from"))
    }

    @Test
    fun monthStepsStayInTheShorterMonth() {
        fun day(year: Int, month: Int, date: Int) = GregorianCalendar(year, month, date).time
        // 2024 is a leap year: 31 January plus a month, and 31 March minus one, both clamp to 29
        // February.
        assertEquals(day(2024, Calendar.FEBRUARY, 29), DateHelper().nextMonth(day(2024, Calendar.JANUARY, 31)))
        assertEquals(day(2024, Calendar.FEBRUARY, 29), DateHelper().previousMonth(day(2024, Calendar.MARCH, 31)))
    }

    @Test
    fun dateTimeTextKeepsItsTimeAndZone() {
        // No zone means local time; -0300 becomes 13:30 UTC; dd/MM/yyyy gives local midnight.
        assertEquals(GregorianCalendar(2024, Calendar.MAY, 1, 10, 30).time, DateHelper().DateFromString("2024-05-01T10:30:00"))
        assertEquals(Date.from(Instant.parse("2024-05-01T13:30:00Z")), DateHelper().DateFromString("2024-05-01T10:30:00-0300"))
        assertEquals(GregorianCalendar(2024, Calendar.MAY, 1).time, DateHelper().DateFromString("01/05/2024"))
    }
}
