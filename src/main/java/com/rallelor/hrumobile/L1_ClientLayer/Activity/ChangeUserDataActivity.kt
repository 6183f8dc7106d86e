/*
 * Shows and edits the signed-in user's profile: name, sex, birth date and an email field. On
 * creation it checks connectivity, then the getContent task fetches the profile through
 * RestServiceClient and fills the form. When save is pressed, the ChangeUserData task sends the
 * edited values back. Both tasks share the companion retry counter, which the screen resets before
 * each load or save, and each task re-runs itself on an unrecognised result until the counter
 * passes four. A broadcast receiver registered in onCreate and removed in onDestroy refreshes the
 * notification badge, as onResume also does, and profiles of Facebook users are shown read-only.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import com.rallelor.hrumobile.AppConfigurationModule.view.AppConfigurationViewController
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
import android.os.AsyncTask
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultMobileUser
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.MobileUser
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.databinding.ActivityChangeUserDataBinding
import com.rallelor.hrumobile.helpers.AuthHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Form values live in string fields shared by the load task, the date picker and the save task.
 * isMale holds Masculino or Femenino after a load, but true or false after buttonOnClick.
 */
class ChangeUserDataActivity : ActivityBase() {

    private var mPrefs: SharedPreferences? = null
    var FILENAME = "AndroidSSO_data"
    private var dateView: TextView? = null
    private var userTypeView: TextView? = null
    private var view: ActivityChangeUserDataBinding? = null
    /**
     * Returned by getUserId for ActivityBase; in the shown code only setUserId changes it, so
     * otherwise it stays 0.
     */
    private var userId = 0

    //For date picker
    private var calendar: Calendar? = null
    /**
     * Today's date or the loaded birth date, used to seed the DatePickerDialog. month is
     * zero-based like Calendar.MONTH, so March is stored as 2.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    var loginValue: String? = null
    var fullName: String? = null
    var isMale: String? = null
    /**
     * After a load this holds the date text, but after buttonOnClick it holds an ISO-style string
     * or null. ChangeUserData checks only whether it is null and then re-reads the date field.
     */
    var birthDate: String? = null
    /**
     * Email taken from AuthHelper. It is shown in emailText and sent as the login name on save.
     */
    var emailValue: String? = null
    private var datePicker: DatePicker? = null
    private var mTracker: Tracker? = null


    /**
     * Overrides the ActivityBase accessor with the value stored by setUserId.
     */
    override fun getUserId(): Int {
        return userId
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }


    /**
     * Opens the notification list on top of this screen.
     */
    override fun notifications(view: View?) {


        startActivity(Intent(this, NotificationListActivity::class.java))

    }

    /**
     * Repeats the badge refresh that mHandleMessageReceiver does, so the counter is current after
     * returning from another screen. It also sets the read-only title for Facebook users.
     */
    override fun onResume() {
        super.onResume()
        val notificationView = findViewById<ImageView>(R.id.notifications_image)
        val context = applicationContext
        setContext(context)
        if (CommonUtilities.isLoggedIn(context!!)) {
            // Refresh the notification badge count
            mPrefs = context!!.getSharedPreferences(FILENAME, 0)
            // A null list size counts as zero.
            var notificationsCount = AuthHelper.notificationListSize() ?: 0
            // The count is formatted to text and parsed back, and the text is compared with "0".
            // For example, 3 shows "3" and stays visible, while 0 hides the counter but keeps its
            // space, because INVISIBLE is used rather than GONE.
            var countStr = String.format(Locale.getDefault(), "%d", notificationsCount)
            val count = countStr.toInt()
            CommonUtilities.setBadgeCount(context, count)
            val notificationTotal = findViewById<TextView>(R.id.notification_counter)
            notificationTotal.text = countStr
            if (countStr.compareTo("0") == 0)
                notificationTotal.visibility = View.INVISIBLE
            else
                notificationTotal.visibility = View.VISIBLE
            notificationView.visibility = View.VISIBLE
            if (CommonUtilities.isFacebookUser(context)) {
                (findViewById<View>(R.id.change_user_data_title) as TextView).text = "VER PERFIL"
            }
        } else {
            // GONE removes the bell from the layout for users who are not logged in.
            notificationView.visibility = View.GONE
        }
    }

    /**
     * Runs for each DISPLAY_MESSAGE broadcast while the activity exists, between registration in
     * onCreate and removal in onDestroy. It holds a wake lock through WakeLocker while it updates
     * the badge, then releases it.
     */
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            var notificationsCount: Int = AuthHelper.notificationListSize() ?: 0
            var countStr = String.format(Locale.getDefault(), "%d", notificationsCount)
            val count = countStr.toInt()
            CommonUtilities.setBadgeCount(context, count)
            val notificationTotal = findViewById<TextView>(R.id.notification_counter)

            notificationTotal.text = countStr
            if (countStr.compareTo("0") == 0)
                notificationTotal.visibility = View.INVISIBLE
            else
                notificationTotal.visibility = View.VISIBLE
            WakeLocker.release()
        }
    }

    /**
     * Must stay paired with registerReceiver in onCreate, because unregistering a receiver that
     * was never registered throws IllegalArgumentException.
     */
    public override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = ActivityChangeUserDataBinding.inflate(layoutInflater) // Initialize ViewBinding

        // Views below are looked up with findViewById on this layout resource.
        setContentView(R.layout.activity_change_user_data)
        // The action string equals DISPLAY_MESSAGE_ACTION in the companion object.
        registerReceiver(
            mHandleMessageReceiver,
            IntentFilter("com.rallelor.hrumobile.DISPLAY_MESSAGE")
        )
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        emailValue = AuthHelper.email
        val email = findViewById<TextView>(R.id.emailText)
        email.text = emailValue

        val textView = findViewById<View>(R.id.birthDateText) as TextView
        dateView = textView
        calendar = Calendar.getInstance()
        year = calendar!![Calendar.YEAR]
        month = calendar!![Calendar.MONTH]
        day = calendar!![Calendar.DAY_OF_MONTH]
        // The date field shows today until the fetched profile replaces it with its birth date
        // or clears it. Calendar.MONTH is zero-based, so one is added for display.
        showDate(year, month + 1, day)
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnected
        if (isConnected) {
            // Reset so the load gets its full set of retries.
            retry = 0
            getContent().execute()
        } else {
            CommonUtilities.showToast(getContext(), "No hay conexión en este momento.")
            startActivity(Intent(this@ChangeUserDataActivity, DashboardActivity::class.java))
            finish()
        }

        // Options come from R.array.sex_options. getContent later selects the loaded sex by
        // matching an item's text exactly.
        val spinner = findViewById<Spinner>(R.id.sexSpinner)
        val adapter = ArrayAdapter.createFromResource(
            this, R.array.sex_options,
            android.R.layout.simple_spinner_item
        )


        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner
        spinner.adapter = adapter

        // A screen-view hit is sent through the application's default tracker on each creation.
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Cambio de contraseña")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        val notificationView = findViewById<ImageView>(R.id.notifications_image)
        val context = applicationContext
        setContext(context)
        if (CommonUtilities.isLoggedIn(context!!)) {
            notificationView.visibility = View.VISIBLE
            // For Facebook users every input and the calendar icon are disabled, and save and
            // cancel are disabled and hidden, so the screen only displays the loaded profile.
            if (CommonUtilities.isFacebookUser(context)) {
                findViewById<Spinner>(R.id.sexSpinner).isEnabled = false
                findViewById<Spinner>(R.id.sexSpinner).isClickable = false
                (findViewById<View>(R.id.fullnameText) as EditText).isEnabled = false
                (findViewById<View>(R.id.fullnameText) as EditText).isClickable = false
                (findViewById<View>(R.id.emailText) as EditText).isEnabled = false
                (findViewById<View>(R.id.emailText) as EditText).isClickable = false
                (findViewById<View>(R.id.birthDateText) as TextView).isEnabled = false
                (findViewById<View>(R.id.birthDateText) as TextView).isClickable = false
                findViewById<Button>(R.id.change_user_data_cancel).isEnabled = false
                (findViewById<View>(R.id.birthdayCalendar) as ImageView).isClickable = false
                findViewById<Button>(R.id.change_user_data_cancel).isClickable = false
                findViewById<Button>(R.id.change_user_data_cancel).visibility = View.GONE
                findViewById<Button>(R.id.change_user_data_save).isEnabled = false
                findViewById<Button>(R.id.change_user_data_save).isClickable = false
                findViewById<Button>(R.id.change_user_data_save).visibility = View.GONE
                (findViewById<View>(R.id.change_user_data_title) as TextView).text = "VER PERFIL"
            }
        } else {
            notificationView.visibility = View.GONE
        }
        // The streaming image is only ever made visible here; otherwise it keeps its layout
        // visibility.
        if (isStreamingVisible) {
            (findViewById<View>(R.id.image_streaming) as ImageView).visibility = View.VISIBLE
        }
    }

    /**
     * Opens managed dialog 999. The Activity calls onCreateDialog only the first time an id is
     * shown and reuses that dialog afterwards, so the picker starts from the year, month and day
     * held at that moment.
     */
    fun setDate(view: View?) {
        showDialog(999)
        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Any other id returns null, which gives no dialog.
     */
    override fun onCreateDialog(id: Int): Dialog? {
        return if (id == 999) {
            DatePickerDialog(this, myDateListener, year, month, day)
        } else null
    }

    /**
     * Writes the picked date only to the text field; the year, month and day fields keep their
     * earlier values.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay ->
            // The picker's month is zero-based
            showDate(selectedYear, selectedMonth + 1, selectedDay)
        }

    /**
     * Writes day/month/year with no padding, for example 5/3/1990, and expects month to be
     * one-based already. ChangeUserData splits this text on slashes, so the day must stay first.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        dateView!!.text = StringBuilder().append(day).append("/")
            .append(month).append("/").append(year)
    }

    /**
     * Both menu resources are inflated, but onPrepareOptionsMenu returning false keeps the menu
     * from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.change_password, menu)
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * CLEAR_TOP returns to an existing dashboard in the task and closes the activities above it.
     */
    override fun homeOnClick(view: View?) {
        val dashboard = Intent(this, DashboardActivity::class.java)
        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(dashboard)
    }

    /**
     * Cancel returns to the configuration screen, clearing the activities above it if it is
     * already in the task.
     */
    fun cancelOnClick(view: View?) {
        val created = Intent(this, AppConfigurationViewController::class.java)
        created.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(created)
    }

    /**
     * Copies the form into the fields, then starts ChangeUserData only when a network is
     * connected.
     */
    fun buttonOnClick(view: View?) {
        fullName = (findViewById<View>(R.id.fullnameText) as EditText).text.toString()
        val sexSelected = findViewById<Spinner>(R.id.sexSpinner).selectedItem.toString()
        val dateElement = findViewById<View>(R.id.birthDateText) as TextView
        // Only the exact item text Masculino counts as male; any other selection is sent as false.
        isMale = if (sexSelected == "Masculino") "true" else "false"
        birthDate = dateElement.text.toString()
        var someDate: String? = null
        // An empty date field leaves birthDate null, which makes ChangeUserData leave the birth
        // date unset.
        if (birthDate != "") {
            val date = Date(birthDate!!)
            var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            someDate = sdf.format(date)
        }
        birthDate = someDate
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            // Reset so the save gets its full set of retries.
            retry = 0
            ChangeUserData().execute()
        } else {
            val toast =
                Toast.makeText(getApplicationContext(), "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * Asks for the password in a masked field before confirming. The Eliminar button builds a map
     * with the user data, the entered password and the session dictionary, then calls
     * onBackPressed, while Cancelar only closes the dialog.
     */
    fun deleteUserOnClick(view: View) {
        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("¿Borrar cuenta?")
        builder.setMessage("Esta operación no puede deshacerse.\n" + "Por favor ingrese su contraseña para confirmar.")
        builder.setCancelable(true)
        val input = EditText(this)
        input.transformationMethod = PasswordTransformationMethod.getInstance()
        builder.setView(input)
        builder.setPositiveButton("Eliminar", { dialog, which ->
            val mobileUser = HashMap<String?, Any?>()
            mobileUser["LoginName"] = AuthHelper.getLoginName()
            mobileUser["FullName"] = ""
            mobileUser["PlataformId"] = "1"
            mobileUser["BirthDate"] = birthDate
            // isMale is forced non-null here, so a load or a save must have set it before this
            // button is pressed.
            mobileUser["IsMale"] = if (isMale!!.compareTo("Masculino") != 0) "0" else "1"
            mobileUser["Email"] = emailValue
            val hashedParams = HashMap<String?, Any?>()
            hashedParams["mobileUser"] = mobileUser
            hashedParams["password"] = input.text.toString()
            hashedParams["sessionInfo"] = SessionHelper.sessionInfoDict
            this@ChangeUserDataActivity.onBackPressed()
        })
        builder.setNegativeButton("Cancelar", { dialog, which -> dialog.cancel() })
        builder.create().show()
    }

    override fun SearchOnClick(view: View?) {
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }

    /**
     * Returning false means the options menu is not displayed.
     */
    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Sends the edited profile to UPDATEUSER. A spinner dialog is shown first, the request is
     * built and sent off the main thread, and the result then shows success or an error, or
     * restarts the task.
     */
    private inner class ChangeUserData : AsyncTask<String?, String?, Any?>() {
        /**
         * Created when the task is constructed, which happens on the main thread in buttonOnClick
         * or onPostExecute.
         */
        var progDialog = ProgressDialog(this@ChangeUserDataActivity)

        protected override fun onPreExecute() {
            progDialog.setMessage(resources.getString(R.string.loading_message))
            progDialog.isIndeterminate = false
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can close the dialog, but that does not cancel the task, which keeps running.
            progDialog.setCancelable(true)
            progDialog.setCanceledOnTouchOutside(false)
            progDialog.show()
        }


        @Deprecated("Deprecated in Java")
        protected override fun doInBackground(vararg arg0: String?): Any? {
            return try {

                val mobileUser = MobileUser()
                mobileUser.loginName = emailValue
                mobileUser.fullName = fullName
                // Example: date text 5/3/1990 splits into 5, 3 and 1990, giving Date(90, 2, 5).
                // The deprecated Date constructor takes years since 1900 and a zero-based month.
                if (birthDate != null) {
                    birthDate = dateView!!.text.toString()
                    val dateElements = (birthDate as String).split("/").toTypedArray()
                    val year = dateElements[2].toInt() - 1900
                    val month = dateElements[1].toInt() - 1
                    val day: Int = dateElements[0].toInt()
                    val date = Date(year, month, day)
                    mobileUser.birthDate = date
                }
                // Boolean.valueOf returns true only for the text true in any case, and false for
                // null.
                val value: Boolean = java.lang.Boolean.valueOf(isMale)
                mobileUser.setIsMale(value)
                val mobileUserHash = mobileUser.toHashMap()
                val hashedParams = HashMap<String?, Any?>()
                hashedParams["mobileUser"] = mobileUserHash
                // The session JSON string is parsed by Gson into a generic map, so it nests in the
                // request as an object rather than as a string.
                hashedParams["sessionInfo"] =
                    GsonBuilder().serializeNulls().create()
                        .fromJson(sessionInfo, Any::class.java)
                RestServiceClient().fetchContentResponse(
                    RestServiceClient.RestEndpoints.UPDATEUSER,
                    hashedParams
                )
            } catch (e: Exception) {
                // Any exception yields null, which onPostExecute treats as a case to retry.
                null
            }
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResult<*>) {
                    // On success a dialog appears, and its Aceptar button finishes the activity.
                    if (result.Success) {
                        val uBuilder = AlertDialog.Builder(this@ChangeUserDataActivity)
                        uBuilder.setTitle("Información")
                        uBuilder.setMessage("Información actualizada con exito!")
                        uBuilder.setCancelable(true)
                        uBuilder.setPositiveButton("Aceptar", { dialog, which ->
                            finish()
                        })
                        val alertDialog = uBuilder.create()
                        alertDialog.show()
                    } else {
                        val toast = Toast.makeText(
                            getApplicationContext(),
                            "Ocurrió un error. Por favor intente nuevamente en unos minutos.",
                            Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@ChangeUserDataActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@ChangeUserDataActivity
                    )
                } else {
                    retry++
                    ChangeUserData().execute()
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@ChangeUserDataActivity
                )
            }
            // Kept in its own try, so a failed dismissal is only logged. When a retry starts, the
            // new task shows its own dialog before this one is dismissed.
            try {
                if (progDialog.isShowing) {
                    progDialog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        /**
         * Read each time doInBackground runs, from CommonUtilities, for the current context.
         */
        val sessionInfo: String?
            get() = CommonUtilities.getSessionInfo(applicationContext)
    }

    /**
     * Fetches the profile from GETUSER using only the login name, then fills the name, sex and
     * date fields.
     */
    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        var progDialog = ProgressDialog(this@ChangeUserDataActivity)

        protected override fun onPreExecute() {
            progDialog.setMessage(resources.getString(R.string.loading_message))
            progDialog.isIndeterminate = false
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog.setCancelable(true)
            progDialog.setCanceledOnTouchOutside(false)
            progDialog.show()
        }

        @Deprecated("Deprecated in Java")
        protected override fun doInBackground(vararg arg0: String?): Any? {

            return try {
                val email = AuthHelper.email
                val mobileUser = MobileUser()
                mobileUser.loginName = email
                val mobileuserHashed = mobileUser.toHashMap()
                val hashedParams =
                    HashMap<String?, Any?>()
                hashedParams["mobileUser"] = mobileuserHashed
                // Sent as the literal text null, not as a JSON null.
                hashedParams["sessionToken"] = "null"

                // The load goes through the shared getInstance client, while the save builds a new
                // RestServiceClient.
                RestServiceClient.getInstance()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.GETUSER, hashedParams)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns the first position whose item equals myString, or 0 when none does, so an
         * unmatched value selects the first option.
         */
        private fun getIndex(spinner: Spinner, myString: String): Int {
            val index = 0
            for (i in 0 until spinner.count) {
                if (spinner.getItemAtPosition(i) == myString) {
                    return i
                }
            }
            return index
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResultMobileUser) {
                    val user = result.Data
                    // A null Data or a null isMale throws here, and the outer catch turns that
                    // into the no-information message.
                    fullName = user!!.getFullName()
                    isMale = if (user.getIsMale()!!) "Masculino" else "Femenino"
                    val spinner = findViewById<Spinner>(R.id.sexSpinner)
                    spinner.setSelection(getIndex(spinner, isMale!!))
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    val date = user.getBirthDate()
                    if (date != null) {
                        // birthDate joins the day, month plus one and year plus 1900 with slashes
                        // through CommonUtilities.pad. For example, month 2 and year 90 become 3
                        // and 1990.
                        birthDate = CommonUtilities.pad(
                            date.date
                        ) + "/" + CommonUtilities.pad(
                            date.month +
                                    1
                        ) +
                                "/" + (date.year + 1900)
                        // Moves the picker's seed to the loaded date, then displays it unpadded
                        // through showDate.
                        calendar = Calendar.getInstance()
                        calendar!!.time = date
                        year = calendar!![Calendar.YEAR]
                        month = calendar!![Calendar.MONTH]
                        day = calendar!![Calendar.DAY_OF_MONTH]
                        showDate(year, month + 1, day)
                    } else {
                        // With no birth date the field is cleared, so a later save sends no birth
                        // date.
                        dateView!!.text = ""
                    }
                    (findViewById<View>(R.id.fullnameText) as EditText).setText(fullName)
                } else if (result is Exception) {
                    Log.d("Debug", "except 1")
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@ChangeUserDataActivity
                    )
                } else if (retry > 4) {
                    Log.d("Debug", "except 2")
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@ChangeUserDataActivity
                    )
                } else {
                    // This shares the retry counter with ChangeUserData. Each load or save started
                    // from the screen resets it.
                    retry++
                    getContent().execute()
                }
            } catch (e: Exception) {
                Log.d("Debug", "except 3")
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@ChangeUserDataActivity
                )
            }
            try {
                if (progDialog.isShowing) {
                    progDialog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        val sessionInfo: String?
            get() = CommonUtilities.getSessionInfo(applicationContext)
    }

    /**
     * Both values belong to the class rather than an instance, so retry is shared by both tasks
     * and by every instance of this screen.
     */
    companion object {
        /**
         * Equal to the action string that onCreate registers the receiver for.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        var retry = 0
    }
}
