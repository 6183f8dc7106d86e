/*
 * Covers the betting features: the Dashboard's bet tile, the screen that links a betting account
 * to the logged-in user, and an older screen that fills three spinners in cascade. Tests start the
 * backend and change its store with withStore when a case needs a linked account. They then act on
 * the screen and read the next started intent, the latest toast or dialog, or the requests the
 * backend recorded. account() writes the session into the static AuthHelper fields before the
 * register screen is built, so the screen opens as that user.
 */
package com.rallelor.hrumobile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.rallelor.hrumobile.L1_ClientLayer.Activity.BetsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.BetsRegisterActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.helpers.AuthHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BetsTest {
    /**
     * This is the address expected when no account is linked, compared with the whole intent data
     * string.
     */
    private val home = "http://www.betting.example"

    @Test
    fun betTileOpensTheBettingHomeWithoutAnAssociatedAccountAndTheTokenLoginWithOne() {
        val server = backend()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Each call clicks the tile again and returns the URL of the ACTION_VIEW intent it
        // started, so the same Dashboard can be checked before and after the store changes.
        fun opened(): String {
            dashboard.BetOnClick(null)
            val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            return view.dataString!!
        }
        assertEquals(home, opened())
        // With only the email set, the tile asks the backend for an associated account by that
        // login name; with none linked, the home page still opens.
        AuthHelper.email = "user@test.com"
        assertEquals(home, opened())
        assertEquals("user@test.com", server.lastRequest("GetAssociatedBetAccount")!!.str("loginName"))

        // Linking the first account to user 42 makes the next click log in with a token. The URL
        // then ends in molTkn followed by 32 lowercase hex characters.
        server.withStore { it.betAccounts[0].linkedUser = 42 }
        val url = opened()
        // The URL is passed as the assert message, so a failed match shows what was opened.
        assertTrue(url, url.matches(Regex("https://betting\\.example/Account/LogOnApp/\\?molTkn=[0-9a-f]{32}")))
        assertEquals("apostador1", server.lastRequest("RequestBetLogin")!!.str("betCredentials.BetUserName"))
    }

    private fun account(): BetsRegisterActivity {
        AuthHelper.sessionOpen = true
        AuthHelper.email = "user@test.com"
        return Robolectric.buildActivity(BetsRegisterActivity::class.java).setup().get()
    }

    /**
     * Values map to the five fields by position: user, password, repeated password, account
     * number, PIN. Passing fewer than five values throws.
     */
    private fun fill(screen: Activity, vararg values: String) =
        listOf(R.id.register_bet_user, R.id.register_bet_password, R.id.register_bet_repassword, R.id.register_bet_account_no, R.id.register_bet_pin_no)
            .forEachIndexed { i, id -> screen.findViewById<TextView>(id).text = values[i] }

    /**
     * Toasts come after the screen's work completes, so the helper waits for the exact latest text
     * instead of asserting at once.
     */
    private fun toast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun associatingAnAccountInUseIsRefusedThenForced() {
        val server = backend()
        // Linking the account to another user (43) puts it in use, which leads to the refusal
        // dialog below.
        server.withStore { it.betAccounts[0].linkedUser = 43 }
        val screen = account()
        val title = screen.findViewById<TextView>(R.id.bet_register_list_title)
        assertEquals(screen.getString(R.string.bets_config_title_associate), title.text.toString())
        // Submitting the empty form gives the fill-in toast.
        screen.OnClickButton(null)
        toast("Debe completar los campos para poder asociar la cuenta")
        // The password and its repetition differ, giving the mismatch toast.
        fill(screen, "apostador1", "Apuesta2024", "Apuesta2025", "100200", "4321")
        screen.OnClickButton(null)
        toast("La contraseña y su repetición no coinciden. Por favor verifique.")

        fill(screen, "apostador1", "Apuesta2024", "Apuesta2024", "100200", "4321")
        screen.OnClickButton(null)
        waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "Cuenta en uso" }
        // The first attempt is sent with force "false". The dialog's positive button resends it
        // with force "true", after which the account belongs to user 42.
        assertEquals("false", server.lastRequest("AssociateBetAccount")!!.str("force"))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        toast("Se asoció la cuenta con éxito")
        assertEquals("true", server.lastRequest("AssociateBetAccount")!!.str("force"))
        assertEquals(42, server.store.betAccounts[0].linkedUser)
        // On success the screen stores hasBetAccount in the AndroidSSO_data preferences and
        // switches from associate to update mode, showing the dissociate button.
        assertTrue(screen.getSharedPreferences("AndroidSSO_data", 0).getBoolean("hasBetAccount", false))
        assertEquals(screen.getString(R.string.bets_config_title_update), title.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bet_register_dissociate_account).visibility)
    }

    @Test
    fun anAssociatedAccountIsShownUpdatedAndDissociated() {
        val server = backend()
        server.withStore { it.betAccounts[0].linkedUser = 42 }
        // The preference is set before the screen opens, so the screen starts in update mode and
        // loads the linked account into its fields.
        RuntimeEnvironment.getApplication().getSharedPreferences("AndroidSSO_data", 0).edit().putBoolean("hasBetAccount", true).commit()
        val screen = account()
        val user = screen.findViewById<TextView>(R.id.register_bet_user)
        // The fields are filled after start, hence the wait on the user name.
        waitUntil { user.text.toString() == "apostador1" }
        assertEquals("4321", screen.findViewById<TextView>(R.id.register_bet_pin_no).text.toString())

        screen.OnClickButton(null)
        toast("Cuenta actualizada con éxito")
        // Dissociating needs the confirm dialog's positive button. Afterwards the store has no
        // linked user and the form is back in associate mode with an empty user field.
        screen.DissociateOnClickButton(null)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        toast("Cuenta desasociada con éxito")
        assertNull(server.store.betAccounts[0].linkedUser)
        assertEquals("", user.text.toString())
        assertEquals(screen.getString(R.string.bets_config_title_associate), screen.findViewById<TextView>(R.id.bet_register_list_title).text.toString())
    }

    @Test
    fun olderBetsScreenListsPublishedMeetingsAheadThenTheirRacesThenTheChosenRacesHorsesOnce() {
        val server = backend()
        // The spinners cascade: meetings, then the races of the first meeting, then the horses of
        // the selected race.
        val bets = Robolectric.buildActivity(BetsActivity::class.java).setup().get()
        val (meetings, races, horses) = listOf(R.id.SpinnerReunion, R.id.SpinnerCarrera, R.id.SpinnerEquino).map { bets.findViewById<Spinner>(it) }
        assertEquals("Ganador", bets.findViewById<RadioButton>(R.id.radioGanador).text.toString())
        // The horses spinner starts with a placeholder adapter; a new adapter object means the
        // chain of loads has reached the horses.
        val placeholders = horses.adapter
        waitUntil { horses.adapter !== placeholders }
        // The expected meetings are the published days after today, in store order; the first one
        // drives the race and horse lists.
        val ahead = server.store.racingDays.values.filter { it.published && it.date > LocalDate.now() }
        assertEquals(ahead.size, meetings.adapter.count)
        assertTrue(meetings.adapter.getItem(0).toString().startsWith(server.store.tracks[ahead[0].track]!!.name + " - "))
        // Race labels read "number name", sorted by number.
        val expected = server.store.races.values.filter { it.day.id == ahead[0].id }.sortedBy { it.number }.map { "${it.number} ${it.name}" }
        fun shown(s: Spinner) = (0 until s.adapter.count).map { s.adapter.getItem(it) }
        assertEquals(expected, shown(races))
        // A coupled entry such as 1A gets its own label after #1; each label is "#number name (J:
        // ..., C: ...)".
        assertEquals(listOf("#1 Viento Sur (J: Pablo Suárez, C: Jorge Méndez)", "#1A Brisa Marina (J: Lucía Cabrera, C: Ana Laura Pintos)",
            "#2 Río Manso (J: Diego Ferreira, C: Ana Laura Pintos)", "#3 Canto Rodado (J: Martín Acosta, C: Raúl Sosa)"), shown(horses))
        // The horses request carries the track of the first meeting ahead.
        assertEquals(ahead[0].track, server.lastRequest("GetProgramRaceParticipants")!!.int("raceTrackId"))
        assertNotEquals(ActivityHelper.TOAST_MESSAGE_NoInformation, ShadowToast.getTextOfLatestToast())

        // Idling the main looper for about a second must add no participant requests, so the load
        // does not repeat once the horses are shown.
        val asked = server.requestsTo("GetProgramRaceParticipants").size
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(asked, server.requestsTo("GetProgramRaceParticipants").size)

        val firstRaceHorses = horses.adapter
        // Selecting the third race replaces the horses adapter with that race's runners.
        races.setSelection(2)
        waitUntil { horses.adapter !== firstRaceHorses }
        assertEquals(listOf("#1 Trueno Azul (J: Pablo Suárez, C: Jorge Méndez)", "#2 Faro Norte (J: Diego Ferreira, C: Ana Laura Pintos)",
            "#3 Sol de Otoño (J: Martín Acosta, C: Jorge Méndez)", "#4 Duna Dorada (J: Lucía Cabrera, C: Jorge Méndez)"), shown(horses))
    }
}
