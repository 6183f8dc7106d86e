/*
 * Drives the horse, breeder and jockey cards through Robolectric against the test backend. Each
 * card is reached either through a Dashboard search or directly through an intent extra. Small
 * helpers open a fully set-up activity, find its sticky-header performances list, and build header
 * and row views straight from the adapter, so text can be read without layout. Each test starts
 * the backend first, opens a card, waits for its list to fill, then checks the shown texts and the
 * intent that a click starts next. The follow test writes the static AuthHelper session fields
 * before opening its second screen, so that screen opens for a logged-in user.
 */
package com.rallelor.hrumobile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RaceResultsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederCardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.helpers.AuthHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

@RunWith(RobolectricTestRunner::class)
class ActorCardsTest {
    /**
     * setup() drives the activity through create, start and resume, so its views exist when the
     * helper returns.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get()
    private fun list(a: Activity) = a.findViewById<StickyListHeadersListView>(R.id.performances_listview)
    /**
     * Header views are built by the StickyListHeadersAdapter for a position, with the wrapped list
     * as parent, so any position's header can be read even if it is not on screen.
     */
    private fun header(l: StickyListHeadersListView, pos: Int) = (l.adapter as StickyListHeadersAdapter).getHeaderView(pos, null, l.wrappedList)
    private fun row(l: StickyListHeadersListView, pos: Int) = l.adapter.getView(pos, null, l.wrappedList)
    /**
     * The click goes to the wrapped ListView so the activity's item listener runs; a freshly built
     * row is passed as the clicked view and the position is reused as the id.
     */
    private fun click(l: StickyListHeadersListView, pos: Int) = l.wrappedList.performItemClick(row(l, pos), pos, pos.toLong())
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** The card the first search result opens, searched from the Dashboard's search icon. */
    private fun fromSearch(name: String): Intent {
        // SearchOnClick(null) is called with no view; the search screen is then built from the
        // intent the Dashboard recorded as started.
        val dashboard = open(DashboardActivity::class.java, Intent())
        dashboard.SearchOnClick(null)
        val search = open(SearchActorsActivity::class.java, shadowOf(dashboard).nextStartedActivity)
        search.findViewById<EditText>(R.id.search_input_text).setText(name)
        // The name is typed before doSearch(null) is called, so the search sees it in the input
        // field.
        search.doSearch(null)
        val results = search.findViewById<StickyListHeadersListView>(R.id.results_listview)
        // Results arrive later; the adapter stays null until then, and clicking row 0 before that
        // would fail.
        waitUntil { results.adapter != null }
        click(results, 0)
        // Only the started intent is returned, not an opened activity; each caller opens it with
        // the card class it expects.
        return shadowOf(search).nextStartedActivity
    }

    @Test
    fun horseCardShowsItsHeaderAndPerformancesAndOpensItsRacesAndBreeder() {
        // The backend is started before any card opens, since the cards fetch their data while
        // starting.
        backend()
        val horse = open(HorseChartActivity::class.java, fromSearch("Viento"))
        val performances = list(horse)
        // Four positions are expected: position 0's header holds the card and the upcoming section
        // title, and position 3 falls under the history header.
        waitUntil { performances.adapter.count == 4 }
        val card = header(performances, 0)
        // Card fields and the section title are mapped from ids to texts and compared as one list,
        // so a mismatch shows every value at once.
        assertEquals(listOf("Viento Sur", "4", "Gran Capitán", "Alba Serena", "Monte Alto", "Haras Santa Elena", "2", "1", "1", "\$290.000", "PRÓXIMAS PARTICIPACIONES"),
            listOf(R.id.horse_name, R.id.horse_age, R.id.horse_sire, R.id.horse_mare, R.id.horse_grandpa, R.id.horse_breeder, R.id.horse_runs,
                R.id.horse_wons, R.id.horse_second, R.id.horse_earnings, R.id.text_header).map { text(card, it) })
        assertEquals("HISTORIAL DE PARTICIPACIONES", text(header(performances, 3), R.id.text_header))
        assertEquals(0, performances.wrappedList.footerViewsCount)

        // Clicking a history row opens a choice dialog; its item 0 starts the race results with
        // raceId 1001.
        click(performances, 3)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val race = shadowOf(horse).nextStartedActivity
        assertEquals(RaceResultsActivity::class.java.name, race.component!!.className)
        assertEquals("1001", race.getStringExtra("raceId"))

        // The breeder name on the card is clickable and starts the breeder chart.
        card.findViewById<View>(R.id.horse_breeder).performClick()
        val breeder = open(BreederChartActivity::class.java, shadowOf(horse).nextStartedActivity)
        val horses = list(breeder)
        // Eight positions are expected; row 7 is the horse the test came from, and clicking it
        // sends horseId 501 back.
        waitUntil { horses.adapter.count == 8 }
        assertEquals("Haras Santa Elena", text(header(horses, 0), R.id.breeder_name))
        assertEquals("Viento Sur", text(row(horses, 7), R.id.list_item_horse))
        click(horses, 7)
        assertEquals("501", shadowOf(breeder).nextStartedActivity.getStringExtra("horseId"))
    }

    @Test
    fun olderBreederCardListsTheBreedersHorses() {
        backend()
        // This older screen takes the breeder id directly from the extra, with no search first.
        val horses = list(open(BreederCardActivity::class.java, Intent().putExtra("breederId", "231")))
        // The test waits for laid-out children here because the first child is read directly and
        // must show both the header title and the first horse.
        waitUntil { horses.wrappedList.childCount > 0 }
        val first = horses.wrappedList.getChildAt(0)
        assertEquals(listOf("PARTICIPACIONES", "Bruma Alta"), listOf(R.id.text_header, R.id.list_item_horse).map { text(first, it) })
        val second = row(horses, 1)
        // Columns in order are name, country (empty here), runs 2, wins 0 and thirds 1.
        assertEquals(listOf("Duna Dorada", "", "2", "0", "1"),
            listOf(R.id.list_item_horse, R.id.list_item_horse_country, R.id.list_item_runs, R.id.list_item_wons, R.id.list_item_thirds).map { text(second, it) })
    }

    @Test
    fun jockeyCardPagesItsPerformancesWithMore() {
        val server = backend()
        val performances = list(open(JockeyChartActivity::class.java, fromSearch("Suárez")))
        // Ten rows make the first page; adapter position 10 of the wrapped list is the extra row
        // past them that asks for more.
        waitUntil { performances.adapter.count == 10 }
        val card = header(performances, 0)
        assertEquals(listOf("Pablo Suárez", "6", "5"), listOf(R.id.jockey_name, R.id.jockey_racerun, R.id.jockey_wons).map { text(card, it) })
        // The photo loads separately from the card data, so it gets its own wait.
        waitUntil { card.findViewById<ImageView>(R.id.jockey_photo).drawable != null }

        performances.wrappedList.adapter.getView(10, null, performances.wrappedList).performClick()
        waitUntil { performances.adapter.count == 13 }
        // The second page asks from item 10, right after the ten rows already shown; the count
        // reaching 13 means three more rows came back.
        assertEquals(10, server.lastRequest("GetActorRaceParticipants")!!.int("pagingInfo.StartItem"))
        assertEquals(0, performances.wrappedList.footerViewsCount)
    }

    @Test
    fun followAsksGuestsToLogInAndTogglesTheUsersFollow() {
        val server = backend()
        val horse = Intent().putExtra("horseId", "501")
        // Without a session the button shows the follow icon, and clicking it only raises the
        // log-in prompt.
        val guestButton = open(HorseChartActivity::class.java, horse).findViewById<ImageView>(R.id.horse_follow)
        assertEquals(R.drawable.seguir, shadowOf(guestButton.drawable).createdFromResId)
        guestButton.performClick()
        assertEquals("Esta acción requiere de un usuario registrado. ¿Ingresar a Maroñas Móvil?",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // What the app's login writes for the seed's native user, who follows this horse.
        AuthHelper.sessionOpen = true
        AuthHelper.loginName = "user@test.com"
        AuthHelper.email = "user@test.com"
        // userId 42 must match the subscription that follows() looks for in the store.
        AuthHelper.userId = 42
        AuthHelper.deviceId = "dispositivo-semilla-1"
        val button = open(HorseChartActivity::class.java, horse).findViewById<ImageView>(R.id.horse_follow)
        fun shows(icon: Int) = button.drawable != null && shadowOf(button.drawable).createdFromResId == icon
        // This reads the backend store directly: a subscription by user 42 with followType "1" and
        // followData "501" means the user follows this horse.
        fun follows() = server.store.subscriptions.any { it.userId == 42 && it.followType == "1" && it.followData == "501" }
        // noseguir shows while the user follows. Each click flips the icon, and the store is
        // checked after each flip so the server state is confirmed as well as the screen.
        waitUntil { shows(R.drawable.noseguir) }
        button.performClick()
        waitUntil { shows(R.drawable.seguir) }
        assertTrue(!follows())
        button.performClick()
        waitUntil { shows(R.drawable.noseguir) }
        assertTrue(follows())
    }
}
