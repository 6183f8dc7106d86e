/*
 * Runs the statistics screens under Robolectric against the local test backend, with its day set
 * by reset(date). One test reaches the list from the dashboard and reads a horse earnings ranking;
 * the other changes track, rank and year before reading a jockey effectiveness ranking. The choose
 * helper clicks an entry, builds the results activity from the intent that click produced, waits
 * for its adapter and returns the title followed by the first row's texts. The expected lists are
 * therefore compared position by position.
 */
package com.rallelor.hrumobile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.StatisticsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.StatisticsResultsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    /**
     * Taken from the real clock, as the screen's default year is expected to be. Both tests then
     * place the backend's day so that the seeded races fall in the year each one asserts.
     */
    private val year = LocalDate.now().year

    /** Chooses the statistic at [position] and returns the results screen's title and first row. */
    private fun choose(statistics: StatisticsActivity, position: Int, vararg ids: Int): List<String> {
        val list = statistics.findViewById<StickyListHeadersListView>(R.id.statistics_listview)
        // Passing the row view from getView gives the click listener a view, position and id, as a
        // real tap would.
        list.wrappedList.performItemClick(list.adapter.getView(position, null, list.wrappedList), position, position.toLong())
        // Robolectric records the started intent without launching it, so the results activity is
        // built here from that intent and receives the extras the statistics screen sent.
        val results = Robolectric.buildActivity(StatisticsResultsActivity::class.java, shadowOf(statistics).nextStartedActivity).setup().get()
        val rows = results.findViewById<StickyListHeadersListView>(R.id.statisticsresults_listview)
        // Only waits for an adapter to exist; getView(0) then assumes at least one row.
        waitUntil { rows.adapter != null }
        val first = rows.adapter.getView(0, null, rows.wrappedList)
        // Returns the title first, then one string per id in the order the ids were given.
        return listOf(results.findViewById<TextView>(R.id.statistics_list_title).text.toString()) +
            ids.map { first.findViewById<TextView>(it).text.toString() }
    }

    /**
     * Opens the statistics screen with an empty intent by default, or with the one the dashboard
     * started. It then idles the main looper so work posted during setup runs before any view is
     * read.
     */
    private fun open(intent: Intent = Intent()) = Robolectric.buildActivity(StatisticsActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun horseEarningsRankingFromTheDashboard() {
        backend().reset(LocalDate.of(year, 6, 15)) // every seeded race in this year
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Calls the dashboard's click handler directly with a null view; the intent it starts is
        // what open() receives.
        dashboard.StatisticsOnClick(null)
        val statistics = open(shadowOf(dashboard).nextStartedActivity)
        // The list is expected to offer 15 statistics, with position 0 being the horse earnings
        // ranking.
        assertEquals(15, statistics.findViewById<StickyListHeadersListView>(R.id.statistics_listview).adapter.count)
        assertEquals("$year", statistics.findViewById<TextView>(R.id.filters_statistics_year).text.toString())

        // At Maroñas Estrella Fugaz won the stake of 2.000.000 (60 %) and ran second for 300.000 (20 %).
        assertEquals(listOf("Maroñas - 01/01/$year hasta 31/12/$year", "1", "Estrella Fugaz", "\$1,260,000", "1", "1", "2", "50%"),
            choose(statistics, 0, R.id.list_item_statistics_horse_ammount_win_pos, R.id.list_item_statistics_horse_ammount_win_horse,
                R.id.list_item_statistics_horse_ammount_win_ammount, R.id.list_item_statistics_horse_ammount_win_cg,
                R.id.list_item_statistics_horse_ammount_win_cl, R.id.list_item_statistics_horse_ammount_win_cc,
                R.id.list_item_statistics_horse_ammount_win_efect))
    }

    @Test
    fun jockeyEffectivenessFollowsTheChosenTrackRankAndYear() {
        // reset returns the server itself, so the same value serves the lastRequest check at the
        // end.
        val server = backend().reset(LocalDate.of(year, 1, 3)) // the races of day -3 fall in last year
        val statistics = open()
        // Position 1 in each spinner picks its second entry. The expected title "Las Piedras" and
        // MaxRanking 40 rest on what those entries hold in the seed.
        statistics.findViewById<Spinner>(R.id.filters_statistics_spinner_hipodromos).setSelection(1)
        statistics.findViewById<Spinner>(R.id.filters_statistics_spinner_rank).setSelection(1)
        statistics.findViewById<View>(R.id.filters_statistics_year).performClick()
        // updateDate takes a zero-based month, so (year - 1, 0, 1) is 1 January of last year; only
        // its year is expected to reach the filter label.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year - 1, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the dialog's callback so the year label is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${year - 1}", statistics.findViewById<TextView>(R.id.filters_statistics_year).text.toString())

        // Las Piedras ran races 1004 and 1005 (a stake) on day -3; Pablo Suárez won both.
        assertEquals(listOf("Las Piedras - 01/01/${year - 1} hasta 31/12/${year - 1}", "1", "Pablo Suárez", "2", "1", "2", "100%"),
            choose(statistics, 3, R.id.list_item_statistics_jockey_percent_effectiveness_pos, R.id.list_item_statistics_jockey_percent_effectiveness_jockeys,
                R.id.list_item_statistics_jockey_percent_effectiveness_cg, R.id.list_item_statistics_jockey_percent_effectiveness_cl,
                R.id.list_item_statistics_jockey_percent_effectiveness_cc, R.id.list_item_statistics_jockey_percent_effectiveness_efect))
        // The statistics call is read back from the backend's request record, and the chosen rank
        // entry is expected to send MaxRanking 40.
        assertEquals(40, server.lastRequest("GetRacingStatistics")!!.int("statsParameters.MaxRanking"))
    }
}
