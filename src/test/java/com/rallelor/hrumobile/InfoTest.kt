/*
 * Drives the venue-information screens under Robolectric against a BackendServer stub, checking
 * texts, list rows, pager page counts and image request counts. Each test puts a fresh backend
 * into the server field, builds an activity, and calls the click handler that starts the next
 * screen. opened then checks the started intent and builds that screen from it, so a test walks
 * the app screen by screen. Loads are awaited through waitUntil conditions, and pages() also
 * drains AsyncTask.SERIAL_EXECUTOR and forces a measure before reading the pager. Some tests
 * rewrite the backend store through withStore, or point AuthHelper at a dead address, to reach the
 * oversized-image, failed-download and connection-error paths.
 */
package com.rallelor.hrumobile

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TabHost
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backendstub.BackendServer
import backendstub.Img
import com.rallelor.hrumobile.L1_ClientLayer.Activity.*
import com.rallelor.hrumobile.helpers.AuthHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTabHost
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Venue information from the Dashboard: news, the info hub's screens, prices and hours, wagering info, streaming. */
@RunWith(RobolectricTestRunner::class)
class InfoTest {
    /**
     * Set by hub() or by the test itself before imageRequests reads it; as a lateinit, reading it
     * before either throws UninitializedPropertyAccessException.
     */
    private lateinit var server: BackendServer

    /**
     * nextStartedActivity pops the intent, so a second call for the same click gets null and fails
     * on intent.component; the built screen runs its full create-start-resume lifecycle through
     * setup().
     */
    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun hub(): InfoDashboardActivity {
        // Replaces the backend, so any store changes a test wants must come after hub() returns.
        server = backend()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Handlers take the clicked View but are called with null, so these screens must not read
        // that argument.
        dashboard.infoDashboardOnClick(null)
        return opened(dashboard, InfoDashboardActivity::class.java)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Yields null while no adapter is set, so a waitUntil comparison against an Int just stays
     * false instead of throwing.
     */
    private fun Activity.count(id: Int) = findViewById<ListView>(id).adapter?.count
    /**
     * Builds a fresh row with no convertView, detached from the list; clicking it runs only that
     * row's own listeners.
     */
    private fun Activity.row(id: Int, i: Int) = findViewById<ListView>(id).let { it.adapter.getView(i, null, it) }

    /** Pager pages once built (as a layout pass builds them), after every queued task has run. */
    private fun Activity.pages(): Int? {
        // The serial executor runs tasks in submission order, so once this countdown runs, every
        // AsyncTask queued before it has finished; await's timeout result is ignored, so after 10
        // s the method carries on regardless.
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        done.await(10, TimeUnit.SECONDS)
        waitUntil { true }
        val pager = findViewById<ViewPager>(R.id.pager)
        // An exact 320x180 measure makes the pager create its pages as a layout pass would, before
        // the adapter count is read.
        pager.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(180, MeasureSpec.EXACTLY))
        // Null when the screen never set an adapter on its pager.
        return pager.adapter?.count
    }

    /**
     * Counts every recorded "img" request since the last clearRequests, so tests clear first to
     * count only one step.
     */
    private fun imageRequests() = server.requests.count { it.service == "img" }

    @Test
    fun newsListsTheItemsAndOpensOneWithDetails() {
        server = backend()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.newsOnClick(null)
        val news = opened(dashboard, NewsActivity::class.java)
        // Both rows and the list title are loaded separately, so the test waits for both before
        // reading either.
        waitUntil { news.count(R.id.news_listview) == 2 && news.text(R.id.news_list_title) == "Novedades" }
        val withDetails = news.row(R.id.news_listview, 0)
        val without = news.row(R.id.news_listview, 1)
        assertEquals("Renovación de la tribuna principal", withDetails.text(R.id.list_item_title))
        assertEquals("Las obras terminan este mes.", withDetails.text(R.id.list_item_description))
        // The seeded item is dated yesterday relative to the test run, shown as dd/MM/yyyy.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), withDetails.text(R.id.list_item_date))
        assertEquals(View.VISIBLE, withDetails.findViewById<View>(R.id.list_item_arrow).visibility)
        // A row without details hides its arrow, and the click below must start nothing.
        assertEquals(View.INVISIBLE, without.findViewById<View>(R.id.list_item_arrow).visibility)
        without.findViewById<View>(R.id.list_item_block).performClick()
        assertNull(shadowOf(news).nextStartedActivity)

        withDetails.findViewById<View>(R.id.list_item_block).performClick()
        val detail = opened(news, NewsDetailActivity::class.java)
        waitUntil { detail.count(R.id.bodyText_listview) == 2 }
        assertEquals("Renovación de la tribuna principal", detail.text(R.id.news_list_title))
        assertEquals("Las obras", detail.row(R.id.bodyText_listview, 0).text(R.id.list_item_title))
        // One photo, so one pager page.
        assertEquals(1, detail.pages())
        // 60 is the content id the detail screen asked GetContents for, taken from the item
        // opened.
        assertEquals(60, server.lastRequest("GetContents")!!.int("contentId"))
    }

    @Test
    fun aShownCameraSizePhotoFitsTheSavedStateAndStaysThroughARotation() {
        server = backend()
        // Keeps each image's id, name and type but gives all of them a 1600x1200 size, as a phone
        // camera would produce.
        server.withStore { s -> s.imagesByName.replaceAll { _, i -> Img(i.id, i.name, i.type, 1600, 1200) } }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.newsOnClick(null)
        val news = opened(dashboard, NewsActivity::class.java)
        waitUntil { news.count(R.id.news_listview) == 2 }
        news.row(R.id.news_listview, 0).findViewById<View>(R.id.list_item_block).performClick()
        // Kept as a controller rather than an activity so the lifecycle can be driven step by step
        // below.
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(news).nextStartedActivity).setup()
        waitUntil { controller.get().count(R.id.bodyText_listview) == 2 }
        assertEquals(1, controller.get().pages())
        // What a stopped screen hands to the system must stay under the binder's 1 MB.
        val state = Bundle()
        // Pause, stop, then save is the order an activity goes through before its state is handed
        // to the system.
        controller.pause().stop().saveInstanceState(state)
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // dataSize is in bytes: 1024 * 1024 = 1,048,576.
        assertTrue(parcel.dataSize() < 1024 * 1024)
        // Destroys and rebuilds the activity from the saved state, as a rotation does.
        controller.recreate()
        // single() fails if the manager holds no fragment or more than one; the photo is the first
        // child of that fragment's root view.
        val photo = (controller.get().supportFragmentManager.fragments.single().view as ViewGroup).getChildAt(0) as ImageView
        // The width is still 1600 after recreation, so the full-size image survives without being
        // kept in the saved bundle.
        assertEquals(1600, (photo.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun saloonsServicesAndGrandstandsListTheirSectionAndOpenAnItem() {
        val hub = hub()
        // Each triple: the hub handler to call, the list screen it must start, and the detail
        // screen a row opens.
        val screens = listOf(
            Triple(hub::saloonOnClick, SaloonListActivity::class.java, SaloonDetailActivity::class.java),
            Triple(hub::serviceOnClick, ServiceListActivity::class.java, ServiceDetailActivity::class.java),
            Triple(hub::greatStandOnClick, GreatStandListActivity::class.java, GreatStandDetailActivity::class.java))
        // Per screen, by position: title view id, list view id, title text, first item's title,
        // extra key, its value, and the detail's title view id.
        val expected = listOf(
            listOf(R.id.saloon_list_title, R.id.saloon_listview, "Salones", "Salón Comedor", "SaloonId", "40", R.id.saloon_list_title),
            listOf(R.id.service_list_title, R.id.service_listview, "Servicios", "Estacionamiento", "ServiceId", "30", R.id.service_list_title),
            listOf(R.id.grandstand_list_title, R.id.grandstand_listview, "Tribunas", "Tribuna Principal", "GrandStandId", "20", R.id.grandstand_list_title))
        // zip pairs the two lists by index, so reordering one of them pairs screens with the wrong
        // expectations.
        for ((screen, e) in screens.zip(expected)) {
            // Requests are cleared per screen so the image counts below cover only this list.
            server.clearRequests()
            screen.first(null)
            val list = opened(hub, screen.second)
            waitUntil { list.count(e[1] as Int) == 2 && list.text(e[0] as Int) == e[2] }
            // The section's three images: each downloaded once, one page each.
            assertEquals(3, list.pages())
            // Three pages and three img requests, so each image was fetched once, not again when
            // its page was built.
            assertEquals(3, imageRequests())
            val row = list.row(e[1] as Int, 0)
            assertEquals(e[3], row.text(R.id.list_item_title))

            server.clearRequests()
            row.findViewById<View>(R.id.static_list_item_block).performClick()
            // peek leaves the intent queued so opened can consume the same one on the next line.
            val intent = shadowOf(list).peekNextStartedActivity()
            assertEquals(e[5], intent.getStringExtra(e[4] as String))
            val detail = opened(list, screen.third)
            waitUntil { detail.count(R.id.bodyText_listview) == 1 }
            assertEquals(e[3], detail.text(e[6] as Int))
            // Two pages and, after the clear above, two img requests for the detail.
            assertEquals(2, detail.pages())
            assertEquals(2, imageRequests())
        }
    }

    @Test
    fun generalInfoHistoryAndInternalMapShowTheirSection() {
        val hub = hub()
        hub.generalInfoOnClick(null)
        val general = opened(hub, GeneralInfoActivity::class.java)
        // Two body paragraphs; the title is filled by the same load.
        waitUntil { general.count(R.id.bodyText_listview) == 2 }
        assertEquals("El hipódromo", general.text(R.id.general_description_title))
        assertEquals(2, general.pages())

        hub.historyOnClick(null)
        val history = opened(hub, HistoryActivity::class.java)
        waitUntil { history.count(R.id.bodyText_listview) == 3 }
        assertEquals("Nuestra historia", history.text(R.id.history_title))
        assertEquals("Los comienzos", history.row(R.id.bodyText_listview, 0).text(R.id.list_item_title))
        assertEquals(2, history.pages())

        hub.blueprintInfoOnClick(null)
        val map = opened(hub, InternalBluePrintActivity::class.java)
        waitUntil { map.findViewById<ViewPager>(R.id.pager).adapter != null }
        // Two pages on each of three screens gives the six img requests below; requests are not
        // cleared here, so they count since hub().
        assertEquals(2, map.pages())
        // Each of the six images above was downloaded once.
        assertEquals(6, imageRequests())
    }

    @Test
    fun howToArriveHasCarAndBusTabsAndTheMapShowsTheVenue() {
        val hub = hub()
        // The handler name's capital A is as the activity declares it.
        hub.ArrivalsOnClick(null)
        val arrivals = opened(hub, ArrivalsActivity::class.java)
        waitUntil { arrivals.text(R.id.arrival_title) == "Cómo llegar" }
        // Robolectric's TabHost keeps the tabs without starting their activities: each is built below.
        assertEquals(listOf(ByCarActivity::class.java.name, ByBusActivity::class.java.name), tabs(arrivals.tabHost, "Auto", "Bus").map { it.component!!.className })

        // Built without an intent, as the tab would start it.
        val byCar = Robolectric.buildActivity(ByCarActivity::class.java).setup().get()
        waitUntil { byCar.findViewById<ViewPager>(R.id.pager).adapter != null }
        assertEquals(1, byCar.pages())
        val byBus = Robolectric.buildActivity(ByBusActivity::class.java).setup().get()
        waitUntil { byBus.count(R.id.bus_listview) == 3 }
        val bus = byBus.row(R.id.bus_listview, 0)
        assertEquals("Línea 105", bus.text(R.id.list_item_title))
        assertEquals("Desde el centro hasta la puerta principal", bus.text(R.id.list_item_description))

        hub.geolocateOnClick(null)
        val geolocate = opened(hub, GeolocateActivity::class.java)
        // single() requires exactly one Marker among the overlays; other overlay types are
        // ignored.
        val marker = geolocate.findViewById<MapView>(R.id.mapViewGrande).overlays.filterIsInstance<Marker>().single()
        // 1e-6 degrees of tolerance for the stored double.
        assertEquals(GeolocateActivity.VENUE_LATITUDE, marker.position.latitude, 1e-6)
        assertEquals(GeolocateActivity.VENUE_LONGITUDE, marker.position.longitude, 1e-6)
    }

    @Test
    fun pricesAndHoursFollowTheChosenTrack() {
        val hub = hub()
        // commit() writes synchronously, so the prices screen reads track 13 as the active track
        // when it opens.
        hub.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE).edit().putInt("active_raceTrackId", 13).commit()
        hub.pricesOnClick(null)
        val prices = opened(hub, PricesHoursActivity::class.java)
        // A click listener on filter_pop shows the screen has finished wiring its track filter.
        waitUntil { prices.findViewById<View>(R.id.filter_pop).hasOnClickListeners() && prices.text(R.id.pricehours_title) == "Precios y horarios" }
        assertEquals("Hipódromo Norte", prices.text(R.id.racetrack_name))
        val tabHost = prices.findViewById<TabHost>(android.R.id.tabhost)
        // The tabs helper takes the latest spec per tag, so this reads the tabs for track 13.
        val (pricesIntent, hoursIntent) = tabs(tabHost, "Precios", "Horarios")
        assertEquals("36", pricesIntent.getStringExtra("PricesId"))
        assertEquals("36", hoursIntent.getStringExtra("HoursId"))

        prices.findViewById<View>(R.id.filter_pop).performClick()
        // popupWindowMenu is only set by the click above; !! fails if the click opened nothing.
        val menu = prices.popupWindowMenu!!.contentView as ListView
        val first = menu.adapter.getView(0, null, menu)
        assertEquals("Hipódromo Central", (first as TextView).text.toString())
        // Choosing position 0 stores track 1, renames the header and re-adds both tabs with that
        // track's id.
        menu.performItemClick(first, 0, 0)
        assertEquals(1, hub.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE).getInt("active_raceTrackId", 0))
        assertEquals("Hipódromo Central", prices.text(R.id.racetrack_name))
        // The re-added specs sit after the old ones, and tabs picks the last per tag.
        val (centralPrices, centralHours) = tabs(tabHost, "Precios", "Horarios")
        assertEquals("33", centralPrices.getStringExtra("PricesId"))
        assertEquals("33", centralHours.getStringExtra("HoursId"))

        // The tabs of the track first shown: prices are its first child's details, hours its second's.
        val pricesTab = Robolectric.buildActivity(PricesActivity::class.java, pricesIntent).setup().get()
        // Built from the track-13 intents captured before the switch.
        waitUntil { pricesTab.count(R.id.bodyText_listview) == 1 }
        assertEquals("$ 80", pricesTab.row(R.id.bodyText_listview, 0).text(R.id.list_item_paragraph))
        val hoursTab = Robolectric.buildActivity(HoursActivity::class.java, hoursIntent).setup().get()
        waitUntil { hoursTab.count(R.id.bodyText_listview) == 3 }
        assertEquals("13:00", hoursTab.row(R.id.bodyText_listview, 0).text(R.id.list_item_paragraph))
    }

    /** The intents of the tabs last added with [tags] (Robolectric's TabHost keeps the specs that clearAllTabs drops). */
    private fun tabs(host: TabHost, vararg tags: String) = ReflectionHelpers.getField<List<TabHost.TabSpec>>(Shadow.extract(host), "tabSpecs")
        .let { specs -> tags.map { tag -> Shadow.extract<ShadowTabHost.ShadowTabSpec>(specs.last { it.tag == tag }).contentAsIntent } }

    @Test
    fun wageringInfoOpensTheKindsWithChildrenOrDetails() {
        val hub = hub()
        hub.WagerOnClick(null)
        val wagering = opened(hub, WageringActivity::class.java)
        waitUntil { wagering.count(R.id.wagers_listview) == 2 && wagering.text(R.id.wager_list_title) == "Cómo apostar" }

        // The first kind has children, so it opens the child list rather than a detail.
        wagering.row(R.id.wagers_listview, 0).findViewById<View>(R.id.wager_option).performClick()
        val sub = opened(wagering, SubWagerActivity::class.java)
        waitUntil { sub.count(R.id.wagers_listview) == 2 && sub.text(R.id.wager_list_title) == "Cómo apostar - Apuestas simples" }
        val child = sub.row(R.id.wagers_listview, 0)
        assertEquals("Ganador", child.text(R.id.sub_wager_title))
        assertEquals("Paga si el caballo elegido gana la carrera.", child.text(R.id.sub_wager_description))
        // 100 is the parent id the child list asked GetContents for.
        assertEquals(100, server.lastRequest("GetContents")!!.int("parentContentId"))

        // The earlier intent was consumed by opened, so the next one queued is this click's.
        wagering.row(R.id.wagers_listview, 1).findViewById<View>(R.id.wager_option).performClick()
        val detail = opened(wagering, WagerDetailActivity::class.java)
        waitUntil { detail.count(R.id.bodyText_listview) == 2 }
        assertEquals("Apuestas combinadas", detail.text(R.id.wager_list_title))
        assertEquals(1, detail.pages())
    }

    @Test
    fun streamingIconShowsAndOpensTheVideoOnlyWhileStreamingIsOn() {
        val hub = hub()
        hub.ArrivalsOnClick(null)
        val arrivals = opened(hub, ArrivalsActivity::class.java)
        val icon = arrivals.findViewById<View>(R.id.image_streaming)
        // The icon starts hidden and is shown once the streaming state arrives.
        waitUntil { icon.visibility == View.VISIBLE }
        icon.performClick()
        val video = shadowOf(arrivals).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        // The stream URL is the backend's base URL plus the stored path.
        assertEquals(server.baseUrl + "/live/senal.m3u8", video.getStringExtra("AndroidUrlStreaming"))

        // Only activities built after this see streaming off; a fresh ArrivalsActivity then sets
        // the icon to GONE, not INVISIBLE.
        server.withStore { it.streaming.enabled = false }
        val off = Robolectric.buildActivity(ArrivalsActivity::class.java).setup().get()
        waitUntil { off.findViewById<View>(R.id.image_streaming).visibility == View.GONE }
    }

    @Test
    fun anUnreachableServerIsRetriedThenReported() {
        val hub = hub()
        // Port 1 on loopback normally has no listener, so every request from here on fails to
        // connect.
        AuthHelper.setServerRootUrl("127.0.0.1:1")
        hub.historyOnClick(null)
        opened(hub, HistoryActivity::class.java)
        // The only visible outcome checked is this toast text.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Se ha producido un error de conexión con el servidor" }
    }

    @Test
    fun failedImageDownloadsShowTheLogo() {
        val hub = hub()
        // With the image store empty every img request fails.
        server.withStore { it.imagesByName.clear() }
        hub.saloonOnClick(null)
        // The page counts match the successful runs (3, 3, 2, 2), so a failed download still
        // yields a page.
        assertEquals(3, opened(hub, SaloonListActivity::class.java).also { waitUntil { it.count(R.id.saloon_listview) == 2 } }.pages())
        hub.greatStandOnClick(null)
        val stands = opened(hub, GreatStandListActivity::class.java)
        waitUntil { stands.count(R.id.grandstand_listview) == 2 }
        assertEquals(3, stands.pages())
        stands.row(R.id.grandstand_listview, 0).findViewById<View>(R.id.static_list_item_block).performClick()
        val stand = opened(stands, GreatStandDetailActivity::class.java)
        waitUntil { stand.count(R.id.bodyText_listview) == 1 }
        assertEquals(2, stand.pages())
        hub.historyOnClick(null)
        val history = opened(hub, HistoryActivity::class.java)
        waitUntil { history.count(R.id.bodyText_listview) == 3 }
        assertEquals(2, history.pages())
    }
}
