/*
 * Runs the registration screen: it validates the form and then chains three background requests,
 * registration, device registration and login, ending on the dashboard. OnClickButton copies the
 * form values into companion-object fields, checks them in a fixed order and, if a network is
 * connected, starts RegisterUser. A successful RegisterUser starts RegisterDevice, and a
 * successful RegisterDevice starts LoginUser, which fills AuthHelper, opens DashboardActivity and
 * finishes this screen. A null result re-runs the same step, and all three steps draw on one retry
 * counter that is reset only before RegisterUser starts. The birth date comes from a date picker
 * dialog whose chosen day, month and year the age check also uses.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultUser
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Parameter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.User
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern

class RegisterActivity : ActivityBase() {

    /**
     * Name of the private preferences file where the login and device steps write "session_open"
     * as "0" once their retries run out.
     */
    var FILENAME = "AndroidSSO_data"

    var mDateDisplay: EditText? = null
    /**
     * Stores the picked date in the fields that isAgeNotOk reads and rewrites the birth date
     * field, so the shown text and the age check stay in step.
     */
    private val mDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        mYear = year
        mMonth = monthOfYear
        mDay = dayOfMonth
        updateDisplay()
    }
    /**
     * Month is zero-based, as in Calendar, so January is 0.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mPrefs: SharedPreferences? = null
    private var mTracker: Tracker? = null

    override fun insertAuditLog(){
        LogManager.getInstance().sendAccessLogAsync("Registration");
    }

    /** Called when the activity is first created.  */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Mode 0 is Context.MODE_PRIVATE.
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        // Copied into the companion object so the background tasks can send it without holding the
        // activity.
        Companion.deviceId = AuthHelper.deviceId


        // capture our View elements

         mDateDisplay = findViewById(R.id.register_born_date);

        // set up the onClick source
        mDateDisplay!!.setOnClickListener { showDialog(DATE_DIALOG_ID) }

        // preset the date picker to 18 years before today
        val cal = Calendar.getInstance()
        // Picker defaults to today's day and month 18 years back, so accepting the default lands
        // right on the age cutoff and passes, because isAgeNotOk sets the birth time to midnight.
        mYear = cal[Calendar.YEAR] - 18
        mMonth = cal[Calendar.MONTH]
        mDay = cal[Calendar.DAY_OF_MONTH]


        // Tracker Settings
        val application = application as HRUApplication
        mTracker = application.getDefaultTracker()
        Log.d("Debug", "Setting analytics");
        mTracker!!.setScreenName("Registrarse")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun isEmailValid(email: String?): Boolean {
        val expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Returns true when the two strings differ; compareTo is exact and case-sensitive, so "Abc"
     * against "abc" returns true.
     */
    fun isRepetitionNotOk(param1: String, param2: String?): Boolean {
        return param1.compareTo(param2!!) != 0
    }

    /**
     * The cutoff is the current moment moved back 18 years, with Date.year counted from 1900. The
     * birth Date starts from now and has its day, month and year overwritten and its hours and
     * minutes zeroed. True means the person was born after the cutoff, so they are under 18.
     */
    fun isAgeNotOk(day: Int, month: Int, year: Int): Boolean {
        val adult = Date()
        adult.year = adult.year - 18

        val born = Date()
        born.date = day
        born.month = month
        born.year = year - 1900
        born.hours = 0
        born.minutes = 0

        return born.after(adult)
    }

    /**
     * The trim drops every character up to and including space, so "   " counts as empty.
     */
    fun isFieldEmpty(email: String): Boolean {
        return email.trim { it <= ' ' }.isEmpty()
    }

    /**
     * Counts characters of any kind after trimming, not digits: "abcdefg " trims to 7 characters
     * and returns true.
     */
    fun isNotEightDigits(password: String): Boolean {
        return password.trim { it <= ' ' }.length < 8
    }

    // Asynchronous call
    private inner class RegisterDevice : AsyncTask<String, String, Any?>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any? {
            // Stays null if the request throws, and onPostExecute treats null as a retry case.
            var response: Any? = null
            try {
                // The device fields are nested under "userVars", and the login name is the email
                // that RegisterUser copied into loginValue.
                val paramDictionary = HashMap<String, Any?>()
                paramDictionary["DeviceId"] = Companion.deviceId
                paramDictionary["PlataformId"] = "1"
                paramDictionary["LoginName"] = loginValue
                paramDictionary["Password"] = passwordValue

                val paramDictionary2 = HashMap<String, Any?>()
                paramDictionary2["userVars"] = paramDictionary

                val contentResponse = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.SETDEVICEREGISTRATION, paramDictionary2)
                response = contentResponse

            } catch (ex: Exception) {

            }
            return response
        }

        /**
         * The retry budget is shared. If RegisterUser needed two retries, retry is already 2 here,
         * so this step gets only three more runs before retry passes 4.
         */
        override fun onPostExecute(result: Any?) {

            try {

                if (result is OperationResult<*>) {
                    if (!result.Success) {
                        ActivityHelper.ShowMessage(result.MessageList, this@RegisterActivity)
                    } else {
                        LoginUser().execute()
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RegisterActivity)
                } else {
                    // With retry reset to 0 before the chain, an attempt that fails at retry 5
                    // stops retrying and resets "session_open" in the preferences.
                    if (retry > 4) {
                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "0")
                        editor.apply()
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RegisterActivity)
                    } else {
                        retry++
                        RegisterDevice().execute()
                    }

                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RegisterActivity)
                Log.d("error", ex.message!!)

            }

        }
    }

    // Asynchronous call
    private inner class RegisterUser : AsyncTask<String, String, Any?>() {

        /**
         * Made when the task object is built; each retry builds a new task, so each run shows and
         * dismisses its own spinner.
         */
        var progDailog = ProgressDialog(this@RegisterActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The user can't dismiss the spinner while registration runs.
            progDailog.setCancelable(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any? {
            var response: Any? = null
            try {
                val paramDictionary = HashMap<String, Any?>()
                paramDictionary["DeviceId"] = Companion.deviceId
                paramDictionary["PlataformId"] = "1"
                // Reads the values that OnClickButton stored in the companion object before
                // starting this task.
                paramDictionary["LoginName"] = RegisterActivity.emailValue
                paramDictionary["Password"] = RegisterActivity.passwordValue
                paramDictionary["BirthDate"] = RegisterActivity.birthValue
                // The radio choice is sent as "1" for male and "0" otherwise.
                paramDictionary["IsMale"] = if (maleValue!!.compareTo("male") == 0) "1" else "0"
                paramDictionary["Email"] = RegisterActivity.emailValue

                val paramDictionary2 = HashMap<String, Any?>()
                // The user fields are nested under "userRegVars", next to the registration type.
                paramDictionary2["userRegVars"] = paramDictionary
                paramDictionary2["registrationType"] = "2"

                val contentResponse = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.SETUSERREGISTRATION, paramDictionary2)
                response = contentResponse

            } catch (ex: Exception) {

            }
            return response
        }

        override fun onPostExecute(result: Any?) {

            try {
                if (result is OperationResult<*>) {
                    if (result.Success) {
                        // The email becomes the login name that RegisterDevice and LoginUser send.
                        RegisterActivity.loginValue = RegisterActivity.emailValue
                        RegisterDevice().execute()
                    } else {
                        ActivityHelper.ShowMessage(result.MessageList, this@RegisterActivity)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RegisterActivity)
                } else {
                    // When retries run out here, unlike the other two steps, the saved
                    // "session_open" value is left untouched.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RegisterActivity)
                    } else {
                        retry++
                        RegisterUser().execute()
                    }

                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RegisterActivity)
            }

            // Kept in its own try so the spinner is dismissed even when handling the result
            // throws.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }
    }


    // Asynchronous call
    private inner class LoginUser : AsyncTask<String, String, Any?>() {

        /**
         * The back key can close this spinner, but a touch outside it can't.
         */
        var progDailog = ProgressDialog(this@RegisterActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any? {
            var response: Any? = null
            try {
                // Records which server root this login is for before the request is sent.
                Parameter.getInstance().loggedTo = Parameter.getInstance().serverRoot
                val paramDictionary = HashMap<String, Any?>()
                paramDictionary["username"] = loginValue
                paramDictionary["password"] = passwordValue
                paramDictionary["deviceId"] = Companion.deviceId
                paramDictionary["sessionInfo"] = SessionHelper.getSessionInfoDict()

                response = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.USERAUTHENTICATION, paramDictionary)
            } catch (ex: Exception) {

            }
            return response
        }

        override fun onPostExecute(result: Any?) {

            try {
                if (result is OperationResultUser) {
                    if (result.Success) {
                        // Starts the dashboard, stores the session state in AuthHelper, and
                        // finish() removes this screen from the back stack.
                        val intent = Intent(this@RegisterActivity, DashboardActivity::class.java)
                        startActivity(intent)
                        AuthHelper.sessionOpen = true
                        AuthHelper.email = loginValue!!
                        AuthHelper.userId = (result.Data as User?)!!.Id
                        // True only when userExternalId is set, non-empty and not a single space:
                        // null, "" and " " all give false.
                        AuthHelper.superUser = (result.Data as User?)!!.userExternalId?.isNotEmpty() == true && (result.Data as User?)!!.userExternalId!!.compareTo(" ") != 0
                        finish()
                    } else {
                        AuthHelper.sessionOpen = false
                        ActivityHelper.ShowMessage(result.MessageList, this@RegisterActivity)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RegisterActivity)
                } else {
                    if (retry > 4) {
                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "0")
                        editor.apply()
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RegisterActivity)
                    } else {
                        retry++
                        LoginUser().execute()
                    }

                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RegisterActivity)
            }

            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            val version = applicationContext.resources.getString(R.string.app_version)
            val appName = applicationContext.getString(R.string.session_info_app_name)

            return CommonUtilities.getSessionInfo(applicationContext, loginValue, Companion.deviceId, version, appName)
        }
    }

    /**
     * Runs the checks in order and shows the first failure. Empty fields come first, then age,
     * password match, length and email format, so a short password that also doesn't match reports
     * the mismatch. When all four fields are empty, one combined message replaces the separate
     * ones.
     */
    fun OnClickButton(view: View?) {

        RegisterActivity.passwordValue = findViewById<TextView>(R.id.register_password).text.toString()
        RegisterActivity.repasswordValue = findViewById<TextView>(R.id.register_repassword).text.toString()
        RegisterActivity.emailValue = findViewById<TextView>(R.id.register_email).text.toString()
        RegisterActivity.birthValue = findViewById<TextView>(R.id.register_born_date).text.toString()

        val noPassword = isFieldEmpty(RegisterActivity.passwordValue!!)
        val noRepassword = isFieldEmpty(RegisterActivity.repasswordValue!!)
        val noEmail = isFieldEmpty(RegisterActivity.emailValue!!)
        val noBirth = isFieldEmpty(RegisterActivity.birthValue!!)

        if (noPassword && noRepassword && noEmail && noBirth) {
            ActivityHelper.ShowMessage("Debe completar los campos para poder registrarse", this@RegisterActivity)
        } else if (isFieldEmpty(RegisterActivity.passwordValue!!)) {
            ActivityHelper.ShowMessage("No ha ingresado la contrase\u00F1a. Por favor verifique.", this@RegisterActivity)
        } else if (isFieldEmpty(RegisterActivity.repasswordValue!!)) {
            ActivityHelper.ShowMessage("No ha ingresado la repetici\u00F3n de la contrase\u00F1a. Por favor verifique.", this@RegisterActivity)
        } else if (isFieldEmpty(RegisterActivity.emailValue!!)) {
            ActivityHelper.ShowMessage("No ha ingresado el E-Mail. Por favor verifique.", this@RegisterActivity)
        } else if (isFieldEmpty(RegisterActivity.birthValue!!)) {
            ActivityHelper.ShowMessage("No ha seleccionado una Fecha de Nacimiento. Por favor verifique.", this@RegisterActivity)
        } else if (isAgeNotOk(mDay, mMonth, mYear)) {
            ActivityHelper.ShowMessage("Debe ser mayor de 18 a\u00F1os para poder completar el registro. Por favor verifique.", this@RegisterActivity)
        } else if (isRepetitionNotOk(RegisterActivity.passwordValue!!, RegisterActivity.repasswordValue)) {
            ActivityHelper.ShowMessage("La contrase\u00F1a y su repetici\u00F3n no coinciden. Por favor verifique.", this@RegisterActivity)
        } else if (isNotEightDigits(RegisterActivity.passwordValue!!)) {
            ActivityHelper.ShowMessage("La contrase\u00F1a debe tener un m\u00EDnimo de 8 caracteres. Por favor verifique.", this@RegisterActivity)
        } else if (!isEmailValid(RegisterActivity.emailValue)) {
            ActivityHelper.ShowMessage("El E-Mail que ha ingresado es incorrecto. Por favor verifique.", this@RegisterActivity)
        } else {
            val radioButtonMale = findViewById<RadioButton>(R.id.radioMale)
            if (radioButtonMale.isChecked) {
                RegisterActivity.maleValue = "male"
            } else {
                RegisterActivity.maleValue = "female"
            }

            RegisterActivity.birthValue = findViewById<TextView>(R.id.register_born_date).text.toString()

            // Check network connection first
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Resetting retry here gives the whole chain of three steps one shared budget.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                retry = 0
                RegisterUser().execute()
            } else {
                ActivityHelper.NoHayConexion(this@RegisterActivity)
            }
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.register, menu)
        return true
    }


    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        return false
    }

    // updates the date we display in the TextView
    private fun updateDisplay() {
        val yearText = mYear.toString().substring(2)
        // Builds the date as day/month/year with zero-padded day and month and the full year: day
        // 5, month 0, year 2000 gives "05/01/2000".
        mDateDisplay!!.setText(
                StringBuilder()
                        // Month is 0 based so add 1

                        .append(pad(mDay))
                        .append("/")
                        .append(pad(mMonth + 1))
                        .append("/")
                        .append(mYear))
    }

    /**
     * Ensures leading 0s for numbers < 10
     * @param c digit to analyze
     * @return string with leading 0, if any
     */
    private fun pad(c: Int): String {
        // Example: 7 becomes "07" and 12 stays "12".
        return if (c >= 10)
            c.toString()
        else
            "0$c"
    }

    private val dialogs = ArrayList<Dialog?>()

    /**
     * Called through showDialog(DATE_DIALOG_ID). The activity reuses a managed dialog for each id,
     * so the picker's starting date is fixed when it is first created. Any other id leaves dialog
     * null, and the !! then throws.
     */
    override fun onCreateDialog(id: Int): Dialog {
        var dialog: Dialog? = null
        when (id) {
            DATE_DIALOG_ID -> {
                dialog = DatePickerDialog(
                        this,

                        mDateSetListener,
                        mYear,
                        mMonth,
                        mDay)

            }
        }
        dialogs.add(dialog)
        return dialog!!
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing dashboard instead of
     * stacking a new one on top.
     */
    override fun homeOnClick(view: View?) {
        val intent = Intent(this@RegisterActivity, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {

        const val DATE_DIALOG_ID = 0

        /**
         * These static fields live for the whole process, outside any one activity instance; the
         * form handler writes them and the background tasks read them.
         */
        var loginValue: String? = null
        var passwordValue: String? = null
        var repasswordValue: String? = null
        var deviceId: String? = null
        var maleValue: String? = null
        var birthValue: String? = null
        var emailValue: String? = null

        /**
         * retry saves the number of times that the task has been executed
         */
        var retry = 0
    }
}
