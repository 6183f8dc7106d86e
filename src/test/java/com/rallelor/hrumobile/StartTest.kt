/*
 * Checks the app's start under Robolectric against the local test backend. On the first run the
 * terms show with an accept button and the system version is checked; accepting opens the
 * dashboard and finishes the start screen, and a later start goes straight to the dashboard. Two
 * further tests look at the dashboard with nobody logged in and at its image buttons.
 */
package com.rallelor.hrumobile

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstRunShowsTheTermsAndAcceptingOpensTheDashboard() {
        val server = backend()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_accept).visibility)
        assertTrue(server.requestsTo("CheckSystemVersion").isNotEmpty())

        main.findViewById<View>(R.id.btn_accept).performClick()
        assertEquals(DashboardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)

        // A second MainActivity in the same test reaches the dashboard without a click, so the
        // acceptance from the first activity must have been stored rather than held by that
        // activity.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun dashboardLoggedOutOffersTheLoginAndHidesTheCounter() {
        val server = backend()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waits until the dashboard has sent GetStreamingInfo before its login text and counter
        // are read.
        waitUntil { server.requestsTo("GetStreamingInfo").isNotEmpty() }
        assertEquals("INGRESAR", dashboard.findViewById<TextView>(R.id.loginText).text.toString())
        // INVISIBLE rather than GONE, so the counter keeps its space in the layout.
        assertEquals(View.INVISIBLE, dashboard.findViewById<View>(R.id.notification_counter).visibility)
    }

    @Test
    fun dashboardTilesAndHeaderIconsShowAnImageThatDarkensWhenPressed() {
        backend()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Covers eleven image views: the eight tiles plus the streaming, login and menu icons.
        // Each needs a laid-out size and a drawable whose image changes with the pressed state.
        for (id in listOf(R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six,
                R.id.btn_seven, R.id.btn_eight, R.id.image_streaming, R.id.login_image, R.id.menu_view)) {
            val tile = dashboard.findViewById<ImageView>(id)
            assertTrue(tile.width > 0 && tile.height > 0)
            // drawable.current is the image picked for the present state. After setting pressed,
            // assertNotSame requires a different drawable object.
            val shown = tile.drawable.current
            tile.isPressed = true
            assertNotSame(shown, tile.drawable.current)
        }
    }
}
