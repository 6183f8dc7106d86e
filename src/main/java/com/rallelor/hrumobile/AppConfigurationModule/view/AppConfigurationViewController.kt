/*
 * Drives the settings screen: it shows or hides each section based on login state and super-user
 * status, and offers a spinner of backend server roots whose selection is written to
 * Parameter.getInstance().serverRoot. It also keeps two TLS checkboxes in step with AuthHelper and
 * shows a notification badge. onCreate inflates the binding, registers the badge receiver, and
 * fills the spinner before selecting its item. reloadTable runs again on every start, restart and
 * resume, so visibility follows the current session. onDestroy unregisters the receiver, and the
 * remaining public methods are click handlers that open other activities or dialogs.
 */
package com.rallelor.hrumobile.AppConfigurationModule.view

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ActivityBase
import com.rallelor.hrumobile.L1_ClientLayer.Activity.AlarmReceiver
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ChangePasswordActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication
import com.rallelor.hrumobile.L1_ClientLayer.Activity.MainActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationCenterActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.WakeLocker
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Parameter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserAccountModule.view.UserAccountViewController
import com.rallelor.hrumobile.databinding.ActivityConfigurationBinding
import com.rallelor.hrumobile.helpers.AuthHelper
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class AppConfigurationViewController : ActivityBase() {

    companion object {
        /**
         * Intent action the badge receiver listens for; each broadcast with this action recounts
         * notifications and redraws the counter.
         */
        val DISPLAY_MESSAGE_ACTION: String = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }

    /**
     * Assigned at the start of onCreate; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ActivityConfigurationBinding

    /**
     * Shared preferences file name; developerDataClick reads the stored access token and its
     * expiry from it.
     */
    var FILENAME: String = "AndroidSSO_data"
    private var mPrefs: SharedPreferences? = null

    private var mTracker: Tracker? = null

    /**
     * Registered in onCreate and unregistered in onDestroy, so the badge can refresh while this
     * activity exists, even when it is not in front; a wake lock is held only for the update.
     */
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null count falls back to 0, so the badge shows "0" and the counter is hidden.
            val currentNotificationListCount = if (AuthHelper.notificationListSize() != null) AuthHelper.notificationListSize() else 0
            // The same string feeds both the launcher badge and the on-screen counter; a count of
            // 3 gives "3", a visible counter and a badge of 3.
            val badge = String.format(Locale.getDefault(), "%d", currentNotificationListCount)
            CommonUtilities.setBadgeCount(context, badge.toInt())
            view.notificationCounter.text = badge
            if (badge.compareTo("0") == 0) {
                // INVISIBLE rather than GONE keeps the counter's space in the layout.
                view.notificationCounter.visibility = View.INVISIBLE
            } else {
                view.notificationCounter.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }

    // add items into spinner dynamically
    fun addItemsOnSpinner() {
        // Entries are server root strings; selectItemOnSpinner finds the current root by matching
        // this text exactly, so serverRoot must equal one of these strings to be shown as
        // selected.
        val list = mutableListOf<String>()
        list.add(getString(R.string.hru_backend_server_prod))
        list.add(getString(R.string.hru_backend_server_prod_green))
        list.add(getString(R.string.hru_backend_server_stage))
        list.add(getString(R.string.hru_backend_server_test))
        list.add(getString(R.string.hru_backend_server_dev))
        list.add(getString(R.string.server_production_new_ip_value))
        list.add(getString(R.string.server_demo_ip_value))
        list.add(getString(R.string.server_development_ip_value))
        list.add(getString(R.string.server_development_ip_value_ssl))
        list.add(getString(R.string.local_development_ip_value))
        list.add(getString(R.string.local_development_ip_value_tls))

        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The adapter must be set before selectItemOnSpinner or onResume cast it to ArrayAdapter.
        view.spinnerServiceRootUrl.adapter = dataAdapter
    }

    fun selectItemOnSpinner() {
        val pos = (view.spinnerServiceRootUrl.adapter as ArrayAdapter<String>).getPosition(Parameter.getInstance().serverRoot)
        view.spinnerServiceRootUrl.setSelection(pos)
    }

    fun addListenerOnSpinnerItemSelection() {
        // After this runs, each selection, including setSelection from code, can write the chosen
        // string into the global serverRoot.
        view.spinnerServiceRootUrl.onItemSelectedListener = CustomOnItemSelectedListener()
    }

    public override fun insertAuditLog() {
        // Records an access entry named "Configuration" through the shared LogManager.
        LogManager.instance.sendAccessLogAsync("Configuration", null, null)
    }

    /**
     * Start, restart and resume all rebuild section visibility, so logging in or out on another
     * screen shows here on return.
     */
    override fun onStart() {
        super.onStart()
        reloadTable()
    }

    override fun onRestart() {
        super.onRestart()
        reloadTable()
    }

    override fun onResume() {
        super.onResume()
        reloadTable()

        // Resyncs the spinner to the current serverRoot each time the screen comes back to the
        // front.
        val pos = (view.spinnerServiceRootUrl.adapter as ArrayAdapter<String>).getPosition(Parameter.getInstance().serverRoot)
        view.spinnerServiceRootUrl.setSelection(pos)

        // A logged-in user gets the notifications icon and badge; otherwise only the login icon is
        // visible.
        if (CommonUtilities.isLoggedIn(applicationContext)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val currentNotificationListCount = if (AuthHelper.notificationListSize() != null) AuthHelper.notificationListSize() else 0
            val badge = String.format(Locale.getDefault(), "%d", currentNotificationListCount)
            CommonUtilities.setBadgeCount(applicationContext, badge.toInt())
            view.notificationCounter.text = badge
            if (badge.compareTo("0") == 0) {
                view.notificationCounter.visibility = View.INVISIBLE
            } else {
                view.notificationCounter.visibility = View.VISIBLE
            }
            view.notificationsImage.visibility = View.VISIBLE
            view.loginImage.visibility = View.GONE
        } else {
            view.notificationsImage.visibility = View.GONE
            view.loginImage.visibility = View.VISIBLE
        }
        mPrefs = Parameter.getInstance().globalContext!!.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE)
        var defaultTlsSettnig = Parameter.getInstance().globalContext!!.resources.getBoolean(R.bool.enableTLS)
        // A stored TLS choice from AuthHelper wins; when it is null, the enableTLS boolean
        // resource is the default.
        view.tlsEnableCheckbox.isChecked = if (AuthHelper.enableTls() != null) AuthHelper.enableTls()!! else defaultTlsSettnig

        defaultTlsSettnig = Parameter.getInstance().globalContext!!.resources.getBoolean(R.bool.verifyTLS)
        // Same fallback for verification, using the verifyTLS resource; only onResume sets this
        // checkbox.
        view.tlsVerifyCheckbox.isChecked = if (AuthHelper.verifyTls() != null) AuthHelper.verifyTls()!! else defaultTlsSettnig
    }

    override fun onDestroy() {
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the binding must exist before reloadTable, and addItemsOnSpinner must set
        // the adapter before selectItemOnSpinner casts it.
        view = ActivityConfigurationBinding.inflate(layoutInflater)

        setContentView(view.getRoot())
        reloadTable()
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        addItemsOnSpinner()
        addListenerOnSpinnerItemSelection()
        selectItemOnSpinner()
        var defaultTlsSettnig = Parameter.getInstance().globalContext!!.resources.getBoolean(R.bool.enableTLS)
        mPrefs = Parameter.getInstance().globalContext!!.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE)
        // Sets only the enable checkbox; the verify checkbox waits for onResume, which follows
        // onCreate.
        view.tlsEnableCheckbox.isChecked = if (AuthHelper.enableTls() != null) AuthHelper.enableTls()!! else defaultTlsSettnig

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        // The cast requires the app's Application class to be HRUApplication, otherwise it throws
        // ClassCastException.
        mTracker = application.defaultTracker

        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Configuración")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        // isStreamingVisible comes from ActivityBase; here it can only show the streaming image,
        // never hide it.
        if (isStreamingVisible) {
            view.imageStreaming.visibility = View.VISIBLE
        }

    }

    /**
     * Sets visibility in three cases. A logged-out user sees only the login section. A logged-in
     * user who is not a super user gets the account sections without the server spinner, developer
     * data, test notification or TLS rows. A super user also sees those tools.
     */
    fun reloadTable() {
        val loginState = CommonUtilities.isLoggedIn(applicationContext)
        if (loginState) {
            view.loginLayout.visibility = View.GONE

            if (!AuthHelper.isSuperUser()) {
                view.spinnerServiceRootUrl.visibility = View.GONE
                view.spinnerLayout.visibility = View.GONE
                view.spinnerView.visibility = View.GONE
                view.spinnerTextLayout.visibility = View.GONE
                view.developerDataLayout.visibility = View.GONE
                view.testNotificationLayout.visibility = View.GONE
                view.tlsEnableLayout.visibility = View.GONE
                view.tlsVerifyLayout.visibility = View.GONE
            } else {
                view.developerDataLayout.visibility = View.VISIBLE
                view.spinnerServiceRootUrl.visibility = View.VISIBLE
                view.spinnerLayout.visibility = View.VISIBLE
                view.spinnerView.visibility = View.VISIBLE
                view.spinnerTextLayout.visibility = View.VISIBLE
                view.testNotificationLayout.visibility = View.VISIBLE
                view.tlsEnableLayout.visibility = View.VISIBLE
                view.tlsVerifyLayout.visibility = View.VISIBLE
            }
            view.notificationsImage.visibility = View.VISIBLE
            view.UserDataLayout.visibility = View.VISIBLE
            view.notificationsChangeLayout.visibility = View.VISIBLE
            view.PasswordChangeLayout.visibility = View.VISIBLE

            // When CommonUtilities.isFacebookUser returns true, the password row is hidden again
            // and the profile button is relabelled for viewing.
            if (CommonUtilities.isFacebookUser(applicationContext)) {
                view.PasswordChangeLayout.visibility = View.GONE
                view.editProfileText.text = "VER PERFIL"
            }
        } else {
            view.loginLayout.visibility = View.VISIBLE
            view.spinnerServiceRootUrl.visibility = View.GONE
            view.spinnerLayout.visibility = View.GONE
            view.spinnerView.visibility = View.GONE
            view.spinnerTextLayout.visibility = View.GONE
            view.developerDataLayout.visibility = View.GONE
            view.testNotificationLayout.visibility = View.GONE
            view.notificationsChangeLayout.visibility = View.GONE
            view.PasswordChangeLayout.visibility = View.GONE
            view.UserDataLayout.visibility = View.GONE
            view.notificationsImage.visibility = View.GONE
            view.tlsEnableLayout.visibility = View.GONE
            view.tlsVerifyLayout.visibility = View.GONE
        }
    }

    /**
     * Schedules one broadcast to AlarmReceiver five seconds from now; a tap at hh:mm:00 fires at
     * hh:mm:05. RTC uses wall-clock time and does not wake a sleeping device.
     */
    fun testNotifications(view: View) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.SECOND, 5)

        val intent1 = Intent(this, AlarmReceiver::class.java)
        // AlarmReceiver reads these "title" and "text" extras.
        intent1.putExtra("title", "Notificación de ejemplo")
        intent1.putExtra("text", "Notificación de ejemplo")
        val pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, 0)
        val manager = getSystemService(ALARM_SERVICE) as AlarmManager
        manager.set(AlarmManager.RTC, cal.timeInMillis, pendingIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.configuration, menu)
        return true
    }

    fun ChangePasswordOnClick(view: View) {
        startActivity(Intent(this, ChangePasswordActivity::class.java))
    }

    fun ChangeUserDataOnClick(view: View) {
        startActivity(Intent(this, UserAccountViewController::class.java))
    }

    /**
     * Builds a plain-text diagnostic dialog, one line per item: email, OS release, device name,
     * device ID, stored access token, expiry and session state.
     */
    fun developerDataClick(view: View) {
        val alertDialogBuilder = AlertDialog.Builder(view.context)
        alertDialogBuilder.setTitle("Datos Desarrollo.")
        mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        val user = "User: ".plus(AuthHelper.getEmail())
        val versionos = "Version OS: ".plus(Build.VERSION.RELEASE)
        val deviceN = "Dispositivo: ".plus(SessionHelper.deviceName)
        val deviceId = "DeviceId: ".plus(AuthHelper.deviceId)
        // A missing token prints as "null" because the default passed here is null.
        val accessToken = "Access Token: " + mPrefs!!.getString("access_token", null)
        // A missing expiry prints as 0.
        val sessionExpired = "AccessExpires: " + mPrefs!!.getLong("access_expires", 0)
        val sessionOpen = AuthHelper.getSessionOpen()
        alertDialogBuilder
                .setMessage(user + "\n" + versionos + " \n" + deviceN + " \n" + deviceId + " \n" + accessToken + "\n" + sessionExpired + "\n" + sessionOpen)
                .setCancelable(true)
                .setNegativeButton("Cerrar") { dialog, id -> dialog.cancel() }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    fun toggleSSLEnableCheckboxOnClick(view: View) {
        // The parameter named view hides the binding, so this.view reaches the checkbox; the
        // checkbox's new checked state is stored through AuthHelper.
        AuthHelper.setEnableTls(this.view.tlsEnableCheckbox.isChecked)
    }

    fun toggleTLSVerifyCheckboxOnClick(view: View) {
        AuthHelper.setVerifyTls(this.view.tlsVerifyCheckbox.isChecked)
    }

    fun AboutWhatOnClick(view: View) {
        val alertDialogBuilder = AlertDialog.Builder(view.context)
        alertDialogBuilder.setTitle("Acerca de")
        val dealerName = resources.getString(R.string.hru_sa_title)
        val appVersion = resources.getString(R.string.title_app_version)
        // The calendar uses the device's default time zone, so the printed day can differ between
        // zones for the same instant.
        val calendar = GregorianCalendar()
        // Build timestamp of this version
        calendar.time = Date(1717610863271L)
        // Calendar.MONTH is zero-based, hence the +1; the format pads nothing, so month index 2
        // prints as "3" and single-digit days print as one digit.
        val buildDate = String.format(Locale.US, "%d-%d-%d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        )
        alertDialogBuilder
                .setMessage(resources.getString(R.string.maronas_mobile) + "\n" + appVersion + " 2.6.25\nFecha versión: " + buildDate + "\n" + dealerName)
                .setCancelable(true)
                .setPositiveButton("Powered by \n Northwind Labs") { dialog, id ->
                    val url = resources.getString(R.string.xsistemas_web)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                .setNegativeButton("Cerrar \n") { dialog, id -> dialog.cancel() }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    fun TermsAndConditionsOnClick(view: View) {
        val intent: Intent?
        intent = Intent(this, MainActivity::class.java)
        // The extra tells MainActivity which screen launched it; the result comes back with
        // request code 1.
        intent.putExtra("MainActivity_back", "ConfigurationActivity")
        startActivityForResult(intent, 1)
    }

    fun ConfigNotificationsOnClick(view: View) {
        // Uses the same request code 1 as the terms screen.
        startActivityForResult(Intent(this, NotificationCenterActivity::class.java), 1)
    }

    override fun SearchOnClick(view: View?) {
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }

    /**
     * Runs the base home handling, then finishes this activity so it leaves the back stack.
     */
    override fun homeOnClick(view: View?) {
        super.homeOnClick(view)
        finish()
    }

    fun SetServerUrlOnClick(view: View) {
    }

    /**
     * Writes the selected entry's text into the global serverRoot on every selection.
     * onNothingSelected leaves the current value unchanged.
     */
    inner class CustomOnItemSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
            Parameter.getInstance().serverRoot = parent.getItemAtPosition(pos).toString()
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {
        }
    }
}
