/*
 * Tests the classic-stakes screens: a newer one that switches between the year's stakes and the
 * triple crown, and two older single-purpose screens. Custom spinner shadows are registered so
 * that setSelection takes the framework's own path. Each test resets the backend to mid-year,
 * opens a screen, and waits for the adapter to appear. It then compares the adapter's count with
 * the store's track-1 stakes for this year. Item clicks then show which activity a stake opens,
 * depending on whether its race has StatusId 6, another status, or no race.
 */
package com.rallelor.hrumobile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AbsSpinner
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import com.rallelor.hrumobile.L1_ClientLayer.Activity.CartaClasicaActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ClasicsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceDetailsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceResultsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.TripleCoronaActivity
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.CartaClasicaListAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.TripleCoronaListAdapter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Stake
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAbsSpinner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.time.LocalDate

/** Host: Robolectric's AbsSpinner shadow reports setSelection(int) at once with a null view; a device reports it after layout, with the row. */
@Implements(AbsSpinner::class)
open class DeviceAbsSpinner : ShadowAbsSpinner() {
    @RealObject lateinit var spinner: AbsSpinner
    @Implementation public override fun setSelection(position: Int) = reflector(Real::class.java, spinner).setSelection(position)
    @ForType(AbsSpinner::class) interface Real { @Direct fun setSelection(position: Int) }
}

/**
 * Registers the same override for Spinner and adds no members.
 */
@Implements(Spinner::class)
class DeviceSpinner : DeviceAbsSpinner()

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAbsSpinner::class, DeviceSpinner::class])
class ClassicsTest {
    /**
     * The year comes from the host clock, and both the expected stakes and the request dates are
     * derived from it.
     */
    private val year = LocalDate.now().year
    /** The stand-in's days count from its today: mid-year keeps every seeded stake in the year the app asks for. */
    private val midYear = LocalDate.of(year, 6, 15)

    @Test
    fun classicsListTheYearsStakesBothWaysOpenResultsOrDetailsAndSayWhenAYearHasNone() {
        val server = backend().reset(midYear)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.ClasicsOnClick(null)
        val classics = Robolectric.buildActivity(ClasicsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val lv = classics.findViewById<StickyListHeadersListView>(R.id.clasics_listview)
        // The adapter class shows the active mode: CartaClasicaListAdapter for the year's stakes,
        // TripleCoronaListAdapter for the crown.
        waitUntil { lv.adapter is CartaClasicaListAdapter }
        val asked = server.lastRequest("GetStakesCalendar")!!
        assertEquals(1, asked.int("raceTrackId"))
        // The year is requested from the last day of the previous year; for example, with year
        // 2025 this is 2024-12-31T00:00:00.000.
        assertEquals("${year - 1}-12-31T00:00:00.000", asked.str("from"))
        val track1 = server.store.stakes.values.filter { it.track == 1 && it.date.year == year }
        val carta = lv.adapter as CartaClasicaListAdapter
        assertEquals(track1.size, carta.count)
        // A stake whose race has StatusId 6 shows the WINNER label and the race's short winner
        // horse name.
        val won = carta.mStakes.indexOfFirst { it.race?.StatusId == 6 }
        val row = carta.getView(won, null, lv)
        assertEquals(ActivityHelper.WINNER, row.findViewById<TextView>(R.id.categoria).text.toString())
        assertEquals(carta.mStakes[won].race!!.ShortWinHorseName, row.findViewById<TextView>(R.id.category).text.toString())

        // The crown button swaps the list to the crown stakes, expected to be this year's track-1
        // stakes with groupId 6.
        classics.findViewById<View>(R.id.layout_BtnBotonCrownStakes).performClick()
        waitUntil { lv.adapter is TripleCoronaListAdapter }
        val crown = (lv.adapter as TripleCoronaListAdapter).mStakes
        assertEquals(track1.count { it.groupId == 6 }, crown.size)
        // onItemClick is called directly with position 0 and the crown index passed as the id, so
        // the id picks which stake is opened.
        classics.onItemClick(null, row, 0, crown.indexOfFirst { it.race?.StatusId == 6 }.toLong())
        val results = shadowOf(classics).nextStartedActivity
        assertEquals(RaceResultsActivity::class.java.name, results.component!!.className)
        assertNotNull(results.getStringExtra("trackWind"))
        // A race with any other status opens the details screen with runningRaceTrackId "1"; a
        // stake with no race only shows a toast saying its program is not published.
        classics.onItemClick(null, row, 0, crown.indexOfFirst { it.race != null && it.race!!.StatusId != 6 }.toLong())
        val details = shadowOf(classics).nextStartedActivity
        assertEquals(RaceDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("1", details.getStringExtra("runningRaceTrackId"))
        classics.onItemClick(null, row, 0, crown.indexOfFirst { it.race == null }.toLong())
        assertEquals("El programa oficial para esta carrera no ha sido publicado", ShadowToast.getTextOfLatestToast())

        // The year filter opens a DatePickerDialog; picking any day of 2001 makes the crown
        // request end at 2001-12-31.
        classics.findViewById<View>(R.id.filters_statistics_year).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2001, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test waits for both the new request and an empty list before reading the message,
        // which names the chosen year.
        waitUntil { server.lastRequest("GetCrownStakesCalendar")!!.str("to") == "2001-12-31T00:00:00.000" && lv.adapter!!.count == 0 }
        assertEquals("La triple corona del año 2001 no se encuentra disponible.", classics.findViewById<TextView>(R.id.empty_message_label).text.toString())
    }

    @Test
    fun aReusedTripleCoronaRowShowsTheSurfaceAgain() {
        // The stakes are built from JSON so only the fields under test are set: A has no surface
        // type, B has one.
        val stakes = listOf("""{"Name":"A"}""", """{"Name":"B","SurfaceType":{"Description":{"TextTranslations":[{"Value":"Césped"}]}}}""")
            .map { Gson().fromJson(it, Stake::class.java) }
        val context = RuntimeEnvironment.getApplication()
        val adapter = TripleCoronaListAdapter(context, stakes)
        // Row 0 hides the surface view. The same row is then passed as convertView for row 1, so
        // visibility set for A must be turned back on for B.
        val row = adapter.getView(0, null, FrameLayout(context))
        assertEquals(View.GONE, row.findViewById<View>(R.id.stakes_surface_type).visibility)
        adapter.getView(1, row, FrameLayout(context))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.stakes_surface_type).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.stakes_surface_type_label).visibility)
    }

    @Test
    fun olderCartaClasicaAndTripleCoronaListTrack1ThisYearAndOpenTheRace() {
        val server = backend().reset(midYear)
        val track1 = server.store.stakes.values.filter { it.track == 1 && it.date.year == year }
        // CartaClasicaActivity opens with no extras and still lists track 1's stakes for this
        // year.
        val carta = Robolectric.buildActivity(CartaClasicaActivity::class.java).setup().get()
        val cartaList = carta.findViewById<StickyListHeadersListView>(R.id.carta_listview)
        waitUntil { cartaList.adapter != null }
        assertEquals(track1.size, cartaList.adapter.count)
        val won = (cartaList.adapter as CartaClasicaListAdapter).mStakes.indexOfFirst { it.race?.StatusId == 6 }
        // Opening a won race starts the results screen, whose intent carries a trackWind extra.
        carta.onItemClick(null, View(carta), 0, won.toLong())
        assertNotNull(shadowOf(carta).nextStartedActivity.getStringExtra("trackWind"))

        val corona = Robolectric.buildActivity(TripleCoronaActivity::class.java).setup().get()
        val coronaList = corona.findViewById<StickyListHeadersListView>(R.id.corona_listview)
        waitUntil { coronaList.adapter != null }
        assertEquals(track1.count { it.groupId == 6 }, coronaList.adapter.count)
        // The crown screen asks for track 1. An open race then starts the details screen with
        // track, race id and surface type extras.
        assertEquals(1, server.lastRequest("GetCrownStakesCalendar")!!.int("raceTrackId"))
        val open = (coronaList.adapter as TripleCoronaListAdapter).mStakes.indexOfFirst { it.race != null && it.race!!.StatusId != 6 }
        corona.onItemClick(null, View(corona), 0, open.toLong())
        val details = shadowOf(corona).nextStartedActivity
        assertEquals("1", details.getStringExtra("runningRaceTrackId"))
        assertNotNull(details.getStringExtra("raceId"))
        assertNotNull(details.getStringExtra("raceSurfaceType"))
    }
}
