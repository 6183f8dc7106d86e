/*
 * Shows the signed-in user's profile (name, email, sex, birth date), lets users who are not
 * Facebook users edit and save it, and lets the user delete the account. onCreate inflates the
 * binding and registers a broadcast receiver that refreshes the notification badge. When a network
 * is up, it also fetches the profile through getUserAsync on an IO coroutine and fills the views
 * back on the main thread. The fields fullName, isMale, birthDate, emailValue and year/month/day
 * are shared state: the fetch fills them, the date picker and buttonOnClick overwrite them, and
 * updateUserAsync and deleteUserAsync read them when building requests. Each network helper wraps
 * its call in runCatching inside a Deferred, so callers await it on IO, switch to Main, and turn a
 * failed Result into a message.
 */
package com.rallelor.hrumobile.UserAccountModule.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.facebook.login.LoginManager
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ActivityBase
import com.rallelor.hrumobile.AppConfigurationModule.view.AppConfigurationViewController
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationListActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.WakeLocker
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultMobileUser
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.MobileUser
import com.rallelor.hrumobile.databinding.ActivityChangeUserDataBinding
import com.rallelor.hrumobile.helpers.AuthHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class UserAccountViewController : ActivityBase() {
    /**
     * Handle to the preferences file named by FILENAME, opened with mode 0 (MODE_PRIVATE); it is
     * reopened in onCreate, onResume and the receiver.
     */
    private var mPrefs: SharedPreferences? = null
    var FILENAME = "AndroidSSO_data"
    /**
     * Birth-date TextView taken from the binding in onCreate; showDate writes it and
     * updateUserAsync reads it back, so it must be set before either runs.
     */
    private var dateView: TextView? = null
    /**
     * Calendar state used to seed the date picker; month stays zero-based as Calendar returns it,
     * and callers add 1 only when passing it to showDate.
     */
    var calendar: Calendar? = null
    var year = 0
    var month = 0
    var day = 0
    var emailValue: String? = null
    var fullName: String? = null
    /**
     * Holds "Masculino"/"Femenino" after the profile fetch, but "true"/"false" after buttonOnClick
     * has run.
     */
    var isMale: String? = null
    /**
     * Holds d/M/yyyy text after the fetch, then a formatted timestamp or null after buttonOnClick;
     * updateUserAsync only tests it for null.
     */
    var birthDate: String? = null
    private var mTracker: Tracker? = null

    /**
     * Runs on every DISPLAY_MESSAGE_ACTION broadcast and repeats the badge refresh done in
     * onResume, holding a wake lock between acquire and release.
     */
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs =
                applicationContext.getSharedPreferences(this@UserAccountViewController.FILENAME, 0)
            // A null size from AuthHelper counts as zero, so the counter is hidden rather than
            // showing an empty value.
            val size = AuthHelper.notificationListSize() ?: 0
            val count =
                String.format(Locale.getDefault(), "%d", size)
            CommonUtilities.setBadgeCount(context, count.toInt())
            val textCount = findViewById<View>(R.id.notification_counter) as TextView
            textCount.text = count
            // For example, a size of 3 gives "3" and a visible counter, while 0 hides it and keeps
            // its space in the layout.
            if (count == "0") {
                textCount.visibility = View.INVISIBLE
            } else {
                textCount.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }
    /**
     * The picker reports a zero-based month, so picking 5 March 2001 arrives as (2001, 2, 5) and
     * is shown as "5/3/2001"; only the text changes, not the year/month/day fields.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            showDate(selectedYear, selectedMonth + 1, selectedDay)
        }

    /**
     * Opens the activity-managed dialog with id 999, which onCreateDialog turns into the date
     * picker; managed dialogs are built once per id and reused afterwards.
     */
    fun setDate(view: View?) {
        showDialog(999)
        Toast.makeText(
            applicationContext, "", Toast.LENGTH_SHORT
        )
            .show()
    }

    override fun notifications(view: View?) {
        startActivity(
            Intent(
                this,
                NotificationListActivity::class.java
            )
        )
    }

    /**
     * Recomputes the badge each time the screen returns, so notifications that arrived while it
     * was hidden are counted; logged-out users get no bell at all.
     */
    override fun onResume() {
        super.onResume()
        val notificationsImage = findViewById<View>(R.id.notifications_image) as ImageView
        if (CommonUtilities.isLoggedIn(applicationContext)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            val size = AuthHelper.notificationListSize() ?: 0
            val count =
                String.format(Locale.getDefault(), "%d", size)
            CommonUtilities.setBadgeCount(applicationContext, count.toInt())
            val textCount = findViewById<View>(R.id.notification_counter) as TextView
            textCount.text = count
            if (count == "0") {
                textCount.visibility = View.INVISIBLE
            } else {
                textCount.visibility = View.VISIBLE
            }
            notificationsImage.visibility = View.VISIBLE

            //If user is Facebook user, change title
            if (CommonUtilities.isFacebookUser(applicationContext)) {
                val changeText = findViewById<View>(R.id.change_user_data_title) as TextView
                changeText.text = "VER PERFIL"
            }
        } else {
            notificationsImage.visibility = View.GONE
        }
    }

    /**
     * Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
     */
    override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * View binding, assigned first in onCreate; buttonOnClick reaches it as this.view because its
     * own parameter is also called view.
     */
    private lateinit var view: ActivityChangeUserDataBinding

    /**
     * The getter is exposed to Java as userIdValue instead of getUserId.
     */
    @get:JvmName("userIdValue") public var userId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = ActivityChangeUserDataBinding.inflate(layoutInflater)
        setContentView(view.root)

        // Registered before the fetch starts, so badge broadcasts are handled while the profile
        // loads.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)

        emailValue = AuthHelper.email
        view.emailText.setText(emailValue)

        // The delete button starts hidden on this screen.
        view.deleteUser.visibility = View.INVISIBLE

        dateView = view.birthDateText
        calendar = Calendar.getInstance()
        year = calendar!![Calendar.YEAR]
        month = calendar!![Calendar.MONTH]
        day = calendar!![Calendar.DAY_OF_MONTH]
        // Shows today's date until the fetched profile replaces it with its birth date or clears it.
        showDate(year, month + 1, day)


        // When offline, it shows a toast, opens the dashboard and finishes, but there is no
        // return, so the spinner adapter, analytics and read-only setup below still run.
        val cm = this
            .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (!isConnected) {
            CommonUtilities.showToast(applicationContext, "No hay conexión en este momento.")
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        } else {
            // The dialog can be cancelled with Back but not by touching outside; cancelling hides
            // it without stopping the fetch coroutine.
            val mProgressDialog = ProgressDialog(this)
            mProgressDialog.setMessage(resources.getString(R.string.loading_message))
            mProgressDialog.isIndeterminate = false
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog.setCancelable(true)
            mProgressDialog.setCanceledOnTouchOutside(false)
            mProgressDialog.show()

            // The request runs on IO and the result is handled on Main, because only the main
            // thread may touch views; the isDestroyed check skips view work if the activity is
            // already gone.
            CoroutineScope(Dispatchers.IO).launch {
                val deferred = getUserAsync()
                val result = deferred.await()

                CoroutineScope(Dispatchers.Main).launch {
                    if (isDestroyed) return@launch
                    mProgressDialog.dismiss()

                    // There are two failure layers: a failed Result (an exception, a null response
                    // caught by !!, or a bad cast) and a server reply with Success false. Both
                    // show the same server-error message.
                    if (result.isSuccess) {
                        val user = result.getOrThrow()
                        if (!user.Success) {
                            ActivityHelper.ShowMessage(
                                ActivityHelper.TOAST_MESSAGE_ServerError,
                                this@UserAccountViewController
                            )
                        } else {
                            // Linear search by equality over the adapter items; when nothing
                            // matches it returns 0, so an unknown label selects the first option.
                            val getIndex = fun(spinner: Spinner, myString: String): Int {
                                for (i in 0 until spinner.count) if (spinner.getItemAtPosition(i) == myString) return i
                                return 0
                            }

                            val mobileUser = user.Data
                            fullName = mobileUser?.fullName
                            // The test "!= false" treats a missing user or a null isMale as male;
                            // only an explicit false gives "Femenino".
                            isMale = if (mobileUser?.isMale != false) "Masculino" else "Femenino"

                            val sexSpinner = findViewById<View>(R.id.sexSpinner) as Spinner
                            // This block runs only after onCreate has returned, so the spinner
                            // already has the sex_options adapter set further down.
                            val position = getIndex(sexSpinner, isMale!!)
                            sexSpinner.setSelection(position)

                            val birthDateDate = mobileUser?.birthDate
                            if (birthDateDate != null) {
                                // The deprecated Date getters give the day of month, a zero-based
                                // month and years since 1900; for 5 March 2001 they yield 5, 2+1
                                // and 101+1900, each part passed through pad.
                                birthDate =
                                    CommonUtilities.pad(birthDateDate.date) + "/" + CommonUtilities.pad(
                                        birthDateDate.month + 1
                                    ) + "/" + (birthDateDate.year + 1900)
                                // The calendar fields are moved to the birth date, so a picker
                                // created after this opens on that date.
                                calendar = Calendar.getInstance()
                                calendar!!.time = birthDateDate
                                year = calendar!![Calendar.YEAR]
                                month = calendar!![Calendar.MONTH]
                                day = calendar!![Calendar.DAY_OF_MONTH]
                                showDate(year, month + 1, day)
                            } else {
                                // An empty date here makes buttonOnClick send no birth date.
                                dateView!!.text = ""
                            }

                            val nameText = findViewById<View>(R.id.fullnameText) as TextView
                            nameText.text = fullName
                        }
                    } else {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@UserAccountViewController
                        )
                    }
                }
            }
        }

        // The spinner items come from the sex_options array, and getIndex matches them against the
        // labels "Masculino"/"Femenino".
        val adsexo = ArrayAdapter.createFromResource(
            this,
            R.array.sex_options, android.R.layout.simple_spinner_item
        )
        adsexo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.sexSpinner.adapter = adsexo

        // The analytics screen view is sent once per creation of the activity.
        val hruApplication = application as HRUApplication
        mTracker = hruApplication.defaultTracker

        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Cambio de contraseña")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        //Show notifications only for logged-in users
        val notificationsImage = findViewById<View>(R.id.notifications_image) as ImageView
        // Facebook users get a read-only profile: every input is disabled and the cancel and save
        // buttons are removed from the layout.
        if (CommonUtilities.isLoggedIn(applicationContext)) {
            notificationsImage.visibility = View.VISIBLE

            //Facebook users can only view their profile
            if (CommonUtilities.isFacebookUser(applicationContext)) {
                val sexSpinner = findViewById<View>(R.id.sexSpinner) as Spinner
                val fullName = findViewById<View>(R.id.fullnameText) as EditText
                val email = findViewById<View>(R.id.emailText) as EditText
                val birthDate = findViewById<View>(R.id.birthDateText) as TextView
                val birthDateButton = findViewById<View>(R.id.birthdayCalendar) as ImageView
                val cancelButton = findViewById<View>(R.id.change_user_data_cancel) as Button
                val saveButton = findViewById<View>(R.id.change_user_data_save) as Button

                sexSpinner.isEnabled = false
                sexSpinner.isClickable = false
                fullName.isEnabled = false
                fullName.isClickable = false
                email.isEnabled = false
                email.isClickable = false
                birthDate.isEnabled = false
                birthDate.isClickable = false
                birthDateButton.isClickable = false
                cancelButton.isEnabled = false
                cancelButton.isClickable = false
                cancelButton.visibility = View.GONE
                saveButton.isEnabled = false
                saveButton.isClickable = false
                saveButton.visibility = View.GONE

                val changeText = findViewById<View>(R.id.change_user_data_title) as TextView
                changeText.text = "VER PERFIL"
            }
        } else {
            notificationsImage.visibility = View.GONE
        }

        // Show current streaming
        if (ActivityBase.isStreamingVisible) {
            val streamingImage = findViewById<View>(R.id.image_streaming) as ImageView
            streamingImage.visibility = View.VISIBLE
        }
    }

    /**
     * Id 999 builds the date picker from the current year/month/day fields; any other id gets an
     * empty plain Dialog.
     */
    override fun onCreateDialog(id: Int): Dialog {
        return if (id == 999) {
            DatePickerDialog(this, myDateListener, year, month, day)
        } else Dialog(this)
    }

    /**
     * Writes d/M/yyyy without padding, e.g. (2001, 3, 5) gives "5/3/2001"; updateUserAsync splits
     * exactly this text on "/", so the two formats must stay in step.
     */
    fun showDate(year: Int, month: Int, day: Int) {
        dateView!!.text = StringBuilder().append(day).append("/")
            .append(month).append("/").append(year)
    }

    /**
     * Returning false keeps the options menu from being displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.change_password, menu)
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * CLEAR_TOP reuses an existing dashboard in the task and removes the activities above it.
     */
    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Goes back to the configuration screen with the same CLEAR_TOP behaviour.
     */
    fun cancelOnClick(view: View?) {
        val intent = Intent(this, AppConfigurationViewController::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Copies the form into the shared fields, then posts them through updateUserAsync when a
     * network is up; offline it shows a toast only.
     */
    fun buttonOnClick(view: View?) {
        fullName = this.view.fullnameText.text.toString()
        val sexSpinner = findViewById<View>(R.id.sexSpinner) as Spinner
        val sex = sexSpinner.selectedItem.toString()
        val birthDateText = findViewById<View>(R.id.birthDateText) as TextView
        // The Spanish label becomes the "true"/"false" text that updateUserAsync feeds to
        // Boolean.valueOf.
        isMale = if (sex == "Masculino") "true" else "false"
        birthDate = birthDateText.text.toString()
        // The field text goes through the deprecated Date(String) parser and is then formatted; an
        // empty field leaves birthDate null, which updateUserAsync reads as "no birth date".
        if (birthDate != "") {
            val birthDateDate = Date(birthDate)
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            birthDate = sdf.format(birthDateDate)
        } else {
            birthDate = null
        }

        val cm = this
            .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            val mProgressDialog = ProgressDialog(this)
            mProgressDialog.setMessage(resources.getString(R.string.loading_message))
            mProgressDialog.isIndeterminate = false
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog.setCancelable(true)
            mProgressDialog.setCanceledOnTouchOutside(false)
            mProgressDialog.show()

            // Same IO-then-Main pattern as the fetch; updateUserAsync reads the fields just set
            // above, so they must be assigned before this launch.
            CoroutineScope(Dispatchers.IO).launch {
                val deferred = updateUserAsync()
                val result = deferred.await()

                CoroutineScope(Dispatchers.Main).launch {
                    if (isDestroyed) return@launch
                    mProgressDialog.dismiss()

                    if (result.isSuccess) {
                        val info = result.getOrThrow()
                        // On success, the Aceptar button closes this screen.
                        if (info.Success) {
                            val builder =
                                AlertDialog.Builder(this@UserAccountViewController)
                            builder.setTitle("Información")
                            builder.setMessage("Información actualizada con exito!")
                            builder.setCancelable(true)
                            builder.setPositiveButton(
                                "Aceptar"
                            ) { _, _ ->
                                finish()
                            }
                            val alert = builder.create()
                            alert.show()
                        } else {
                            // A server-side failure and a failed call show the same centred toast.
                            val toast = Toast.makeText(
                                applicationContext,
                                "Ocurrió un error. Por favor intente nuevamente en unos minutos.",
                                Toast.LENGTH_SHORT
                            )
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.show()
                        }
                    } else {
                        val toast = Toast.makeText(
                            applicationContext,
                            "Ocurrió un error. Por favor intente nuevamente en unos minutos.",
                            Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                }
            }
        } else {
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    override fun SearchOnClick(view: View?) {
        startActivity(
            Intent(
                this,
                SearchActorsActivity::class.java
            )
        )
    }

    /**
     * Asks for confirmation and, for users who are not Facebook users, for the password;
     * isFacebookUser!! throws if AuthHelper has no value for it.
     */
    fun deleteUserOnClick(view: View) {
        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("¿Borrar cuenta?")
        val message =
                "Esta operación no puede deshacerse.\n" + if (!AuthHelper.isFacebookUser!!) "Por favor ingrese su contraseña para confirmar." else ""
        builder.setMessage(message)
        builder.setCancelable(true)

        val passwordInput = EditText(this)
        if (!AuthHelper.isFacebookUser!!)
            builder.setView(passwordInput)
        builder.setPositiveButton(
            "Eliminar"

        ) { _, _ ->
            val mProgressDialog = ProgressDialog(this)
            mProgressDialog.setMessage(resources.getString(R.string.loading_message))
            mProgressDialog.isIndeterminate = false
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog.setCancelable(true)
            mProgressDialog.setCanceledOnTouchOutside(false)
            mProgressDialog.show()

            CoroutineScope(Dispatchers.IO).launch {
                //Get password
                var password = ""
                // Facebook users are never asked for a password, so the one stored in AuthHelper
                // is sent instead.
                if (AuthHelper.isFacebookUser!!) {
                    password = AuthHelper.password
                } else {
                    password = passwordInput.text.toString()
                }

                val deferred = deleteUserAsync(password)
                val result = deferred.await()

                CoroutineScope(Dispatchers.Main).launch {
                    // Only the dismiss is skipped when the activity is destroyed; the result
                    // messages below are still shown.
                    if (!isDestroyed) mProgressDialog.dismiss()

                    // When the call itself fails, the progress dialog is dismissed and a server
                    // error message is shown.
                    if (result.isSuccess) {
                        val info = result.getOrThrow()
                        if (info.Success) {
                            // On success, the Facebook SDK session is logged out, local user data
                            // is cleared, and then the screen is left through the back action.
                            if (AuthHelper.isFacebookUser!!) {
                                LoginManager.getInstance().logOut()
                            }
                            AuthHelper.clearUserData()
                            onBackPressed()

                        } else {
                            // A server reply with Success false is taken to mean a wrong password.
                            ActivityHelper.ShowMessage(
                                "No se pudo borrar su cuenta. Verifique su contraseña e intente de nuevo.",
                                this@UserAccountViewController
                            )
                        }
                    } else {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@UserAccountViewController
                        )
                    }
                }
            }
        }
        builder.setNegativeButton(
            "Cancelar"
        ) { dialog, _ -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Looks up the profile by login name only, using a MobileUser whose other fields stay unset. A
     * null response fails at !! and a wrong type fails at the cast, and runCatching turns both
     * into a failed Result.
     */
    private fun getUserAsync(): Deferred<Result<OperationResultMobileUser>> {
        return CoroutineScope(Dispatchers.IO).async {
            // Launch a coroutine to handle asynchronous network operation
            runCatching {

                // Create the data object
                var user  = MobileUser();
                user.setLoginName(AuthHelper.loginName);

                // Perform the network operation using the RestServiceClient
                val params = HashMap<String, Any?>()
                params["mobileUser"] = user.toHashMap()
                // The session token is sent as the literal text "null", not as a null value.
                params["sessionToken"] = "null"
                params["sessionInfo"] = SessionHelper.getSessionInfoDict()

                RestServiceClient.getInstance()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.GETUSER, params)!! as
                        OperationResultMobileUser
            }
        }
    }

    /**
     * Reads fullName, birthDate, isMale and dateView when the coroutine runs, not when it was
     * scheduled. For example, "5/3/2001" splits into ["5","3","2001"] and becomes Date(101, 2, 5),
     * which is 5 March 2001.
     */
    private fun updateUserAsync(): Deferred<Result<OperationResult<*>>> {
        return CoroutineScope(Dispatchers.IO).async {
            // Launch a coroutine to handle asynchronous network operation
            kotlin.runCatching {
                // Create the data object
                val user = MobileUser();
                user.setLoginName(AuthHelper.loginName)
                user.setFullName(fullName)
                if (birthDate != null) {
                    birthDate = dateView!!.text.toString()
                    val dateSplit = birthDate!!.split("/")
                    val birthDateObj = Date(dateSplit[2].toInt() - 1900, dateSplit[1].toInt() - 1, dateSplit[0].toInt())
                    user.setBirthDate(birthDateObj)
                }
                // Boolean.valueOf gives true only for "true" (any case), which buttonOnClick sets
                // for "Masculino"; any other text gives false.
                user.setIsMale(java.lang.Boolean.valueOf(isMale))

                // Perform the network operation using the RestServiceClient
                val params = HashMap<String, Any?>()
                params["mobileUser"] = user.toHashMap()
                params["sessionInfo"] = SessionHelper.getSessionInfoDict()

                RestServiceClient()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.UPDATEUSER, params)!! as OperationResult<*>
            }
        }
    }

    /**
     * Sends a hand-built map with PascalCase keys instead of MobileUser.toHashMap, with an empty
     * FullName and PlatformId "1". If isMale was never set, isMale!! throws inside runCatching and
     * the call ends as a failed Result.
     */
    internal fun deleteUserAsync(password: String): Deferred<Result<OperationResult<*>>> {
        return CoroutineScope(Dispatchers.IO).async {
            // Launch a coroutine to handle asynchronous network operation
            runCatching {

                val passwordString = password

                // Create the data object
                val data = HashMap<String, Any?>()
                data["LoginName"] = AuthHelper.loginName
                data["FullName"] = ""
                data["PlatformId"] = "1"
                data["BirthDate"] = birthDate
                // Gives "1" only when isMale holds the label "Masculino", which is the form the
                // profile fetch stores.
                data["IsMale"] = if (isMale!! == "Masculino") "1" else "0"
                data["Email"] = emailValue

                // Perform the network operation using the RestServiceClient
                val params = HashMap<String, Any?>()
                params["mobileUser"] = data
                params["password"] = passwordString
                params["sessionInfo"] = SessionHelper.getSessionInfoDict()

                RestServiceClient()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.DELETEUSER, params)!! as OperationResult<*>
            }
        }
    }

    companion object {
        /**
         * The broadcast action that the badge receiver is registered for in onCreate.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        var retry = 0
    }
}
