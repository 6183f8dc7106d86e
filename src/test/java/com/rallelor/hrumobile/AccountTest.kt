/*
 * Robolectric tests that drive the account screens (login, Facebook login, registration, recovery,
 * password and user-data changes, logout and configuration) against a BackendServer built fresh
 * for each test. Each test acts through clicks and typed text, then checks two things: what the
 * app shows (toasts, alert dialogs, the next started activity, AuthHelper's session fields) and
 * what the server recorded (requests by operation name and the users in its store). Server replies
 * come back off the test's flow, so checks wait with waitUntil on a condition before asserting.
 * The device token registered in start() is the ident that later device assertions look for.
 */
package com.rallelor.hrumobile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import backendstub.BackendServer
import com.facebook.login.LoginManager
import com.rallelor.hrumobile.AppConfigurationModule.view.AppConfigurationViewController
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ChangePasswordActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ChangeUserDataActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.LoginActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.MainActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationCenterActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RecoveryActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RegisterActivity
import com.rallelor.hrumobile.L2_ServiceLayer.FCMService
import com.rallelor.hrumobile.UserAccountModule.view.UserAccountViewController
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A new server for each test; its requests and store are read after each action.
     */
    private lateinit var server: BackendServer
    /**
     * The toast expected whenever the server refuses a login, for both email and Facebook
     * attempts.
     */
    private val serverError = "Se ha producido un error de conexión con el servidor"

    @Before
    fun start() {
        server = backend()
        // Registers the device token first, because login requires a registered device;
        // loginChecksRefuseInputInOrder clears it to reach that refusal.
        Robolectric.setupService(FCMService::class.java).onNewToken("dispositivo-prueba")
    }

    @After
    fun end() {
        // Clears any account a test set on LoginManager so that later Facebook clicks do not reuse
        // it.
        LoginManager.getInstance().setAccount(null)
    }

    /**
     * Runs pending main-looper tasks, such as dialog button callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks the view, takes the intent it started and checks its target is T, then builds T from
     * that intent through setup. nextStartedActivity consumes the intent, so it cannot be read a
     * second time.
     */
    private inline fun <reified T : Activity> open(from: Activity, click: View): T {
        click.performClick()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Returns the first view whose text matches; first() throws if none does.
     */
    private fun Activity.withText(text: String): View =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The login screen is reached the way a user reaches it, through the Dashboard's login image.
     */
    private fun loginScreen(): UserLoginViewController {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        return open(dashboard, dashboard.findViewById(R.id.login_image))
    }

    /** Logs in through the login screen; returns it once it has answered. */
    private fun logIn(password: String = "password123"): UserLoginViewController {
        val login = loginScreen()
        login.type(R.id.login_field, "user@test.com")
        login.type(R.id.password_field, password)
        login.findViewById<View>(R.id.login_button).performClick()
        // Waits for either outcome: a toast means a refusal, and a started activity means success.
        // peek leaves the intent in place for the caller to read.
        waitUntil { ShadowToast.shownToastCount() > 0 || shadowOf(login).peekNextStartedActivity() != null }
        return login
    }

    /** A user who already did the first configuration logs in and opens the configuration from the Dashboard. */
    private fun configuration(): AppConfigurationViewController {
        AuthHelper.setFirstConfig("user@test.com", true)
        // The Dashboard is built from the intent the login screen started, so it opens as the
        // login left it.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(logIn()).nextStartedActivity).setup().get()
        return open(dashboard, dashboard.findViewById(R.id.btn_eight))
    }

    /**
     * The safe call yields null while no alert dialog exists, so waiting starts before the dialog
     * appears.
     */
    private fun awaitDialog(message: String) =
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == message }

    @Test
    fun emailLoginOpensTheDashboardLoggedIn() {
        AuthHelper.setFirstConfig("user@test.com", true) // a returning user: the Dashboard stays open
        val login = logIn()
        assertEquals(DashboardActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(AuthHelper.sessionOpen)
        assertEquals(42, AuthHelper.userId)
        // Email login sends userType 1 here, while Facebook login sends 6 further down.
        val device = server.lastRequest("SetDeviceRegistration")!!
        assertEquals("user@test.com", device.str("userVars.FullName"))
        assertEquals(1, server.lastRequest("UserAuthentication")!!.int("userType"))
        assertTrue(server.store.userByLogin("user@test.com")!!.devices.any { it.ident == "dispositivo-prueba" })

        // A freshly built Dashboard reads the stored session, so it shows the logout label and the
        // notifications icon.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        assertEquals("SALIR", dashboard.findViewById<TextView>(R.id.loginText).text.toString())
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.notifications_image).visibility)
        assertFalse(dashboard.isFinishing)
    }

    @Test
    fun loginChecksRefuseInputInOrder() {
        // With no device id, every input check passes and the attempt stops at the
        // device-registration refusal at the end.
        AuthHelper.deviceId = ""
        val login = loginScreen()
        val connectivity = login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        fun attempt(email: String, password: String): String? {
            login.type(R.id.login_field, email)
            login.type(R.id.password_field, password)
            login.findViewById<View>(R.id.login_button).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // Each attempt breaks exactly one rule, in order: blank email (a single space counts),
        // empty password, email without a domain suffix, 7-character password against a minimum of
        // 8, no network, and no device registration.
        assertEquals("No ha ingresado el E-Mail. Por favor verifique.", attempt(" ", "password123"))
        assertEquals("No ha ingresado la contraseña. Por favor verifique.", attempt("user@test.com", ""))
        assertEquals("El E-Mail que ha ingresado es incorrecto. Por favor verifique.", attempt("user@test", "password123"))
        assertEquals("La contraseña debe tener un mínimo de 8 caracteres. Por favor verifique.", attempt("user@test.com", "pass123"))
        // A null active network stands for being offline; it is restored next so that only the
        // device check remains to fail.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals("No hay conexión a internet", attempt("user@test.com", "password123"))
        shadowOf(connectivity).setActiveNetworkInfo(network)
        assertEquals("No se registro correctamente el GCM intente nuevamente.", attempt("user@test.com", "password123"))
        // None of the refused attempts reached the server's device registration.
        assertTrue(server.requestsTo("SetDeviceRegistration").isEmpty())
    }

    @Test
    fun refusedLoginsLeaveTheSessionClosed() {
        // A wrong password gets past every local check, so the refusal comes from the server.
        val login = logIn("password999")
        assertEquals(serverError, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(AuthHelper.sessionOpen)

        // Facebook: registration and device pass, the locked account's authentication answers Success:false.
        server.withStore { it.userByLogin("facebook.com/123")!!.locked = true }
        LoginManager.getInstance().setAccount(LoginManager.Account("123", "Carlos Pereira", "carlos@test.com", "male", "11/20/1985", "fb-token"))
        val fb = loginScreen()
        fb.findViewById<View>(R.id.fb_login_button).performClick()
        // The count reaches 2 because the email attempt above already made the first
        // authentication request and showed the first toast.
        waitUntil { server.requestsTo("UserAuthentication").size == 2 && ShadowToast.shownToastCount() == 2 }
        assertEquals(serverError, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(fb).nextStartedActivity)
        assertFalse(AuthHelper.sessionOpen)
    }

    @Test
    fun olderLoginScreenReportsAWrongPassword() {
        // The older login screen is driven directly through loginOnClick; the view argument is not
        // used for any input.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.login_field, "user@test.com")
        login.type(R.id.password_field, "password999")
        login.loginOnClick(login.findViewById(R.id.login_field))
        // This screen shows its own message for a wrong password, not the server-error text used
        // by the newer screen.
        waitUntil { server.requestsTo("UserAuthentication").isNotEmpty() && ShadowToast.shownToastCount() == 1 }
        assertEquals("Usuario o contraseña inválidos", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun facebookLoginRegistersAndOpensTheDashboard() {
        // The birth date arrives month first, so "07/23/1990" is stored as 23 July 1990.
        LoginManager.getInstance().setAccount(LoginManager.Account("555", "Luis Gómez", "luis@test.com", "male", "07/23/1990", "fb-token"))
        val login = loginScreen()
        login.findViewById<View>(R.id.fb_login_button).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // Facebook users register with registrationType "1" and are stored under the login
        // "facebook.com/" followed by their account id.
        assertEquals("1", server.lastRequest("SetUserRegistration")!!.str("registrationType"))
        assertEquals(6, server.lastRequest("UserAuthentication")!!.int("userType"))
        val user = server.store.userByLogin("facebook.com/555")!!
        assertEquals(LocalDate.of(1990, 7, 23), user.birthDate)
        assertTrue(user.isMale && user.devices.any { it.ident == "dispositivo-prueba" })
        assertTrue(AuthHelper.sessionOpen && AuthHelper.isFacebookUser)
        assertEquals(user.id, AuthHelper.userId)
    }

    @Test
    fun registerFromTheLoginScreen() {
        val login = loginScreen()
        val register = open<RegisterActivity>(login, login.withText("Registrarse"))
        register.type(R.id.register_email, "nuevo@test.com")
        register.type(R.id.register_password, "clave1234")
        register.type(R.id.register_repassword, "clave1234")
        register.findViewById<View>(R.id.register_born_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // updateDate takes a 0-based month, so (1990, 2, 5) is 5 March: the field shows it day
        // first as "05/03/1990", and the server stores 1990-03-05.
        assertEquals("05/03/1990", register.findViewById<TextView>(R.id.register_born_date).text.toString())
        register.findViewById<View>(R.id.radioMale).performClick()
        register.withText("Guardar").performClick()
        // Saving finishes the register screen once the server has answered, after which the
        // Dashboard has been started.
        waitUntil { register.isFinishing }

        assertEquals(DashboardActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        val user = server.store.userByLogin("nuevo@test.com")!!
        assertEquals(LocalDate.of(1990, 3, 5), user.birthDate)
        assertTrue(user.isMale && user.password == "clave1234" && user.devices.any { it.ident == "dispositivo-prueba" })
        assertTrue(AuthHelper.sessionOpen)
        assertEquals("nuevo@test.com", AuthHelper.email)
        // Registration finishes without a result; the login screen receives it.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
    }

    @Test
    fun recoverThePasswordByEmail() {
        val login = loginScreen()
        val recovery = open<RecoveryActivity>(login, login.findViewById(R.id.recovery_text))
        // A malformed address is refused locally with a toast and no mail is sent, so the single
        // mail asserted below comes from the second try.
        recovery.type(R.id.recovery_email_field, "user@test")
        recovery.withText("Enviar").performClick()
        assertEquals("Ingrese un e-mail en el formato correcto!", ShadowToast.getTextOfLatestToast())
        recovery.type(R.id.recovery_email_field, "user@test.com")
        recovery.withText("Enviar").performClick()
        awaitDialog("¡Correo enviado con éxito!")
        assertEquals("user@test.com", server.store.sentMails.single().to)
        // Recovery replaces the stored password, so the original one no longer matches.
        assertFalse(server.store.userByLogin("user@test.com")!!.password == "password123")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle runs the OK button's callback, which finishes the recovery screen.
        idle()
        assertTrue(recovery.isFinishing)
    }

    @Test
    fun changeThePasswordRefusingAWrongCurrentOne() {
        val config = configuration()
        val screen = open<ChangePasswordActivity>(config, config.findViewById(R.id.PasswordChangeLayout))
        fun send(current: String) {
            screen.type(R.id.password_old, current)
            screen.type(R.id.password_new, "nuevaClave1")
            screen.type(R.id.password_new_repeat, "nuevaClave1")
            screen.withText("Enviar").performClick()
        }
        // A wrong current password is refused with a toast and leaves the stored password as it
        // was; the second send uses the right one.
        send("password999")
        waitUntil { ShadowToast.getTextOfLatestToast() == "La contraseña anterior no es correcta!" }
        assertEquals("password123", server.store.userByLogin("user@test.com")!!.password)
        send("password123")
        awaitDialog("Contraseña cambiada con exito!")
        assertEquals("nuevaClave1", server.store.userByLogin("user@test.com")!!.password)
    }

    @Test
    fun seeAndChangeOwnUserData() {
        val config = configuration()
        val screen = open<UserAccountViewController>(config, config.findViewById(R.id.UserDataLayout))
        val name = screen.findViewById<EditText>(R.id.fullnameText)
        // The form fills in only after the user's data arrives, so the wait comes before any field
        // is read.
        waitUntil { name.text.toString() == "Ana Rodríguez" }
        val sex = screen.findViewById<Spinner>(R.id.sexSpinner)
        assertEquals("Femenino", sex.selectedItem)
        // This screen writes day and month without padding, unlike the register screen's
        // "05/03/1990".
        assertEquals("5/3/1990", screen.findViewById<TextView>(R.id.birthDateText).text.toString())
        assertEquals("user@test.com", screen.findViewById<EditText>(R.id.emailText).text.toString())

        name.setText("Ana María Rodríguez")
        // Position 0 saves the user as male, as asserted below.
        sex.setSelection(0)
        screen.findViewById<View>(R.id.change_user_data_save).performClick()
        awaitDialog("Información actualizada con exito!")
        val user = server.store.userByLogin("user@test.com")!!
        assertEquals("Ana María Rodríguez", user.fullName)
        assertTrue(user.isMale)
        assertEquals(LocalDate.of(1990, 3, 5), user.birthDate)
    }

    @Test
    fun olderUserDataScreenShowsTheUserSignedInThroughTheLoginScreen() {
        logIn()
        // The older user-data screen picks up the login made through the newer login screen and
        // asks the server for that user.
        val screen = Robolectric.buildActivity(ChangeUserDataActivity::class.java).setup().get()
        waitUntil { server.lastRequest("GetUser") != null }
        assertEquals("user@test.com", server.lastRequest("GetUser")!!.str("mobileUser.LoginName"))
        assertEquals("user@test.com", screen.findViewById<TextView>(R.id.emailText).text.toString())
        val name = screen.findViewById<TextView>(R.id.fullnameText)
        waitUntil { name.text.toString() == "Ana Rodríguez" }
    }

    @Test
    fun logOutFromTheDashboard() {
        AuthHelper.setFirstConfig("user@test.com", true)
        logIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.loginText).performClick()
        // Logging out asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { dashboard.isFinishing }
        assertEquals(UserLoginViewController::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertEquals("user@test.com", server.lastRequest("Logout")!!.loginName)
        assertTrue(server.store.sessions.none { it.loginName == "user@test.com" })
        assertFalse(AuthHelper.sessionOpen)
        // Logout clears the email but keeps the device id, so the device stays registered for the
        // next login.
        assertEquals("", AuthHelper.email)
        assertEquals("dispositivo-prueba", AuthHelper.deviceId)
    }

    @Test
    fun configurationOpensTheAccountScreensAndTheTermsReadOnly() {
        val config = configuration()
        // Hidden for an ordinary user; the super-user test below shows it once the user has an
        // externalId.
        assertEquals(View.GONE, config.findViewById<View>(R.id.spinnerServiceRootUrl).visibility)
        // Clicks the row that contains the label and returns the class of the screen it starts.
        fun opens(row: String) = (config.withText(row).parent as View).performClick().let { shadowOf(config).nextStartedActivity.component!!.className }
        assertEquals(ChangePasswordActivity::class.java.name, opens("Cambiar contraseña"))
        assertEquals(UserAccountViewController::class.java.name, opens("Mis datos"))
        assertEquals(NotificationCenterActivity::class.java.name, opens("Configurar notificaciones"))
        // From configuration the terms open read-only: a single "Cerrar" button, the refusal
        // button hidden, and closing starts nothing.
        val terms = open<MainActivity>(config, config.withText("Términos y condiciones"))
        assertEquals("Cerrar", terms.findViewById<TextView>(R.id.btn_accept).text.toString())
        assertEquals(View.GONE, terms.findViewById<View>(R.id.btn_no_accept).visibility)
        terms.findViewById<View>(R.id.btn_accept).performClick()
        assertTrue(terms.isFinishing)
        assertNull(shadowOf(terms).nextStartedActivity)
    }

    @Test
    fun superUserChoosesTheServerAndTheTlsSwitch() {
        // Giving the user an externalId makes the server-choice spinner visible.
        server.withStore { it.userByLogin("user@test.com")!!.externalId = "ext-1" }
        val config = configuration()
        val spinner = config.findViewById<Spinner>(R.id.spinnerServiceRootUrl)
        assertEquals(View.VISIBLE, spinner.visibility)
        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Selecting position 1 and letting one second of looper time pass stores the second
        // backend URL as the root.
        assertEquals(config.getString(R.string.hru_backend_server_prod_green), AuthHelper.serverRootUrl())

        config.withText("Habilitar TLS").performClick()
        // The checkbox stores true right away, and a new configuration screen reads that value
        // back.
        assertEquals(true, AuthHelper.enableTls())
        // The stand-in speaks plain http: the new screen's own requests go to a closed port instead.
        AuthHelper.setServerRootUrl("127.0.0.1:1")
        val again = Robolectric.buildActivity(AppConfigurationViewController::class.java).setup().get()
        assertTrue(again.findViewById<CheckBox>(R.id.tlsEnableCheckbox).isChecked)
    }

    @Test
    fun configurationOpenedLoggedOutShowsTheAccountRowsAfterALogin() {
        // The controller is kept so that the test can drive the same screen through its lifecycle.
        val screen = Robolectric.buildActivity(AppConfigurationViewController::class.java).setup()
        assertEquals(View.GONE, screen.get().findViewById<View>(R.id.UserDataLayout).visibility)
        screen.pause().stop()
        AuthHelper.setFirstConfig("user@test.com", true)
        logIn()
        // Returning to the screen after the login shows the account rows, so the screen refreshes
        // them when it comes back.
        screen.restart().start().resume()
        for (id in listOf(R.id.UserDataLayout, R.id.notificationsChangeLayout, R.id.PasswordChangeLayout))
            assertEquals(View.VISIBLE, screen.get().findViewById<View>(id).visibility)
    }

    @Test
    fun userDataWithoutABirthDateKeepsNoneOnSave() {
        // A user with no birth date shows an empty field, and saving sends no date instead of
        // inventing one.
        server.withStore { it.userByLogin("user@test.com")!!.birthDate = null }
        val config = configuration()
        val screen = open<UserAccountViewController>(config, config.findViewById(R.id.UserDataLayout))
        waitUntil { screen.findViewById<EditText>(R.id.fullnameText).text.toString() == "Ana Rodríguez" }
        assertEquals("", screen.findViewById<TextView>(R.id.birthDateText).text.toString())
        screen.findViewById<View>(R.id.change_user_data_save).performClick()
        awaitDialog("Información actualizada con exito!")
        assertNull(server.store.userByLogin("user@test.com")!!.birthDate)
    }

    @Test
    fun legacySessionFlagOneMeansOpen() {
        // The session flag is stored as a string in "AndroidSSO_data": "1" means open and shows
        // SALIR, "0" means closed and shows INGRESAR.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AndroidSSO_data", 0)
        for ((flag, text) in listOf("1" to "SALIR", "0" to "INGRESAR")) {
            // commit writes synchronously, so the Dashboard built next already reads the new flag.
            prefs.edit().putString("session_open", flag).commit()
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            assertEquals(text, dashboard.findViewById<TextView>(R.id.loginText).text.toString())
        }
    }
}
