/*
 * Exercises the race screens of the app end to end under Robolectric, each test starting from a
 * fresh backend() whose received requests it can read back and whose data it can change. A test
 * builds an activity, waits with waitUntil for the list adapter or other view state that arrives
 * after loading, renders rows by calling the adapter's getView directly, and then simulates taps.
 * The intent that a tap starts is taken from the shadow's nextStartedActivity and passed to open,
 * so each following screen is built from exactly the intent the app produced. fromProgram and
 * participants chain these steps: program screen, tapped race row, then the participants list of
 * the screen that opens. Every date is relative to today, so the day given to reset and the days
 * the screens request must agree.
 */
package com.rallelor.hrumobile

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.ProgressDialog
import android.graphics.Color
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import com.rallelor.hrumobile.L1_ClientLayer.Activity.*
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.TouchImageView
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.CalendarDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RacingTest {
    /**
     * JUnit builds a new instance for each test, so each test reads the clock once; expected
     * request values append "T00:00:00" to it, the same midnight form the screens send as from, to
     * and date.
     */
    private val today: LocalDate = LocalDate.now()

    /**
     * The unchecked cast is needed because Class.forName returns Class<*>. The intent's component
     * alone decides which activity is built, and T only types the result, so a call site naming
     * the wrong type fails when the result is used. The intent must name an explicit component or
     * the !! throws, and setup() drives the activity through create, start and resume.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /**
     * Reads the view's text as a String. If the id is absent under v, findViewById gives null and
     * the call fails instead of returning empty text.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** The race program of [day] as a meeting opens it, and the screen opened by a tap on row [row]. */
    private fun fromProgram(day: LocalDate, row: Int): Intent {
        // RaceActivity takes its day from the dateConversion extra, in the same midnight form that
        // a meeting's CalendarDate carries as conversionDate.
        val program = Robolectric.buildActivity(RaceActivity::class.java,
            Intent().putExtra("dateConversion", "${day}T00:00:00").putExtra("dateFormatted", "xXx")).setup().get()
        val list = program.findViewById<ListView>(R.id.races_listview)
        // The adapter is only set once the races have loaded, so calling getView before this point
        // would dereference null.
        waitUntil { list.adapter != null }
        // In these tests the next screen is started by a click on the row's race_item_background
        // view, not by an item click on the ListView.
        list.adapter.getView(row, null, list).findViewById<View>(R.id.race_item_background).performClick()
        // Takes the latest intent the program started. If the tap started nothing the result is
        // null, and open then fails on component!!.
        return shadowOf(program).nextStartedActivity
    }

    /**
     * RaceDetailsActivity, RaceResultsActivity and the crown stake screens all show their runners
     * under the participants_listview id, so one helper serves all of them.
     */
    private fun participants(activity: Activity): StickyListHeadersListView {
        val list = activity.findViewById<StickyListHeadersListView>(R.id.participants_listview)
        waitUntil { list.adapter != null }
        return list
    }

    @Test
    fun meetingOpensTheProgramOfItsDateWithTheRacesOfEveryTrack() {
        val server = backend()
        val meetings = Robolectric.buildActivity(RalliesActivity::class.java).setup().get()
        val dates = meetings.findViewById<StickyListHeadersListView>(R.id.rally_listview)
        waitUntil { dates.adapter != null }
        // The date row is found by its conversionDate rather than by a fixed position; first()
        // throws if today's meeting is missing from the list.
        val pos = (0 until dates.adapter.count).first { (dates.adapter.getItem(it) as CalendarDate).conversionDate == "${today}T00:00:00" }
        // Sticky-header lists take the item click on their wrappedList, with the rendered view,
        // the position and an id equal to that position.
        dates.wrappedList.performItemClick(dates.adapter.getView(pos, null, dates.wrappedList), pos, pos.toLong())

        val program = open<RaceActivity>(shadowOf(meetings).nextStartedActivity)
        val list = program.findViewById<ListView>(R.id.races_listview)
        waitUntil { list.adapter != null }
        // The program asks for a single day: both from and to carry today's midnight.
        assertEquals("${today}T00:00:00", server.lastRequest("GetRaces")!!.str("from"))
        assertEquals("${today}T00:00:00", server.lastRequest("GetRaces")!!.str("to"))
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("Los Ceibos", "CL Primavera", "Paso del Molino", "Cerro Chato", "Villa del Este"),
            rows.map { text(it, R.id.list_item_title) })
        // This one view holds different kinds of text per row: a name on the first row, start
        // times, and SUSPENDIDA on the fourth.
        assertEquals(listOf("Luna Clara", "15:00", "16:00", "SUSPENDIDA", "15:30"), rows.map { text(it, R.id.list_item_horse_time) })
        // Numbering restarts at 1 on Villa del Este, so positions count races within each track
        // rather than across the whole list.
        assertEquals(listOf("1", "2", "3", "4", "1"), rows.map { text(it, R.id.list_item_position) })
        // The program shows the purse with comma grouping, while the details header at race level
        // writes "Bolsa: 280.000" with a dot.
        assertEquals("300,000", text(rows[0], R.id.list_item_purse))
        assertEquals("Césped", text(rows[1], R.id.list_item_pista))
        assertEquals(View.GONE, program.findViewById<View>(R.id.preProgramaReunionLayout).visibility)
        // After loading, the list selects row 1 rather than row 0.
        assertEquals(1, list.selectedItemPosition)
    }

    @Test
    fun aDateWithoutRacesSaysSo() {
        backend()
        val program = Robolectric.buildActivity(RaceActivity::class.java,
            Intent().putExtra("dateConversion", "${today.minusYears(30)}T00:00:00").putExtra("dateFormatted", "xXx")).setup().get()
        // Waiting for the adapter, even on an empty day, ensures the empty label is checked after
        // the load has finished and not before.
        waitUntil { program.findViewById<ListView>(R.id.races_listview).adapter != null }
        assertEquals(View.VISIBLE, program.findViewById<View>(R.id.empty_message_label).visibility)
        assertEquals("No hay carreras para esta fecha.", text(program.window.decorView, R.id.empty_message_label))
    }

    @Test
    fun raceStillToRunShowsItsParticipantsOpensTheirCardsAndSchedulesTheReminder() {
        val server = backend().reset(today.plusDays(1)) // the stand-in's today is tomorrow: its races are still to run
        // Row 2 of tomorrow's program is Paso del Molino, the third race, so the participants
        // request must carry ordinal "3".
        val details = open<RaceDetailsActivity>(fromProgram(today.plusDays(1), 2))
        val list = participants(details)
        val adapter = list.adapter
        assertEquals("3", server.lastRequest("GetRaceParticipants")!!.str("ordinal"))
        val header = adapter.getHeaderView(0, null, list.wrappedList)
        assertEquals("PARTICIPANTES", text(header, R.id.text_header))
        assertEquals("Paso del Molino", text(header, R.id.race_name))
        assertEquals("16:00", text(header, R.id.list_item_hora_race_header))
        assertEquals("Bolsa: 280.000", text(header, R.id.race_phmnr))
        // Header ids group the rows: three runners under id 0, one under 1 and one under 2.
        // getHeaderView at positions 3 and 4 therefore yields the SUPLENTES and BORRADOS titles.
        assertEquals(listOf(0L, 0L, 0L, 1L, 2L), (0 until adapter.count).map { adapter.getHeaderId(it) })
        assertEquals("SUPLENTES", text(adapter.getHeaderView(3, null, list.wrappedList), R.id.text_header))
        assertEquals("BORRADOS", text(adapter.getHeaderView(4, null, list.wrappedList), R.id.text_header))
        val rows = (0 until adapter.count).map { adapter.getView(it, null, list.wrappedList) }
        assertEquals(listOf("Brisa Marina", "Faro Norte", "Piedra Lunar", "Sombra Fiel", "Campo Verde"),
            rows.map { text(it, R.id.list_item_participant) })
        assertEquals("(Gran Capitán y Marea Alta)", text(rows[0], R.id.list_item_parents))
        assertEquals("54 (-2)", text(rows[2], R.id.list_item_jockey_weight))
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.list_item_participant_star3).visibility)

        // A tap on a runner opens a chooser of five card kinds. The fifth, Stud, starts
        // StudChartActivity with the runner's studId of 221.
        list.wrappedList.performItemClick(rows[0], 0, 0)
        val chooser = ShadowAlertDialog.getLatestAlertDialog()
        val items = (0 until chooser.listView.adapter.count).map { chooser.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("Equino", "Criador", "Jockey", "Cuidador", "Stud"), items)
        shadowOf(chooser).clickOnItem(4)
        val card = shadowOf(details).nextStartedActivity
        assertEquals(StudChartActivity::class.java.name, card.component!!.className)
        assertEquals("221", card.getStringExtra("studId"))

        // The first tap on the bell schedules an alarm two minutes before the start. For a 16:00
        // race tomorrow it fires at 15:58, computed as start minus 2 × 60,000 ms.
        details.raceNotificationUpdate(details.findViewById(R.id.race_notification_bell))
        val alarm = shadowOf(details.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // java.sql.Date.valueOf gives local midnight of tomorrow. Setting only HOUR_OF_DAY to 16
        // leaves minutes and seconds at zero, which matches the 16:00 start shown in the header.
        val start = java.util.Calendar.getInstance().apply {
            timeInMillis = java.sql.Date.valueOf(today.plusDays(1)).time; set(java.util.Calendar.HOUR_OF_DAY, 16)
        }
        assertEquals(start.timeInMillis - 2 * 60_000, alarm.triggerAtMs)
        // The bell state is kept in shared preferences under a key built from the race id 1008; 1
        // marks the reminder as set.
        assertEquals(1, details.getSharedPreferences("AndroidSSO_data", 0).getInt("RaceDetail_1008_state", -1))
        // A second tap leaves a scheduled alarm whose intent carries sound=false, still titled
        // with the race ordinal.
        details.raceNotificationUpdate(details.findViewById(R.id.race_notification_bell))
        val silent = shadowOf(shadowOf(details.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation).savedIntent
        assertEquals("CARRERA 3", silent.getStringExtra("title"))
        assertEquals(false, silent.getBooleanExtra("sound", true))

        details.showRacePressDetail(details.findViewById(R.id.race_press))
        // The forecast message is asserted with its leading space, exactly as the press dialog
        // shows it.
        assertEquals(" PRONÓSTICO: 2 - 1 - 4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun aWeightChangeWithTheSameJockeyShowsTheWeightInRed() {
        backend().reset(today.plusDays(1))
        // Row 1 of tomorrow's program opens the race that includes Duna Dorada; the row is found
        // by name, so its position does not matter.
        val list = participants(open<RaceDetailsActivity>(fromProgram(today.plusDays(1), 1)))
        val row = (0 until list.adapter.count).map { list.adapter.getView(it, null, list.wrappedList) }
            .first { text(it, R.id.list_item_participant) == "Duna Dorada" }
        assertEquals(Color.RED, row.findViewById<TextView>(R.id.list_item_jockey_weight).currentTextColor)
    }

    @Test
    fun raceBellFiredPostsTheReminderThatOpensTheLiveVideoOrSaysStreamingIsOff() {
        val server = backend().reset(today.plusDays(1))
        val details = open<RaceDetailsActivity>(fromProgram(today.plusDays(1), 2))
        participants(details)
        details.raceNotificationUpdate(details.findViewById(R.id.race_notification_bell))
        // Sending the alarm's PendingIntent directly fires the reminder at once rather than
        // waiting for the trigger time.
        val alarm = shadowOf(details.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!
        val notifications = shadowOf(details.getSystemService(NotificationManager::class.java))
        // fired() compares the notification set before and after the send; single() requires
        // exactly one new notification per firing. It returns that notification's text and the
        // intent its tap would start.
        fun fired(): Pair<String, Intent> {
            val before = notifications.allNotifications.toSet()
            alarm.send()
            waitUntil { notifications.allNotifications.size > before.size }
            val posted = (notifications.allNotifications - before).single()
            return posted.extras.getString(Notification.EXTRA_TEXT)!! to shadowOf(posted.contentIntent).savedIntent
        }
        val (text, opens) = fired()
        assertEquals("La carrera N° 3 de Maroñas comienza en 2 minutos", text)
        val sound = details.getSystemService(NotificationManager::class.java).getNotificationChannel("race").sound
        // The channel sound URI ends in a resource id; turning it back into an entry name checks
        // which raw sound the "race" channel uses.
        assertEquals("race_notification_sound", details.resources.getResourceEntryName(sound.lastPathSegment!!.toInt()))
        assertEquals(VideoActivity::class.java.name, opens.component!!.className)
        assertEquals("${server.baseUrl}/live/senal.m3u8", opens.getStringExtra("AndroidUrlStreaming"))

        // The same PendingIntent now gives a different text and target, so the streaming state is
        // read when the reminder fires, not when it is scheduled.
        server.withStore { it.streaming.enabled = false }
        val (off, offOpens) = fired()
        assertEquals("Streaming no disponible", off)
        assertEquals(DashboardActivity::class.java.name, offOpens.component!!.className)
    }

    @Test
    fun finishedRaceShowsTheArrivalTheDividendsAndItsVideo() {
        backend()
        val results = open<RaceResultsActivity>(fromProgram(today.minusDays(7), 0))
        val list = participants(results)
        val adapter = list.adapter
        val header = adapter.getHeaderView(0, null, list.wrappedList)
        // The final time uses the minutes'seconds''hundredths form, and the winner's row repeats
        // it.
        assertEquals("1'12''34", text(header, R.id.race_final_time))
        assertEquals("Calmo", text(header, R.id.race_track_wind))
        val rows = (0 until adapter.count).map { adapter.getView(it, null, list.wrappedList) }
        assertEquals(listOf("1°", "2°", "3°", "4°"), rows.take(4).map { text(it, R.id.list_item_final_position) })
        assertEquals("1'12''34", text(rows[0], R.id.list_item_final_time))
        assertEquals("1 1/2 cuerpos", text(rows[1], R.id.list_item_distance_winner))
        assertEquals("RETIRADOS", text(adapter.getHeaderView(4, null, list.wrappedList), R.id.text_header))
        assertEquals("Rayo de Plata", text(rows[4], R.id.list_item_participant))
        assertEquals(View.VISIBLE, rows[4].findViewById<View>(R.id.paid_dividends_race_result_layout).visibility)
        // Dividend cells are resolved by name because their ids follow
        // divisions_table_<row>_<column>. Row 0 holds the place and three payouts; row 2 leaves
        // the middle two columns empty.
        assertEquals(listOf("1°", "3.5", "1.8", "1.2"), (0..3).map { text(rows[4], resId("divisions_table_0_$it")) })
        assertEquals(listOf("3°", "", "", "1.9"), (0..3).map { text(rows[4], resId("divisions_table_2_$it")) })

        assertEquals(View.VISIBLE, results.findViewById<View>(R.id.playButton).visibility)
        (results.application as HRUApplication).setYouTubeAvailable(true)
        results.openVideoPlayer(null)
        val video = shadowOf(results).nextStartedActivity
        assertEquals(CustomLightboxActivity::class.java.name, video.component!!.className)
        assertEquals("carrera1001", video.getStringExtra("KEY_VIDEO_ID"))
    }

    @Test
    fun dashboardOpensTodaysScratchedHorsesOfTheChosenTrackByRace() {
        val server = backend()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The handler ignores its view argument here, so null is passed.
        dashboard.ScratchedOnClick(null)
        val scratched = open<ScratchedActivity>(shadowOf(dashboard).nextStartedActivity)
        val list = scratched.findViewById<StickyListHeadersListView>(R.id.scratched_listview)
        waitUntil { list.adapter != null }
        // Without a chosen track the screen asks for track 1 and today's date.
        assertEquals(1, server.lastRequest("GetScratchedRaceParticipants")!!.int("raceTrackId"))
        assertEquals("${today}T00:00:00", server.lastRequest("GetScratchedRaceParticipants")!!.str("date"))
        val adapter = list.adapter
        val rows = (0 until adapter.count).map { adapter.getView(it, null, list.wrappedList) }
        assertEquals(listOf("Rayo de Plata", "Río Manso", "Campo Verde"), rows.map { text(it, R.id.list_item_participant) })
        assertEquals("Decisión del cuidador", text(rows[1], R.id.list_item_scratchedcause))
        // Headers are read at positions 0 and 2: the first two scratched runners belong to race 2,
        // and Campo Verde to race 3.
        assertEquals(listOf("CARRERA 2", "CARRERA 3"), listOf(0, 2).map { text(adapter.getHeaderView(it, null, list.wrappedList), R.id.text_header) })

        // A tap on a scratched runner opens its race by id together with the track name. Race 1008
        // is the same Paso del Molino whose details were checked above.
        list.wrappedList.performItemClick(rows[2], 2, 2)
        val race = shadowOf(scratched).nextStartedActivity
        assertEquals("1008", race.getStringExtra("raceId"))
        assertEquals("Hipódromo Central", race.getStringExtra("trackName"))
        val details = participants(open<RaceDetailsActivity>(race))
        assertEquals("Paso del Molino", text(details.adapter.getHeaderView(0, null, details.wrappedList), R.id.race_name))

        // Changing the spinner reloads the list asynchronously for track 13 and stores that id as
        // active_raceTrackId, so each step after it waits rather than asserting at once.
        scratched.findViewById<Spinner>(R.id.spinner_hipodromos).setSelection(1)
        waitUntil { server.lastRequest("GetScratchedRaceParticipants")!!.int("raceTrackId") == 13 }
        assertEquals(13, scratched.getSharedPreferences("AndroidSSO_data", 0).getInt("active_raceTrackId", 0))
        waitUntil { text(list.adapter.getView(0, null, list.wrappedList), R.id.list_item_participant) == "Lazo de Oro" }
    }

    @Test
    fun streamingIconOpensTheLiveVideoAndAFailingStreamShowsItsError() {
        val server = backend()
        val program = Robolectric.buildActivity(RaceActivity::class.java,
            Intent().putExtra("dateConversion", "${today}T00:00:00").putExtra("dateFormatted", "xXx")).setup().get()
        val icon = program.findViewById<View>(R.id.image_streaming)
        // The streaming icon is only shown once the streaming lookup has answered, so the click
        // must wait for it.
        waitUntil { icon.visibility == View.VISIBLE }
        program.streamingOnClick(icon)
        val intent = shadowOf(program).nextStartedActivity
        assertEquals("${server.baseUrl}/live/senal.m3u8", intent.getStringExtra("AndroidUrlStreaming"))

        val video = open<VideoActivity>(intent)
        val player = shadowOf(video.findViewById<VideoView>(R.id.myVideo))
        // The listener is set once the activity has configured the video view with its URI.
        waitUntil { player.onPreparedListener != null }
        assertEquals("${server.baseUrl}/live/senal.m3u8", player.videoURIString)
        // The streaming lookup closes its own dialog; the video's stays until the player reports.
        fun dialog(message: String) = ShadowDialog.getShownDialogs().last { (it as? ProgressDialog)?.let { d -> shadowOf(d).message } == message }
        waitUntil { !dialog(video.getString(R.string.loading_message)).isShowing }
        assertTrue(dialog("Cargando video...").isShowing)
        // The error is raised by calling the listener directly with a fresh MediaPlayer. It must
        // close the "Cargando video..." dialog and replace it with an alert.
        player.onErrorListener.onError(MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        assertFalse(dialog("Cargando video...").isShowing)
        val error = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Ocurrió un error al reproducir el video.", shadowOf(error).message.toString())
        // Confirming the alert finishes VideoActivity; finishing is checked with waitUntil in case
        // it happens after the click returns.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { video.isFinishing }
    }

    @Test
    fun raceWithoutDistanceImageShowsItsDistanceAsText() {
        backend().reset(LocalDate.of(today.year, 6, 15)) // the crown races of this year, seven days before and after
        val crown = Robolectric.buildActivity(TripleCoronaActivity::class.java).setup().get()
        val stakes = crown.findViewById<StickyListHeadersListView>(R.id.corona_listview)
        waitUntil { stakes.adapter != null }
        // Taps a stake row and opens whatever activity its intent names, typed only as Activity.
        // Each call consumes its own intent right after its click, so the order of the list below
        // matters.
        fun openStake(number: Int): Activity {
            stakes.wrappedList.performItemClick(stakes.adapter.getView(number, null, stakes.wrappedList), number, number.toLong())
            return open(shadowOf(crown).nextStartedActivity)
        }
        for ((screen, distance) in listOf(openStake(0) to "1600 mts", openStake(1) to "2000 mts")) {
            val list = participants(screen)
            val header = list.adapter.getHeaderView(0, null, list.wrappedList)
            // Both stakes lack a distance image in the backend's data, so the header must show the
            // distance as visible text instead.
            assertEquals(distance, text(header, R.id.list_item_raceDistance_text))
            assertEquals(View.VISIBLE, header.findViewById<View>(R.id.list_item_raceDistance_text).visibility)
        }
    }

    @Test
    fun studCardListsItsPerformances() {
        backend()
        // studId 221 is the same stud the participant chooser opened.
        val stud = Robolectric.buildActivity(StudChartActivity::class.java,
            Intent().putExtra("studId", "221").putExtra("dateConversion", "${today}T00:00:00")).setup().get()
        val list = stud.findViewById<StickyListHeadersListView>(R.id.performances_listview)
        // Waits for more than one row, not just for an adapter, before reading row 0.
        waitUntil { list.adapter != null && list.adapter.count > 1 }
        val row = list.adapter.getView(0, null, list.wrappedList)
        assertEquals("Bruma Alta", text(row, R.id.list_item_horse))
    }

    @Test
    fun dividendsFillAtMostTheFourRowsOfTheTable() {
        val server = backend()
        server.withStore { st ->
            val race = st.races[1001]!!
            // Adds two more finishers to race 1001 with places given as "6" and "7", so the race
            // has more placed entries than the dividends table has rows.
            for (horse in listOf(506, 507)) race.entries.add(backendstub.Entry(race, horse, 202, 211, 221, "${horse - 500}", false,
                55.0, null, 4.0, 3, 0.0, listOf(3 to 1.5), null, false, false))
        }
        val list = participants(open<RaceResultsActivity>(fromProgram(today.minusDays(7), 0)))
        val last = list.adapter.getView(list.adapter.count - 1, null, list.wrappedList)
        // The first column of the last row's table still stops at four rows: 1°, 2° and two 3°
        // places.
        assertEquals(listOf("1°", "2°", "3°", "3°"), (0..3).map { text(last, resId("divisions_table_${it}_0")) })
    }

    @Test
    fun backFromARaceOpenedByANotificationGoesToTheDashboard() {
        backend().reset(today.plusDays(1))
        // The fromNotification extra changes back navigation: instead of returning to the program,
        // the screen starts DashboardActivity.
        val details = open<RaceDetailsActivity>(fromProgram(today.plusDays(1), 2).putExtra("fromNotification", "1"))
        details.onBackPressed()
        assertEquals(DashboardActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun galleryPagesTheImagesAndKeepsThemWhenItsScreenIsRecreated() {
        backend()
        // The controller is kept, not just the activity, because recreate() below replaces the
        // activity instance.
        val screen = Robolectric.buildActivity(GeneralInfoActivity::class.java).setup()
        // Looked up again on each call, since after recreation the old pager belongs to a
        // discarded activity.
        fun pager() = screen.get().findViewById<ViewPager>(R.id.pager)
        waitUntil { (pager().adapter?.count ?: 0) > 0 && pager().childCount > 0 }
        assertEquals(2, pager().adapter!!.count)
        screen.recreate()
        waitUntil { pager().childCount > 0 }
        // Each page wraps a TouchImageView as its first child; a drawable there after recreation
        // shows the loaded images survive the new instance.
        val page = (pager().getChildAt(0) as ViewGroup).getChildAt(0) as TouchImageView
        assertTrue(page.drawable != null)
    }

    /**
     * Resolves an id by name at run time. An unknown name gives 0, findViewById then returns null,
     * and text fails.
     */
    private fun resId(name: String) = org.robolectric.RuntimeEnvironment.getApplication().resources.getIdentifier(name, "id", "com.rallelor.hrumobile")
}
