/*
 * Drives the actor search screen under Robolectric against the local test backend from backend().
 * In one pass it checks the three-character minimum, paging of twelve results with a "show more"
 * footer, the empty-result message, and that tapping a result opens the trainer card with its id.
 * Every search goes through the local find helper, which waits for a new adapter object, so each
 * step assumes the screen sets a fresh adapter when a search completes.
 */
package com.rallelor.hrumobile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

@RunWith(RobolectricTestRunner::class)
class SearchActorsTest {
    @Test
    fun searchNeedsThreeCharactersAndPagesTwelveAtATime() {
        // backend() resets the seed and empties the request record, which the requestsTo and
        // lastRequest checks rely on.
        val server = backend()
        val search = Robolectric.buildActivity(SearchActorsActivity::class.java).setup().get()
        val input = search.findViewById<EditText>(R.id.search_input_text)
        val results = search.findViewById<StickyListHeadersListView>(R.id.results_listview)
        // Remembers the current adapter and waits for a different instance. A repeated search for
        // the same text leaves the count unchanged, so a count-based wait could pass before the
        // reply arrives.
        fun find(name: String) {
            val before = results.adapter
            input.setText(name)
            search.doSearch(null)
            // The identity check (!==) is what makes a repeated search wait as well; waitUntil
            // fails with "timed out" after 10 s.
            waitUntil { results.adapter != null && results.adapter !== before }
        }

        // Two characters are expected to be refused before any call, which the toast text and the
        // empty SearchParticipants record confirm.
        input.setText("Re")
        search.doSearch(null)
        assertEquals("Debe ingresar al menos 3 caracteres para realizar una busqueda, por favor verifique", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requestsTo("SearchParticipants").isEmpty())

        // 13 seeded names hold "lun": a first page of 12, then the 13th.
        find("Lun")
        // The footer reads shown/total, here 12 of 13.
        assertEquals(12, results.adapter.count)
        assertEquals("Mostrar más (12 de 13)", SearchActorsActivity.more!!.text.toString())
        find("Lun") // again, while the first search's footer is still attached
        // A second search must not stack another footer, so exactly one remains.
        assertEquals(1, results.wrappedList.footerViewsCount)
        // Clicking the footer loads the next page. StartItem 12 is the zero-based offset after the
        // first 12 rows, and once all 13 are shown the footer is expected to be gone.
        SearchActorsActivity.more!!.performClick()
        waitUntil { results.adapter.count == 13 }
        assertEquals(12, server.lastRequest("SearchParticipants")!!.int("pagingInfo.StartItem"))
        assertEquals(0, results.wrappedList.footerViewsCount)
        val empty = search.findViewById<TextView>(R.id.empty_message_label)
        assertEquals(View.GONE, empty.visibility)
        find("Zzq")
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No existen resultados para la búsqueda.", empty.text.toString())

        find("Pintos")
        // getView builds the row the adapter would show at position 0, so its type label can be
        // read without a layout pass.
        val row = results.adapter.getView(0, null, results.wrappedList)
        assertEquals("Cuidador, Criador", row.findViewById<TextView>(R.id.search_result_type).text.toString())
        results.wrappedList.performItemClick(row, 0, 0)
        // nextStartedActivity returns the intent the click started; trainerId is expected as the
        // String "213", not a number.
        val card = shadowOf(search).nextStartedActivity
        assertEquals(TrainerChartActivity::class.java.name, card.component!!.className)
        assertEquals("213", card.getStringExtra("trainerId"))
    }
}
