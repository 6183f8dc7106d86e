/*
 * Signs a user in by e-mail and password or through Facebook, then opens the dashboard and records
 * the session in private shared preferences. The manual path runs loginOnClick, then setDeviceId,
 * then a RegisterDevice task whose success starts a LoginUser task. The Facebook path runs a Graph
 * "me" request whose callback starts a FacebookUser task. Each task posts a map through
 * RestServiceClient off the main thread, branches on the result type in onPostExecute and retries
 * on a null result. The tasks share the companion's credential and profile fields and one retry
 * counter, so a chain resets retry to 0 before starting the next task.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultUser
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper.Companion.TOAST_MESSAGE_InvalidUserPassword
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper.Companion.TOAST_MESSAGE_NoInformation
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper.Companion.TOAST_MESSAGE_ServerError
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Parameter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.BetUserAccount
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.BetUserAccountOperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.UserOperationResult
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams
import org.json.JSONObject

/**
 * Login screen whose background tasks are inner classes, so they read mPrefs, isFacebookLogin and
 * the companion fields of this activity directly.
 */
class LoginActivity : ActivityBase() {
    /**
     * Analytics tracker taken from HRUApplication in onCreate, where it sends the screen view.
     */
    private var mTracker: Tracker? = null
    /**
     * Created in onCreate before the Facebook button is registered; onActivityResult forwards
     * every result to it so the button's callback fires.
     */
    var callbackManager: CallbackManager? = null

    /**
     * Sends an access log entry tagged "Login" through LogManager's asynchronous sender.
     */
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("Login")
    }

    /**
     * Name of the private preferences file that holds session_open, email, userId, isFacebookUser
     * and the other flags written by the tasks below.
     */
    var FILENAME = "AndroidSSO_data"

    /**
     * Process-wide state shared by onCreate, the click handlers and the tasks; values outlive a
     * single activity instance and are set on the main thread before being read in doInBackground.
     */
    companion object {
        var debugMode: Boolean = false
        var loginValue: String? = null
        var passwordValue: String? = null
        var deviceId: String? = null
        const val REGISTER_REQUEST = 1
        var message: String? = null
        /**
         * Counter of consecutive null results; RegisterDevice, LoginUser, FacebookUser and
         * GetAssociatedBetAccount all read and bump this one field, so a chain resets it before
         * starting a new task type.
         */
        var retry: Int = 0
        var normalClose: Int = 0

        var fullName: String? = null
        var loginName: String? = null
        var facebookId: String? = null
        var email: String? = null

        var name: String? = null
        var sex: String? = null
        var birth: String? = null

        /**
         * Left-pads single-digit values with a zero, e.g. 7 gives "07" while 12 stays "12".
         */
        private fun pad(input: Int): String {
            return if (input >= 10) {
                input.toString()
            } else {
                "0" + input
            }
        }
    }

    /**
     * Returning false keeps the options menu from being displayed, although onCreateOptionsMenu
     * inflates one.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an initialized Facebook SDK the method returns before the layout, callbacks and
        // preferences are set up.
        if (!FacebookSdk.isInitialized()) {
            // Handle the case where FacebookSdk is not initialized
            return
        }

        FacebookSdk.setIsDebugEnabled(true)
        AppEventsLogger.activateApp(application)
        setContentView(R.layout.activity_login)
        // Done or Go on the password keyboard submits the form like the login button, passing the
        // window's root view so that view gets the fade animations.
        val emailField = findViewById<EditText>(R.id.password_field)
        emailField.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO -> {
                    loginOnClick(window.decorView.rootView)
                    true
                }
                else -> false
            }
        }

        callbackManager = CallbackManager.Factory.create()

        //Get permissions
        val permission: MutableList<String> = ArrayList()
        // Read permissions requested from Facebook; email, birthday and gender feed the fields
        // read in the Graph callback.
        permission.add("email")
        permission.add("public_profile")
        permission.add("user_birthday")
        permission.add("user_gender")

        //Registry Callback
        val login = this.findViewById<LoginButton>(R.id.fb_login_button)
        login.setReadPermissions(permission)
        // Uses the installed Facebook app when possible and otherwise falls back to the web login
        // dialog.
        login.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)

        mPrefs = applicationContext.getSharedPreferences(FILENAME, MODE_PRIVATE)
        // The flag defaults to true, so the button is hidden only when a stored value turns it
        // off.
        if (!mPrefs!!.getBoolean("facebookLoginEnabled", true))
            login.visibility = View.INVISIBLE

        login.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                // Marks the Facebook path so FacebookUser.onPostExecute opens the dashboard
                // instead of starting RegisterDevice; loginOnClick sets it back to false.
                isFacebookLogin = true
                // After user login success, get the token
                val token = loginResult?.accessToken
                Log.d("Debug", "Permissions " + token?.permissions)
                Log.d("Debug", "getDeclinedPermissions " + token?.declinedPermissions)
                Log.d(
                    "Debug",
                    "getRecentlyDeniedPermissions " + loginResult?.recentlyDeniedPermissions
                )
                Log.d(
                    "Debug",
                    "getRecentlyGrantedPermissions " + loginResult?.recentlyGrantedPermissions
                )

                // Get user information
                val request = GraphRequest.newMeRequest(token,
                    object : GraphRequest.GraphJSONObjectCallback {
                        override fun onCompleted(
                            me: JSONObject?,
                            response: GraphResponse?
                        ) {
                            // Only an error-free Graph response is handled; on an error nothing is
                            // shown and no task starts.
                            if (response!!.error == null) {

                                try {
                                    name = me!!.optString("first_name")
                                    email = me.optString("email")
                                    // loginValue first takes the e-mail but is overwritten below
                                    // with loginName, which is what FacebookUser later stores
                                    // under "email".
                                    loginValue = email
                                    sex = me.optString("gender")
                                    birth = me.optString("birthday")

                                    Log.d("Debug", "FB Name " + name)
                                    Log.d("Debug", "FB Email " + email)
                                    Log.d("Debug", "FB Sex " + sex)
                                    Log.d("Debug", "FB Birth " + birth)

                                    // Converts the Graph birthday from month/day/year to
                                    // day-month-year, e.g. "07/21/1990" becomes "21-07-1990"; an
                                    // unparseable or empty value leaves birth null, and
                                    // FacebookUser later turns the dashes into slashes.
                                    if (birth != null && birth !== "") {
                                        try {
                                            val inFormat = SimpleDateFormat("MM/dd/yyyy")
                                            val date: Date = inFormat.parse(birth!!)
                                            val outFormat = SimpleDateFormat("dd-MM-yyyy")
                                            birth = outFormat.format(date)
                                        }catch (e: Exception){
                                            birth = null
                                        }
                                    } else {
                                        birth = null
                                    }
                                    // The account is keyed by the Facebook id with a fixed prefix,
                                    // e.g. id "123" gives "facebook.com/123", sent as LoginName
                                    // during registration.
                                    loginName = "facebook.com/" + me.optString("id")
                                    facebookId = me.optString("id")
                                    loginValue = loginName
                                    fullName = me.optString("name")

                                    // AsyncTask.execute must be called on the main thread, so the
                                    // registration task is started through runOnUiThread with a
                                    // fresh retry count.
                                    runOnUiThread {
                                        retry = 0
                                        val fbUser = FacebookUser()
                                        fbUser.execute()
                                    }

                                } catch (ex: Exception) {
                                    // A failure while reading the profile is only printed; no task
                                    // starts and the user sees no message.
                                    ex.printStackTrace()
                                }
                            }
                        }
                    }
                )
                val parameters = Bundle()
                // Limits the "me" request to the fields read in onCompleted, which runs once the
                // asynchronous request finishes.
                parameters.putString("fields", "id,name,email,gender,first_name,birthday")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                Log.d("Debug", "LOGIN CANCEL")
            }

            override fun onError(error: FacebookException) {
                Log.d("Debug", "LOGIN ERROR " + error.localizedMessage)
            }
        })

        val recoveryText = resources.getString(R.string.recovery_password_help)
        val spanString = SpannableString(recoveryText)
        // Underlines the whole recovery help text, from index 0 to its length.
        spanString.setSpan(UnderlineSpan(), 0, recoveryText.length, 0)
        val t = this.findViewById<View>(R.id.recovery_text) as TextView
        t.text = spanString

        // Get shared preferences
        mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        // Each time the screen is created, any stored access token is cleared and its expiry reset
        // to 0.
        val editor = mPrefs!!.edit()
        debugMode = resources.getBoolean(R.bool.debug_mode)
        // Device id later sent to both the registration and the authentication endpoints;
        // setDeviceId stops when it is an empty string.
        Companion.deviceId = AuthHelper.getDeviceId()
        editor.putString("access_token", null)
        editor.putLong("access_expires", 0)
        editor.apply()

        val application = getApplication() as HRUApplication
        mTracker = application.getDefaultTracker()

        Log.d("Debug", "Setting analytics")
        // Reports a screen view named "Login" to the analytics tracker.
        mTracker!!.setScreenName("Login")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Returns to the dashboard and finishes this screen so it is not left on the back stack.
     */
    fun prevOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu bar
        menuInflater.inflate(R.menu.login, menu)
        return true
    }

    /**
     * Plays the fade animations on the tapped view, opens RecoveryActivity and applies the flip
     * transition helper.
     */
    fun recoveryOnClick(view: View) {
        val lowAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out)
        view.startAnimation(lowAnimation)

        val hightAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        view.startAnimation(hightAnimation)

        val newIntent = Intent(this, RecoveryActivity::class.java)
        startActivity(newIntent)
        animator.flipHorizontalAnimation(this)
    }

    /**
     * Like recoveryOnClick but starts RegisterActivity for a result under REGISTER_REQUEST; that
     * result arrives through onActivityResult.
     */
    fun registerOnClick(view: View) {
        val lowAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out)
        view.startAnimation(lowAnimation)

        val hightAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        view.startAnimation(hightAnimation)

        val registerIntent = Intent(this, RegisterActivity::class.java)
        startActivityForResult(registerIntent, REGISTER_REQUEST)
        animator.flipHorizontalAnimation(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook callback manager sees every activity result first, which is how the login
        // button's onSuccess, onCancel and onError get called.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * True when the password, after trimming whitespace and control characters, is shorter than 8
     * characters, e.g. " abc1234 " trims to 7 and is rejected.
     */
    fun isNotEightDigits(password: String): Boolean {
        return password.trim { it <= ' ' }.length < 8
    }

    fun loginOnClick(view: View) {
        // Marks the manual path, so a FacebookUser result would start RegisterDevice rather than
        // open the dashboard.
        isFacebookLogin = false
        val lowAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out)
        view.startAnimation(lowAnimation)
        loginValue = (this.findViewById<View>(R.id.login_field) as TextView).text.toString()
        passwordValue = (this.findViewById<View>(R.id.password_field) as TextView).text.toString()

        // Checks run in order: empty e-mail, empty password, malformed e-mail, short password;
        // only input passing all four reaches setDeviceId. The empty e-mail branch has no return,
        // so it still reaches the fade-in at the end, while the other failures return before it.
        if (isEmailEmpty(loginValue!!)) {
            val message = "No ha ingresado el E-Mail. Por favor verifique."
            ActivityHelper.ShowMessage(message, this)
        } else if (isPasswordEmpty(passwordValue!!)) {
            val message = "No ha ingresado la contraseña. Por favor verifique."
            ActivityHelper.ShowMessage(message, this)
            return
        } else if (!isEmailValid(loginValue)) {
            val message = "El E-Mail que ha ingresado es incorrecto. Por favor verifique."
            ActivityHelper.ShowMessage(message, this)
            return
        } else if (isNotEightDigits(passwordValue!!)) {
            val message = "La contraseña debe tener un mínimo de 8 caracteres. Por favor verifique."
            ActivityHelper.ShowMessage(message, this)
            return
        } else {
            // fullName takes the login e-mail because the manual form has no name field;
            // RegisterDevice sends it as FullName.
            fullName = loginValue
            setDeviceId()
        }
        val hightAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        view.startAnimation(hightAnimation)
    }

    fun facebookOnClick(v: View?) {
        Log.d("Debug", "facebookOnClick")
    }

    fun isEmailValid(email: String?): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val EMAIL_PATTERN = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun isEmailEmpty(email: String): Boolean {
        // Whitespace and control characters count as empty, so "   " is treated like "".
        return email.trim { it <= ' ' }.isEmpty()
    }

    fun isPasswordEmpty(password: String): Boolean {
        return password.trim { it <= ' ' }.isEmpty()
    }

    private fun setDeviceId() {
        // Nothing is sent without a connected active network; that case shows the no-connection
        // helper instead.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            // A device id equal to "" stops the flow with a message asking the user to try again.
            if (Companion.deviceId != "") {
                retry = 0
                val task = RegisterDevice()
                task.execute()
                //Register Device
            }else{
                ActivityHelper.ShowMessage("No se registro correctamente el GCM intente nuevamente.", this)
            }
        } else {
            ActivityHelper.NoHayConexion(this);
        }
    }

    // Request Task to register a new user
    private inner class RegisterDevice : AsyncTask<String, String, Any>() {
        /**
         * Handles the device registration reply: a failed OperationResult shows the invalid
         * credentials message, a successful one resets retry and starts LoginUser, and a null
         * result retries. Retries stop once retry exceeds 4, after the first attempt plus five
         * more; then session_open is set to "0" and a server error is shown.
         */
        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResult<*>) {
                    if (!result.Success) {
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_InvalidUserPassword, this@LoginActivity)
                    } else {
                        retry = 0
                        val task = LoginUser()
                        task.execute()
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
                } else {
                    if (retry > 4) {
                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "0")
                        editor.apply()
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@LoginActivity)
                    } else {
                        retry += 1
                        val task = RegisterDevice()
                        task.execute()
                        // Returning right after starting the next attempt skips any further
                        // handling for this one.
                        return
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
                Log.d("error", ex.message!!)
            }
        }

        /**
         * Builds the userVars map with device id, platform "1", login, full name and password and
         * posts it to the device registration endpoint; any exception leaves content null, which
         * onPostExecute treats as a retryable failure.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Any? {
            var content: Any? = null
            try {
                val restEndpoint = RestServiceClient.RestEndpoints.SETDEVICEREGISTRATION
                val inVar = HashMap<String, Any?>()
                val userVars = HashMap<String, Any?>()
                userVars["DeviceId"] = Companion.deviceId
                userVars["PlatformId"] = "1"
                userVars["LoginName"] = loginValue
                userVars["FullName"] = fullName
                userVars["Password"] = passwordValue
                inVar["userVars"] = userVars
                content = RestServiceClient().fetchContentResponse(restEndpoint, inVar)
            } catch (ex: Exception) {
            }
            return content
        }
    }

    /**
     * Authenticates the login and password for this device and, on success, opens the dashboard
     * and records the session; it also holds helpers that post credentials as JSON directly and
     * parse the reply with Gson.
     */
    private inner class LoginUser : AsyncTask<String?, String?, Any?>() {
        /**
         * Each LoginUser instance owns its own dialog, so a retry shows a new one while this one
         * is dismissed at the end of onPostExecute.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@LoginActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The user can cancel with back but not by touching outside the dialog.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String?): Any? {
            var content: Any? = null
            try {
                val restEndpoint = RestServiceClient.RestEndpoints.USERAUTHENTICATION
                val inVar = HashMap<String, Any?>()
                inVar["username"] = loginValue
                inVar["password"] = passwordValue
                inVar["deviceId"] = Companion.deviceId
                // Session info goes out as the dictionary from SessionHelper, not the string built
                // by getSessionInfo.
                inVar["sessionInfo"] = SessionHelper.getSessionInfoDict()
                content = RestServiceClient().fetchContentResponse(restEndpoint, inVar)

                // After any fetch that does not throw, the current server root is recorded as the
                // logged-in server, whatever the authentication outcome.
                val serverRoot = Parameter.instance.serverRoot
                Parameter.instance.setLoggedTo(serverRoot)

            } catch (ex: Exception) {
            }
            return content
        }

        override fun onPostExecute(result: Any?) {
            try {
                // Only an OperationResultUser counts as a reply; success opens the dashboard and
                // writes the session, failure marks the session closed and shows the invalid
                // credentials message.
                if (result is OperationResultUser) {
                    if (result.Success) {
                        val intent = Intent(this@LoginActivity, DashboardActivity::class.java)
                        startActivity(intent)
                        animator.flipHorizontalAnimation(this@LoginActivity)

                        // Preferences are reloaded from FILENAME before writing; email stores the
                        // typed login and isFacebookUser "0" marks a manual sign-in.
                        mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "1")
                        editor.putString("email", loginValue)
                        editor.putString("isFacebookUser", "0")
                        editor.putString("userId", result.Data!!.Id.toString())
                        var userPermissionToChangeServiceURL: String = ""
                        // The external id is stored only when it is non-null, non-empty and not
                        // exactly a single space; both " " and "" store an empty string.
                        if (result.Data!!.getUserExternalId() != null && result.Data!!.getUserExternalId()!!.length != 0 && result.Data!!.getUserExternalId()!!.compareTo(" ") != 0)
                            userPermissionToChangeServiceURL = result.Data!!.getUserExternalId()!!.toString()
                        editor.putString("userPermissionToChangeServiceURL", userPermissionToChangeServiceURL)
                        editor.apply()

                        retry = 0
                    } else {
                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "0")
                        editor.apply()
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_InvalidUserPassword, this@LoginActivity)
                    }
                }
                else if (result is Exception) {
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
                } else {
                    // Same limit as RegisterDevice: after five retries session_open becomes "0".
                    // Here the retry branch does not return, so the dialog below is dismissed
                    // while the new task shows its own.
                    if (retry > 4) {
                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "0")
                        editor.apply()
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@LoginActivity)
                    } else {
                        retry += 1
                        val task = LoginUser()
                        task.execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
            }
            // Kept in a separate try so the dialog is dismissed even when the result handling
            // above threw.
            try {
                if (progDailog.isShowing)
                    progDailog.dismiss()
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        /**
         * Builds the session string from the login, device id and the app version and name
         * resources through CommonUtilities; GetContentResponseFromUrl puts it into its JSON body.
         */
        fun getSessionInfo(): String {
            val appVersion = applicationContext.resources.getString(R.string.app_version)
            val appName = applicationContext.getString(R.string.session_info_app_name)
            return CommonUtilities.getSessionInfo(applicationContext, loginValue, Companion.deviceId, appVersion, appName)
        }

        // Posts the credentials as JSON and parses the returned user result.
        private fun GetContentResponseFromUrl(myurl: String): UserOperationResult? {
            // Closed in finally once set, whether parsing succeeds or throws.
            var `is`: InputStream? = null
            var result: UserOperationResult? = null
            try {
                Log.d("Debug", "Trying UOR, find me at line 563")
                // 5000 ms connection timeout, applied to the client obtained from
                // RestServiceClient.getNewHttpClient.
                val timeoutSocket = 5000
                val httpParameters: HttpParams = BasicHttpParams()
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket)
                Log.d("Debug", "Http ok")
                val httpclient = RestServiceClient().getNewHttpClient(httpParameters)

                val httppost = HttpPost(myurl)
                httppost.setHeader("Accept", "application/json")
                httppost.setHeader("Content-type", "application/json")

                // Add parameter to request
                val des = TripleDesHelper()
                val encryptedPassword: String? = passwordValue
                // Login, password and device id are escaped and quoted with JSONObject.quote,
                // while the session info string is inserted as it is.
                var jsonString = "{username:" + JSONObject.quote(loginValue) + ", password:" + JSONObject.quote(encryptedPassword) + ", Companion.deviceId:" + JSONObject.quote(Companion.deviceId) + ", sessionInfo: " + getSessionInfo() + "}"
                val stringEntity = StringEntity(jsonString, "UTF-8")
                Log.d("Debug", "StringEntity ok")
                httppost.entity = stringEntity
                val response = httpclient.execute(httppost)
                val temp = response.entity
                `is` = temp.content
                try {
                    // An IOException while parsing, or anywhere in the request, leaves result null
                    // for the caller.
                    result = ParseConfigurationResponseJSON(`is`)
                } catch (e: IOException) {
                }
            } catch (e: IOException) {
            } finally {
                if (`is` != null) {
                    `is`.close()
                }
            }
            return result
        }

        // parse JSON
        private fun ParseConfigurationResponseJSON(inputStream: InputStream): UserOperationResult {
            // Reads the body as UTF-8 and deserializes it into UserOperationResult with a Gson
            // instance carrying a custom Date adapter.
            @Suppress("UNCHECKED_CAST") val rd: Reader = InputStreamReader(inputStream, "UTF-8")
            val builder: GsonBuilder = GsonBuilder()
            // The Date adapter strips quotes from the raw value and looks at the character three
            // from the end: a '-' there selects the millisecond-and-zone pattern on the recombined
            // text, otherwise the plain date-time pattern in the device's zone is used. A
            // ParseException in either case yields defaultReturn, the time at which the adapter
            // ran.
            builder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer<Date> { element, _, _ ->
                    val strDate = element.asJsonPrimitive.toString()
                    val date = strDate.replace("\"", "")
                    val colon = date.length - 3

                    var dateTime: String
                    var dateTimeZone: String
                    var finalDate: String

                    val defaultReturn: Date = Date()
                    if (date[colon] == '-') {
                        dateTime = date.substring(1, colon - 1)
                        dateTimeZone = date.substring(colon)

                        finalDate = dateTime + dateTimeZone
                        try {
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(finalDate)
                        } catch (e: ParseException){
                            e.printStackTrace()
                            defaultReturn
                        }
                    } else {
                        try {
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date)
                        } catch (e: ParseException){
                            e.printStackTrace()
                            defaultReturn
                        }

                    }
                })
            return builder.create().fromJson(rd, UserOperationResult::class.java)
        }
    }

    /**
     * Chooses what FacebookUser.onPostExecute does: true after a Facebook login succeeds, false
     * after the login button is used.
     */
    var isFacebookLogin = false
    /**
     * Set in onCreate and reloaded in LoginUser; the task callbacks dereference it with !!, so
     * they rely on onCreate having run past the SDK check.
     */
    private var mPrefs: SharedPreferences? = null

    // Request Task to register a Facebook user
    inner class FacebookUser : AsyncTask<String, String, Any>() {
        /**
         * Only the result's type is checked: an OperationResultUser either starts RegisterDevice
         * when isFacebookLogin is false, or opens the dashboard and writes the session with
         * isFacebookUser "1" and the Facebook id saved through AuthHelper.
         */
        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResultUser) {
                    if (!isFacebookLogin) {
                        val task = RegisterDevice()
                        task.execute()
                    } else {
                        val intent = Intent(this@LoginActivity, DashboardActivity::class.java)
                        startActivity(intent)
                        animator.flipHorizontalAnimation(this@LoginActivity)

                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "1")
                        editor.putString("email", loginValue)
                        AuthHelper.setFacebookId(facebookId!!)
                        editor.putString("isFacebookUser", "1")
                        editor.putString("userId", result.Data!!.Id.toString())
                        var userPermissionToChangeServiceURL: String = ""
                        if (result.Data!!.getUserExternalId() != null && result.Data!!.getUserExternalId()!!.length != 0 && result.Data!!.getUserExternalId()!!.compareTo(" ") != 0)
                            userPermissionToChangeServiceURL = result.Data!!.getUserExternalId()!!.toString()
                        editor.putString("userPermissionToChangeServiceURL", userPermissionToChangeServiceURL)
                        editor.apply()

                        retry = 0
                    }
                } else if (result is Exception) {
                    // An exception result also marks the session closed here.
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
                    val editor = mPrefs!!.edit()
                    editor.putString("session_open", "0")
                    editor.apply()
                } else {
                    // At most five retries, sharing retry with the other tasks; the return skips
                    // any further handling for this attempt.
                    if (retry > 4) {
                        val editor = mPrefs!!.edit()
                        editor.putString("session_open", "0")
                        editor.apply()
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@LoginActivity)
                    } else {
                        retry += 1
                        val task = FacebookUser()
                        task.execute()
                        return
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
            }
        }

        /**
         * Sends the Facebook profile as userRegVars with an empty password and registrationType
         * "1"; birth "21-07-1990" goes out as "21/07/1990", and IsMale is "1" only for the exact
         * string "male". Exceptions are logged and leave content null, which triggers a retry.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Any? {
            var content: Any? = null
            try {
                val restEndpoint = RestServiceClient.RestEndpoints.SETUSERREGISTRATION
                val inVar = HashMap<String, Any?>()
                val regVars = HashMap<String, Any?>()
                regVars["DeviceId"] = Companion.deviceId
                regVars["PlatformId"] = "1"
                regVars["LoginName"] = loginName
                regVars["FullName"] = fullName
                regVars["Password"] = ""
                regVars["BirthDate"] = if (birth != null) birth!!.replace(Regex("-"), "/") else null
                regVars["IsMale"] = if (sex!!.compareTo("male") == 0) "1" else "0"
                regVars["Email"] = email
                inVar["userRegVars"] = regVars
                inVar["registrationType"] = "1"
                content = RestServiceClient().fetchContentResponse(restEndpoint, inVar)
            } catch (ex: IOException) {
                Log.d("Debug", "Exception at getting response: IOException")
            } catch (ex: Exception) {
                Log.d("Debug", "Exception at getting response.")

                val message = ex.message
                Log.d("Debug", message!!)
            }
            return content
        }
    }

    // Request Task to get bet account of user
    private inner class GetAssociatedBetAccount : AsyncTask<String, String, Any>() {
        /**
         * Not cancelable, so the dialog stays until onPostExecute dismisses it.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@LoginActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(false)
            progDailog.show()
        }

        /**
         * Looks up the bet account linked to loginName, which is set only on the Facebook path.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Any? {
            var content: Any? = null
            try {
                val restEndpoint = RestServiceClient.RestEndpoints.GETASSOCIATEDBETACCOUNT
                val inVar = HashMap<String, Any?>()
                inVar["loginName"] = loginName
                content = RestServiceClient().fetchContentResponse(restEndpoint, inVar)
            } catch (ex: IOException) {
                Log.d("Debug", ex.localizedMessage)
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
            return content
        }

        /**
         * A successful reply stores hasBetAccount as true exactly when Data is non-null and then
         * finishes this activity; an unsuccessful one shows the server's MessageList.
         */
        override  fun onPostExecute(result: Any?) {
            try {
                if (result is BetUserAccountOperationResult) {
                    if (result.Success) {
                        val betAccount: BetUserAccount? = result.Data
                        val editor = mPrefs!!.edit()
                        if (betAccount != null) {
                            editor.putBoolean("hasBetAccount", true)
                        } else {
                            editor.putBoolean("hasBetAccount", false)
                        }
                        editor.apply()
                        finish()

                    } else {
                        ActivityHelper.ShowMessage(result.MessageList, this@LoginActivity)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
                } else {
                    // When retries run out only a log line is written; the user sees no message
                    // and the activity stays open.
                    if (retry > 4) {
                        Log.d(this.javaClass.name, "Betting services are disabled for Android")
                    } else {
                        retry += 1
                        val task = GetAssociatedBetAccount()
                        task.execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@LoginActivity)
            }

            // Runs after every outcome, including the retry branch, which does not return first.
            try {
                if (progDailog.isShowing)
                    progDailog.dismiss()
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)

            }
        }
    }
}
