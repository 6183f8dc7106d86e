/*
 * Exercises notifications under Robolectric: the bell's list, tapping and swiping its rows, the
 * notification center's subscription checkboxes, followings, and pushes delivered through
 * FCMService. logIn writes a session for user 42 straight into AuthHelper, and start runs
 * MainActivity to reach the Dashboard. started and opened capture the next intent recorded on the
 * application's shadow, so screens started from activities, services or pending intents are read
 * the same way. Assertions read both the screens and the BackendServer store, whose notices and
 * subscriptions are looked up by id, type and user.
 */
package com.rallelor.hrumobile

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import backendstub.BackendServer
import com.github.arturogutierrez.Badges
import com.google.firebase.messaging.RemoteMessage
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.MainActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NewsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationCenterActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationListActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationProcessorActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceResultsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FollowingsActivity
import com.rallelor.hrumobile.L2_ServiceLayer.FCMService
import com.rallelor.hrumobile.helpers.AuthHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.emilsjolander.stickylistheaders.EnhancedListView
import se.emilsjolander.stickylistheaders.StickyListHeadersListViewWithGestures
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Read on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logged in by setting what the app's own e-mail login (UserLoginViewController) writes, for the seed's native user. */
    private fun logIn(firstConfigDone: Boolean = true) {
        AuthHelper.deviceId = "tok-1"
        AuthHelper.loginName = "user@test.com"
        AuthHelper.sessionOpen = true
        AuthHelper.email = AuthHelper.loginName
        AuthHelper.isFacebookUser = false
        AuthHelper.userId = 42
        // Left unset for the first-login test, where the Dashboard must then open the center.
        if (firstConfigDone) AuthHelper.setFirstConfig(AuthHelper.email, true)
        // Marks the first-run state for the session.
        AuthHelper.setFirstTime(true)
    }

    /** Runs [action] and returns the intent of the screen it starts. */
    private fun started(action: () -> Unit): Intent {
        // Drains intents left from earlier steps so the one returned comes from action.
        while (shadowOf(app).nextStartedActivity != null) Unit
        action()
        var next: Intent? = null
        // Each check pops one intent; the loop stops at the first non-null and keeps it.
        waitUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    private fun <T : Activity> opened(cls: Class<T>, action: () -> Unit): T {
        val next = started(action)
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Gestures and deletes go to the inner EnhancedListView, not its wrapper.
     */
    private fun list(a: Activity, id: Int): EnhancedListView =
        a.findViewById<StickyListHeadersListViewWithGestures>(id).enhancedListView

    private fun row(l: ListView, pos: Int): View = l.adapter.getView(pos, null, l)

    private fun tap(cb: CheckBox) {
        // The pressed state is held only for the click, as a touch would leave it.
        cb.isPressed = true
        cb.performClick()
        cb.isPressed = false
    }

    /**
     * Throws NoSuchElementException if the store has no notice with that id.
     */
    private fun notice(server: BackendServer, id: Long) = server.store.notices.first { it.id == id }

    /** The program's start (the terms screen, accepted before) up to the Dashboard. */
    private fun start(): DashboardActivity =
        opened(DashboardActivity::class.java) { Robolectric.buildActivity(MainActivity::class.java).setup() }

    private fun openList(server: BackendServer): NotificationListActivity {
        val dashboard = start()
        val screen = opened(NotificationListActivity::class.java) { dashboard.findViewById<View>(R.id.notifications_image).performClick() }
        // Done once the list has been requested and the adapter set.
        waitUntil { server.requestsTo("GetNotifications").isNotEmpty() && list(screen, R.id.notifications_listview).adapter != null }
        return screen
    }

    @Test
    fun theBellListsTheNotificationsNewestFirstWithUnreadInBold() {
        val server = backend()
        logIn()
        // Four unread stored before opening; the list must reset the count to 0.
        AuthHelper.setNotificationListSize(4)
        val screen = openList(server)
        val l = list(screen, R.id.notifications_listview)
        // Five rows are listed.
        assertEquals(5, l.adapter.count)
        val first = row(l, 0)
        assertEquals("NOTIFICACIONES", first.findViewById<TextView>(R.id.text_header).text.toString())
        assertEquals(notice(server, 1).message, first.findViewById<TextView>(R.id.notification_message).text.toString())
        val created = notice(server, 1).created.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
        assertEquals(created, first.findViewById<TextView>(R.id.notification_datetime).text.toString())
        // An unread notice is bold; a read one has a null or normal typeface, treated alike.
        assertEquals(Typeface.BOLD, first.findViewById<TextView>(R.id.notification_message).typeface.style)
        assertEquals(Typeface.NORMAL, row(l, 1).findViewById<TextView>(R.id.notification_message).typeface?.style ?: Typeface.NORMAL)
        // Rows 0 and 3 show different icons for their kinds of notice.
        val icons = listOf(0, 3).map { shadowOf(row(l, it).findViewById<ImageView>(R.id.notification_symbol).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.pictogramas_dash_03x, R.drawable.pictogramas_perfilcaballo), icons)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.empty_message_label).visibility)
        assertEquals(0, AuthHelper.notificationListSize())

        // With every notice deleted, a fresh list shows the empty label.
        server.withStore { s -> s.notices.forEach { it.deleted = true } }
        val empty = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        waitUntil { list(empty, R.id.notifications_listview).adapter != null }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty_message_label).visibility)
        assertEquals("No hay notificaciones.", empty.findViewById<TextView>(R.id.empty_message_label).text.toString())
    }

    @Test
    fun aTapMarksTheNotificationReadAndOpensWhatItNames() {
        val server = backend()
        logIn()
        AuthHelper.setNotificationListSize(4)
        val l = list(openList(server), R.id.notifications_listview)

        // Row 0 opens news and sets notice 1's state to 6.
        assertEquals(NewsActivity::class.java.name, started { l.performItemClick(null, 0, 0) }.component!!.className)
        assertEquals(6, notice(server, 1).state)
        assertEquals(0, AuthHelper.notificationListSize())

        // Row 3 names a horse and opens its card with horseId 501.
        val card = started { l.performItemClick(null, 3, 3) }
        assertEquals(HorseChartActivity::class.java.name, card.component!!.className)
        assertEquals("501", card.getStringExtra("horseId"))

        // Row 4 is notice 2 and opens that race's results.
        val results = started { l.performItemClick(null, 4, 4) }
        assertEquals(RaceResultsActivity::class.java.name, results.component!!.className)
        assertEquals("1001", results.getStringExtra("raceId"))
        assertEquals(6, notice(server, 2).state)
    }

    @Test
    fun aSwipeRemovesTheNotificationAndTellsTheBackend() {
        val server = backend()
        logIn()
        val l = list(openList(server), R.id.notifications_listview)
        // The row leaves the list at once; the backend call follows.
        l.delete(0)
        assertEquals(4, l.adapter.count)
        // awaitRequest returns null if none arrives, and !! then fails.
        assertEquals(1, server.awaitRequest("SetNotificationAsDeleted")!!.int("notificationId"))
        waitUntil { notice(server, 1).deleted }
    }

    private fun checkBox(a: Activity, id: Int) = a.findViewById<CheckBox>(id)

    /**
     * The set of track ids, null included, for user 42's subscriptions of one type.
     */
    private fun subscriptions(server: BackendServer, type: Int) =
        server.store.subscriptions.filter { it.userId == 42 && it.type == type }.map { it.raceTrackId }.toSet()

    @Test
    fun afterTheFirstLoginTheDashboardOpensTheCenterWhichSendsTheDefaults() {
        val server = backend()
        logIn(firstConfigDone = false)
        // Starts with no subscriptions so every default must be sent.
        server.withStore { it.subscriptions.clear() }
        // Without the first-config flag, start lands on the center instead of the Dashboard.
        val center = opened(NotificationCenterActivity::class.java) { start() }
        waitUntil { server.requestsTo("AddSubscriptions").size == 4 && server.requestsTo("SetUserConfiguration").isNotEmpty() }
        // Four defaults, sent in this type order.
        assertEquals(listOf("3", "1", "5", "2"), server.requestsTo("AddSubscriptions").map { it.str("notificationType") })
        assertEquals(setOf(null, "1", "13"), subscriptions(server, 2))
        assertEquals(setOf<String?>(null), subscriptions(server, 3))
        assertEquals("true", server.store.users.first { it.id == 42 }.config["PushNotificationEnabled"])
        assertEquals(View.VISIBLE, center.findViewById<View>(R.id.button_first).visibility)

        // The first-time button finishes the center, opens the Dashboard and records the first
        // config.
        val dashboard = opened(DashboardActivity::class.java) { center.findViewById<View>(R.id.button_first).performClick() }
        assertTrue(center.isFinishing)
        assertFalse(dashboard.isFinishing)
        assertTrue(AuthHelper.firstConfig(AuthHelper.email)!!)
    }

    /**
     * A later visit. The configuration screen that opens it (ConfigNotificationsOnClick) is left out: under
     * Robolectric its server spinner calls onItemSelected with a null view at creation.
     */
    private fun openCenter(server: BackendServer): NotificationCenterActivity {
        val center = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        // Waits until every dialog, such as loading, is dismissed.
        waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
        return center
    }

    @Test
    fun tickingATrackOfATypeAddsThatSubscription() {
        val server = backend()
        logIn()
        val center = openCenter(server)
        // The type-wide box stays unticked while one track of that type is unticked.
        assertTrue(checkBox(center, R.id.checkNews).isChecked && checkBox(center, R.id.checkProgramMaronas).isChecked)
        assertFalse(checkBox(center, R.id.checkProgram).isChecked)
        assertEquals("Programa Norte", checkBox(center, R.id.checkProgramPiedras).text.toString())
        // tap, not setChecked, so the box's click handler sends the request.
        tap(checkBox(center, R.id.checkProgramPiedras))
        assertEquals("13", server.awaitRequest("AddSubscription")!!.str("raceTrackId"))
        tap(checkBox(center, R.id.checkProgramSINT))
        // With every track of the type ticked, the type-wide box becomes ticked.
        waitUntil { checkBox(center, R.id.checkProgram).isChecked }
        assertEquals(setOf(null, "1", "13"), subscriptions(server, 1))

        // Unticking one track clears the type-wide box and removes only that track.
        tap(checkBox(center, R.id.checkProgramMaronas))
        waitUntil { !checkBox(center, R.id.checkProgram).isChecked }
        assertEquals(setOf(null, "13"), subscriptions(server, 1))
    }

    @Test
    fun tickingAWholeTypeAddsItOnEveryTrackAndThePushSwitchIsStored() {
        val server = backend()
        logIn()
        val center = openCenter(server)
        assertTrue(checkBox(center, R.id.checkReceivePushNotification).isChecked)
        // Ticking the type ticks each track's box and subscribes each track.
        tap(checkBox(center, R.id.checkDeleted))
        waitUntil { checkBox(center, R.id.checkDeletedSINT).isChecked }
        assertEquals(setOf(null, "1", "13"), subscriptions(server, 2))
        tap(checkBox(center, R.id.checkReceivePushNotification))
        // The push switch is stored as a user configuration property.
        assertEquals("false", server.awaitRequest("SetUserConfiguration")!!.str("properties.receivePushNotification"))

        // A new center reloads the saved state from the backend.
        val again = openCenter(server)
        assertTrue(checkBox(again, R.id.checkDeleted).isChecked && checkBox(again, R.id.checkDeletedPiedras).isChecked)
        assertFalse(checkBox(again, R.id.checkReceivePushNotification).isChecked)
        // Unticking the type unticks each track and removes every subscription of type 2.
        tap(checkBox(again, R.id.checkDeleted))
        waitUntil { !checkBox(again, R.id.checkDeletedMaronas).isChecked }
        assertEquals(emptySet<String?>(), subscriptions(server, 2))
    }

    @Test
    fun followingsAreGroupedByTypeOpenTheCardAndASwipeUnfollows() {
        val server = backend()
        logIn()
        // Adds a fourth subscription following 601 beside the seeded ones.
        server.withStore { it.newSubscription(42, 4, null, "1", "601", it.followName(1, 601)) }
        val center = openCenter(server)
        val screen = opened(FollowingsActivity::class.java) { center.findViewById<View>(R.id.button_normal).performClick() }
        val l = list(screen, R.id.followings_listview)
        waitUntil { l.adapter?.count == 3 }
        val headers = (0 until 3).map { row(l, it).findViewById<TextView>(R.id.text_header)?.text?.toString() }
        // Only the first row of each group carries a header view.
        assertEquals(listOf("Equino", null, "Jockey"), headers)

        val card = started { l.performItemClick(null, 0, 0) }
        assertEquals(HorseChartActivity::class.java.name, card.component!!.className)
        assertEquals("501", card.getStringExtra("horseId"))

        // Row 2's follow is deleted; the request names 201.
        l.delete(2)
        assertEquals(2, l.adapter.count)
        assertEquals("201", server.awaitRequest("DeleteFollowSubscription")!!.str("idToFollow"))
        waitUntil { server.store.subscriptions.none { it.followData == "201" } }
    }

    private fun push(server: BackendServer, id: Long): Intent {
        val n = notice(server, id)
        // Delivers the notice's fields the way a push message would carry them.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("tok-1").addData("message", n.message).addData("notificationType", n.type.toString())
                .addData("id", id.toString()).addData("data", n.data).build()
        )
        // The most recently posted notification must show the notice's message.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(n.message, posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The intent the notification's tap would start.
        return shadowOf(posted.contentIntent).savedIntent
    }

    @Test
    fun aPushOfARaceOpensItsResultsAndMarksItRead() {
        val server = backend()
        logIn()
        // A new token replaces the device id stored at login.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("tok-2")
        assertEquals("tok-2", AuthHelper.deviceId)
        val intent = push(server, 2)
        assertEquals(NotificationProcessorActivity::class.java.name, intent.component!!.className)
        val results = started { Robolectric.buildActivity(NotificationProcessorActivity::class.java, intent).setup() }
        assertEquals(RaceResultsActivity::class.java.name, results.component!!.className)
        assertEquals("1001", results.getStringExtra("raceId"))
        // The results screen is told it came from a notification.
        assertEquals("1", results.getStringExtra("fromNotification"))
        // Handling the push marks notice 2 read (state 6).
        assertEquals(6, notice(server, 2).state)
    }

    @Test
    fun aPushOfAnActorOpensItsCard() {
        val server = backend()
        logIn()
        val intent = push(server, 3)
        val card = started { Robolectric.buildActivity(NotificationProcessorActivity::class.java, intent).setup() }
        assertEquals(HorseChartActivity::class.java.name, card.component!!.className)
        assertEquals("501", card.getStringExtra("horseId"))
        assertEquals(6, notice(server, 3).state)
    }

    @Test
    fun aNewMessageBringsTheUnreadCountToTheOpenScreenAndTheBadge() {
        val server = backend()
        logIn()
        val dashboard = start()
        val counter = dashboard.findViewById<TextView>(R.id.notification_counter)
        // Hidden while nothing is unread.
        assertEquals(View.INVISIBLE, counter.visibility)
        push(server, 5)
        // The push raises the unread count on the open Dashboard, in AuthHelper and on the
        // launcher badge.
        waitUntil { counter.text.toString() == "4" }
        assertEquals(View.VISIBLE, counter.visibility)
        assertEquals(4, AuthHelper.notificationListSize())
        assertEquals(4, Badges.getLastBadgeCount())
    }
}
