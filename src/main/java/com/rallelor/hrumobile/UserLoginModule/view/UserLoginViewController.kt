/*
 * Drives the login screen, which offers two routes to a server session: an email and password form
 * and a Facebook login button. The form route validates input in loginOnClick, then setDeviceId
 * registers the device and authenticates. The Facebook route fetches the profile through a Graph
 * request, registers the user, registers the device and authenticates. Each network step runs on
 * an IO coroutine wrapped in a Result, and its outcome is handled back on uiScope, where every
 * failure dismisses the progress dialog, marks the session closed and shows a server-error
 * message. Credentials and profile data pass between steps through AuthHelper and the companion
 * fields, so each request reads whatever the previous step left there.
 */
package com.rallelor.hrumobile.UserLoginModule.view

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Activity.ActivityBase
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RecoveryActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RegisterActivity
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultUser
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.MobileEnumerators
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Parameter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.databinding.ActivityLoginBinding
import com.rallelor.hrumobile.helpers.AuthHelper
import java.text.SimpleDateFormat
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class UserLoginViewController : ActivityBase() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Created in onCreate only after the Facebook SDK check passes; onActivityResult hands every
     * activity result to it so the login button's registered callback can fire.
     */
    var callbackManager: CallbackManager?=null
    private var mTracker: Tracker ? = null
    /**
     * Set true when the Facebook button reports success and set false when a form login starts.
     */
    var isFacebookLogin : Boolean = false
    /**
     * Main-thread scope for UI continuations; SupervisorJob keeps one failed child from cancelling
     * the others, and onDestroy cancels it so pending callbacks stop touching the destroyed
     * activity.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onDestroy() {
        // Cancelling here stops coroutines on uiScope, but the IO requests run in their own scopes
        // created in loginAsync, registerDeviceAsync and loginFacebookAsync, so only the awaiting
        // side is cancelled.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun insertAuditLog(){
        // Records an access entry tagged "Login" through the shared LogManager instance, without
        // waiting for it.
        LogManager.instance.sendAccessLogAsync("Login")
    }
    /**
     * Preferences from the FILENAME file; they hold the facebookLoginEnabled flag and the access
     * token fields that onCreate clears.
     */
    private var mPrefs: SharedPreferences? = null
    var FILENAME = "AndroidSSO_data"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded before super so the Facebook button's callback sees it; this
        // includes the result of the register screen started with REGISTER_REQUEST.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
 override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
        // inflates one.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without an initialized SDK, onCreate stops after setting the layout, so no listeners,
        // callbacks, preference reset or analytics are set up.
        if(!FacebookSdk.isInitialized()) {
            return
        }
        FacebookSdk.setIsDebugEnabled(true)
        AppEventsLogger.activateApp(this.application)
        // Pressing Go or Done on the keyboard runs the same login as the button, passing the
        // window's root view so the fade animation applies to it; returning true consumes the
        // action, and other actions fall through to default handling.
        binding.passwordField.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_ACTION_DONE) {
                val view = window.decorView.rootView
                loginOnClick(view)
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        callbackManager = CallbackManager.Factory.create()
        // Read permissions requested from Facebook; the email, birthday and gender they cover back
        // the Graph fields requested in onSuccess.
        val permissions: MutableList<String> = ArrayList()

        permissions.add("email")
        permissions.add("public_profile")
        permissions.add("user_birthday")
        permissions.add("user_gender")

        binding.fbLoginButton.setReadPermissions(permissions)
        // Uses the installed Facebook app when available and falls back to a web dialog otherwise.
        binding.fbLoginButton.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK

        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        // A missing flag counts as enabled; when it is false the button is hidden with INVISIBLE,
        // which keeps its layout space.
        val facebookLoginEnabled = mPrefs!!.getBoolean("facebookLoginEnabled", true)
        if(!facebookLoginEnabled) {
            binding.fbLoginButton.visibility = View.INVISIBLE
        }
        binding.fbLoginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // The login result carries the access token; the profile is fetched next by a Graph
            // "me" request whose answer goes to facebookLoginCallback, which starts the server
            // flow.
            override fun onSuccess(result: LoginResult) {
                isFacebookLogin = true
                val accessToken = result.accessToken


                Log.d("Debug", "Permissions ${accessToken.permissions}")
                Log.d("Debug", "getDeclinedPermissions ${accessToken.declinedPermissions}")
                Log.d("Debug", "getRecentlyDeniedPermissions ${result.recentlyDeniedPermissions}")
                Log.d("Debug", "getRecentlyGrantedPermissions ${result.recentlyGrantedPermissions}")
                val request: GraphRequest =
                    GraphRequest.newMeRequest(accessToken, facebookLoginCallback())
                val parameters = Bundle()
                // facebookLoginCallback reads first_name, email, gender, birthday, id and name
                // from this response.
                parameters.putString("fields", "id,name,email,gender,first_name,birthday")
                request.parameters = parameters
                request.executeAsync()
            }

            // Cancel and error only log; the user sees no message and no server request is made.
            override fun onCancel() {
                Log.d("Debug", "LOGIN CANCEL")
            }

            override fun onError(exception: FacebookException) {
                Log.d("Debug", "LOGIN ERROR ${exception.localizedMessage}")
            }
        })


        val rPh = resources.getString(R.string.recovery_password_help)
        val rphSpan = SpannableString(rPh)
        // Underlines the whole recovery hint, from index 0 to its full length.
        rphSpan.setSpan(UnderlineSpan(), 0, rPh.length, 0)
        binding.recoveryText.text=rphSpan
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        val editor = mPrefs!!.edit()
        debugMode = resources.getBoolean(R.bool.debug_mode)

        // Each time the screen is created, the stored access token is cleared and its expiry is
        // reset to 0.
        editor.putString("access_token", null)
        editor.putLong("access_expires", 0)

        editor.apply()
        // Snapshot of the device id taken at creation; setDeviceId checks this copy, while the
        // requests read AuthHelper.getDeviceId() again when they are built.
        Companion.deviceId = AuthHelper.getDeviceId()
        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        mTracker = application.getDefaultTracker()
        Log.d("Debug", "Setting analytics")


        // Reports a screen view named "Login" to the analytics tracker obtained from the
        // application.
        mTracker!!.setScreenName("Login")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

    }

    /**
     * Opens the dashboard and finishes this activity, so Back from the dashboard does not return
     * here.
     */
    fun prevOnClick(view: View?) {
        val i = Intent(this, DashboardActivity::class.java)
        startActivity(i)
        finish()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.login, menu)
        return true
    }

    fun recoveryOnClick(view: View) {
        view.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.fade_out
            )
        )
        view.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.fade_in
            )
        )
        // Starts the recovery screen without waiting for a result, unlike registerOnClick.
        val recoveryAcitivityIntent = Intent(this, RecoveryActivity::class.java)
        startActivity(recoveryAcitivityIntent)
        animator.flipHorizontalAnimation(this)
    }

    /**
     * Plays the same fade-out and fade-in on the tapped view as recoveryOnClick before opening the
     * register screen.
     */
    fun registerOnClick(view: View) {
        view.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.fade_out
            )
        )
        view.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.fade_in
            )
        )
        val registerActivityIntent = Intent(this, RegisterActivity::class.java)
        // Started for a result with request code REGISTER_REQUEST (1); onActivityResult here
        // passes it on to callbackManager and super without checking the code.
        startActivityForResult(registerActivityIntent, REGISTER_REQUEST)
        animator.flipHorizontalAnimation(this)
    }

    /**
     * Counts the length after trimming control characters and spaces at both ends. For example, "
     * abc1234 " trims to "abc1234", which has length 7, so the method returns true and the
     * password is rejected. The untrimmed text is what gets sent.
     */
    fun isNotEightDigits(password: String): Boolean  {
        return password.trim { it <= ' ' } . length < 8
    }
    /**
     * Form login: copies the fields into AuthHelper, checks them in order (empty email, empty
     * password, email format, length) and starts the server flow only when all checks pass.
     */
    fun loginOnClick(view: View) {
        // Marks this attempt as a form login, replacing a value left by an earlier Facebook
        // success.
        isFacebookLogin = false
        view.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.fade_out
            )
        )
        // The values are stored before validation, so AuthHelper holds them even when a check
        // fails.
        AuthHelper.loginName = binding.loginField.text.toString()
        AuthHelper.password = binding.passwordField.text.toString()
            // An empty email shows its message and falls through to the fade-in below, while the
            // other checks return early and skip it.
            if (isEmailEmpty(AuthHelper.loginName)) {
                ActivityHelper.ShowMessage("No ha ingresado el E-Mail. Por favor verifique.", this)
            } else {
                if (isPasswordEmpty(AuthHelper.password)) {
                    ActivityHelper.ShowMessage("No ha ingresado la contraseña. Por favor verifique.", this)
                    return
                }
                if (!isEmailValid(AuthHelper.loginName)) {
                    ActivityHelper.ShowMessage("El E-Mail que ha ingresado es incorrecto. Por favor verifique.", this)
                    return
                }
                if (isNotEightDigits(AuthHelper.password)) {
                    ActivityHelper.ShowMessage("La contraseña debe tener un mínimo de 8 caracteres. Por favor verifique.", this)
                    return
                }
                // Form users have no separate display name, so the login name is reused as the
                // full name that registerDeviceAsync sends.
                AuthHelper.fullName = AuthHelper.loginName
                setDeviceId()
            }

        view.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.fade_in
            )
        )
    }

    fun isEmailValid(email: String): Boolean {
        val expression = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        val pattern: Pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * True when nothing is left after trimming characters up to space; for example, "   " counts
     * as empty.
     */
    fun isEmailEmpty(email: String): Boolean  {
        return email.trim { it <= ' ' } . length == 0
    }

    /**
     * Same trimming rule as isEmailEmpty, applied to the password.
     */
    fun isPasswordEmpty(password: String): Boolean  {
        return password.trim { it <= ' ' } . length == 0
    }


    /**
     * Checks connectivity, then registers the device with the current credentials and, only if
     * that succeeds, authenticates; on success it opens the dashboard and fills the session fields
     * in AuthHelper.
     */
    private fun setDeviceId() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // No active network, or one that is not connected, counts as offline and shows the
        // no-connection notice instead.
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            // Proceeds unless the id captured in onCreate equals the empty string.
            if (Companion.deviceId != "") {
                // The dialog can be dismissed with Back but not by touching outside it; dismissing
                // it does not stop the requests.
                val progress = ProgressDialog(context)
                progress.setMessage(resources.getString(R.string.loading_message))
                progress.isIndeterminate = false
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progress.setCancelable(true)
                progress.setCanceledOnTouchOutside(false)
                progress.show()
                // await suspends on the Main dispatcher while the request runs on IO; each result
                // is then handled in a fresh launch on uiScope, so all dialog and activity calls
                // stay on the main thread.
                uiScope.launch {
                    val deferred = registerDeviceAsync()
                    val result = deferred.await()
                    uiScope.launch {
                        result.fold(
                            onSuccess = {
                                if (it.Success) {
                                    // Login is only attempted after the server reports the device
                                    // registration as Success; a failed Result and Success false
                                    // both end in the server-error branch.
                                    uiScope.launch {
                                        val loginDeferred = loginAsync()
                                        val loginResult = loginDeferred.await()
                                        uiScope.launch {
                                            loginResult.fold(
                                                onSuccess = { it: OperationResultUser ->
                                                    if (it.Success) {
                                                        val registerActivityIntent =
                                                            Intent(
                                                                this@UserLoginViewController,
                                                                DashboardActivity::class.java
                                                            )
                                                        // The dialog is dismissed before the dashboard
                                                        // starts; the session fields below are set right
                                                        // after startActivity, and this activity is not
                                                        // finished.
                                                        progress.dismiss()
                                                        startActivity(registerActivityIntent)
                                                        animator.flipHorizontalAnimation(this@UserLoginViewController)
                                                        AuthHelper.sessionOpen = true
                                                        AuthHelper.email = AuthHelper.loginName
                                                        AuthHelper.isFacebookUser = false
                                                        // When Data is null, the user id falls back to 0.
                                                        AuthHelper.userId = it.Data?.Id ?: 0
                                                        // Super user means userExternalId is non-null,
                                                        // non-empty and not exactly one space. Null, "" and
                                                        // " " give false, while "  " with two spaces or "X1"
                                                        // give true.
                                                        if (it.Data?.userExternalId == null || it.Data?.userExternalId?.isEmpty() == true || it.Data?.userExternalId == " ") {
                                                            AuthHelper.superUser = false
                                                        } else {
                                                            AuthHelper.superUser = true
                                                        }
                                                    } else {
                                                        AuthHelper.sessionOpen = false
                                                        progress.dismiss()
                                                        ActivityHelper.ShowMessage(
                                                            ActivityHelper.TOAST_MESSAGE_ServerError,
                                                            this@UserLoginViewController
                                                        )
                                                    }
                                                },
                                                onFailure = {
                                                    AuthHelper.sessionOpen = false
                                                    progress.dismiss()
                                                    ActivityHelper.ShowMessage(
                                                       ActivityHelper.TOAST_MESSAGE_ServerError,
                                                        this@UserLoginViewController
                                                    )
                                                }
                                            )
                                        }

                                    }

                                } else {
                                    AuthHelper.sessionOpen = false
                                    progress.dismiss()
                                    ActivityHelper.ShowMessage(
                                        ActivityHelper.TOAST_MESSAGE_ServerError,
                                        this@UserLoginViewController
                                    )
                                }
                            },
                            onFailure = {

                                AuthHelper.sessionOpen = false
                                progress.dismiss()
                                ActivityHelper.ShowMessage(
                                    ActivityHelper.TOAST_MESSAGE_ServerError,
                                    this@UserLoginViewController
                                )

                            }
                        )
                    }
                }
            } else {
                ActivityHelper.ShowMessage("No se registro correctamente el GCM intente nuevamente.", this)
            }
        } else {
            ActivityHelper.NoHayConexion(this)
        }
    }
    /**
     * Builds the authentication request from AuthHelper and posts it to USERAUTHENTICATION on an
     * IO coroutine; runCatching turns any exception, including a null response or a failed cast,
     * into a failed Result for the caller's onFailure.
     */
    private fun loginAsync(): Deferred<Result<OperationResultUser>> =
        CoroutineScope(Dispatchers.IO).async {

            runCatching {
                val varAuthCrumb = HashMap<String?, Any?>()
                varAuthCrumb["username"] = AuthHelper.loginName
                varAuthCrumb["password"] = AuthHelper.password
                varAuthCrumb["deviceId"] = AuthHelper.getDeviceId()
                // The user type follows AuthHelper.isFacebookUser as it stands when the request is
                // built.
                varAuthCrumb["userType"] =
                    if (AuthHelper.isFacebookUser) MobileEnumerators.UserType.Facebook.value else MobileEnumerators.UserType.Native.value

                val sessionInfo = SessionHelper.sessionInfoDict

                varAuthCrumb["sessionInfo"] = sessionInfo
                val loginResult: OperationResultUser =
                    RestServiceClient.instance.fetchContentResponse(
                        RestServiceClient.RestEndpoints.USERAUTHENTICATION,
                        varAuthCrumb
                    )!! as OperationResultUser

                // Reached only when the request and the cast succeeded; it records the current
                // server root as the one logged into.
                Parameter.instance.setLoggedTo(Parameter.instance.getServerRoot())
                loginResult
            }
        }

    /**
     * Posts the device id, platform, login name, full name and password under "userVars" to
     * SETDEVICEREGISTRATION; failures come back as a failed Result, as in loginAsync.
     */
    private fun registerDeviceAsync(): Deferred<Result<OperationResult<*>>> =
        CoroutineScope(Dispatchers.IO).async {
            runCatching {
                val varAuthCrumb = HashMap<String?, Any?>()
                val userVars = HashMap<String?, Any?>()
                userVars["DeviceId"] = AuthHelper.getDeviceId()
                userVars["PlatformId"] = MobileEnumerators.Platform.Android.value
                userVars["LoginName"] = AuthHelper.loginName
                userVars["FullName"] = AuthHelper.fullName
                userVars["Password"] = AuthHelper.password
                varAuthCrumb["userVars"] = userVars
                val opResult: OperationResult<*> =
                    RestServiceClient.instance.fetchContentResponse(
                        RestServiceClient.RestEndpoints.SETDEVICEREGISTRATION,
                        varAuthCrumb
                    )!! as OperationResult<*>
                opResult
            }
        }


    /**
     * Receives the Graph profile and, when the response has no error, stores it in AuthHelper and
     * the companion fields, then runs user registration, device registration and authentication in
     * that order.
     */
    inner class facebookLoginCallback : GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
            // A null response, or one that carries an error, ends here with no dialog or message.
            if (response != null) {
                if (response.error == null) {
                    try {
                        // A null obj throws here and is caught below, so nothing is sent.
                        name = obj!!.optString("first_name")
                        AuthHelper.email = obj.optString("email")
                        sex = obj.optString("gender")

                        birth = obj.optString("birthday")
                        Log.d("Debug", "FB Name $name")
                        Log.d("Debug", "FB Email $email")
                        Log.d("Debug", "FB Sex $sex")
                        Log.d("Debug", "FB Birth $birth")

                        // Converts the birthday; for example, "07/21/1990" becomes "21-07-1990".
                        // An empty or unparsable value leaves birth null.
                        if (birth != null&&birth!=="") {
                            // Convert MM/dd/yyyy to dd-MM-yyyy
                            val initFormat = SimpleDateFormat("MM/dd/yyyy")
                            try {
                                val date = initFormat.parse(birth)
                                val endFormat = SimpleDateFormat("dd-MM-yyyy")
                                val parsedDate: String = endFormat.format(date)
                                birth = parsedDate
                            } catch (e: Exception) {
                                birth = null
                            }
                        } else {
                            birth = null
                        }
                        // The Facebook id stands in as the login name, and the current access
                        // token, or "" when there is none, stands in as the password.
                        AuthHelper.loginName = "facebook.com/" + obj.optString("id")
                        val accessToken: AccessToken? = AccessToken.getCurrentAccessToken()
                        AuthHelper.password = accessToken?.token ?: ""
                        AuthHelper.facebookId = obj.optString("id")
                        AuthHelper.fullName = obj.optString("name")
                        AuthHelper.isFacebookUser = true
                        val progress = ProgressDialog(context)
                        progress.setMessage(resources.getString(R.string.loading_message))
                        progress.isIndeterminate = false
                        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        progress.setCancelable(true)
                        progress.setCanceledOnTouchOutside(false)
                        progress.show()
                        // Follows the same pattern as setDeviceId with one extra step. The
                        // surrounding try only covers starting the coroutine, so failures inside
                        // it arrive through the Result folds, not the catch.
                        uiScope.launch {
                            val deferred = loginFacebookAsync()
                            val result = deferred.await()
                            uiScope.launch {
                                result.fold(
                                    onSuccess = {
                                        if (it.Success) {

                                            // Device registration runs only after the user
                                            // registration reported Success.
                                            uiScope.launch {
                                                // Registrar el device ID
                                                val registerDeferred = registerDeviceAsync()
                                                val registerResult = registerDeferred.await()
                                                uiScope.launch {
                                                    registerResult.fold(
                                                        onSuccess = {

                                                            if (it.Success) {
                                                                // Authentication runs only after device registration
                                                                // reported Success, using the Facebook credentials
                                                                // set above, since isFacebookUser is now true.
                                                                uiScope.launch {
                                                                    val loginDeferred = loginAsync()
                                                                    val loginResult =
                                                                        loginDeferred.await()
                                                                    uiScope.launch {
                                                                        loginResult.fold(
                                                                            onSuccess = {
                                                                                if (it.Success) {
                                                                                val registerActivityIntent =
                                                                                    Intent(
                                                                                        this@UserLoginViewController,
                                                                                        DashboardActivity::class.java
                                                                                    )

                                                                                progress.dismiss()
                                                                                startActivity(
                                                                                    registerActivityIntent
                                                                                )
                                                                                animator.flipHorizontalAnimation(
                                                                                    this@UserLoginViewController
                                                                                )
                                                                                // Unlike the form path, AuthHelper.email keeps the
                                                                                // Facebook email rather than the login name.
                                                                                AuthHelper.sessionOpen = true
                                                                                AuthHelper.userId =
                                                                                    it.Data?.Id
                                                                                        ?: 0
                                                                                // Same super-user rule as the form login: null, ""
                                                                                // or " " give false, and any other value gives true.
                                                                                AuthHelper.superUser =
                                                                                    !(it.Data?.userExternalId == null || it.Data?.userExternalId?.isEmpty() == true || it.Data?.userExternalId == " ")
                                                                                } else {
                                                                                    AuthHelper.sessionOpen = false
                                                                                    progress.dismiss()
                                                                                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@UserLoginViewController)
                                                                                }
                                                                            },
                                                                            onFailure = {
                                                                                AuthHelper.sessionOpen = false
                                                                                progress.dismiss()
                                                                                ActivityHelper.ShowMessage(
                                                                                    ActivityHelper.TOAST_MESSAGE_ServerError,
                                                                                    this@UserLoginViewController
                                                                                )
                                                                            }
                                                                        )
                                                                    }

                                                                }
                                                            } else {
                                                                AuthHelper.sessionOpen = false
                                                                progress.dismiss()
                                                                ActivityHelper.ShowMessage(
                                                                    ActivityHelper.TOAST_MESSAGE_ServerError,
                                                                    this@UserLoginViewController
                                                                )
                                                            }


                                                        },
                                                        onFailure = {
                                                            AuthHelper.sessionOpen = false
                                                            progress.dismiss()
                                                            ActivityHelper.ShowMessage(
                                                                ActivityHelper.TOAST_MESSAGE_ServerError,
                                                                this@UserLoginViewController
                                                            )
                                                        }
                                                    )
                                                }
                                            }

                                        } else {
                                            AuthHelper.sessionOpen = false
                                            progress.dismiss()
                                            ActivityHelper.ShowMessage(
                                                ActivityHelper.TOAST_MESSAGE_ServerError,
                                                this@UserLoginViewController
                                            )

                                        }
                                    },
                                    onFailure = {
                                        AuthHelper.sessionOpen = false
                                        progress.dismiss()
                                        ActivityHelper.ShowMessage(
                                            ActivityHelper.TOAST_MESSAGE_ServerError,
                                            this@UserLoginViewController
                                        )
                                    }
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Registers the Facebook user through SETUSERREGISTRATION, with the profile fields under
     * "userRegVars" and the Facebook registration type; failures, including a null sex, become a
     * failed Result.
     */
    private fun loginFacebookAsync(): Deferred<Result<OperationResultUser>> =
        CoroutineScope(Dispatchers.IO).async {
            runCatching {
                val varAuthCrumb = HashMap<String?, Any?>()
                val facebookVars = HashMap<String?, Any?>()
                facebookVars["DeviceId"] = AuthHelper.getDeviceId()
                facebookVars["PlatformId"] = MobileEnumerators.Platform.Android.value
                facebookVars["LoginName"] = AuthHelper.loginName
                facebookVars["FullName"] = AuthHelper.fullName
                facebookVars["Password"] = AuthHelper.password
                // Turns the converted birthday back to slashes; for example, "21-07-1990" becomes
                // "21/07/1990". A null birth stays null.
                facebookVars["BirthDate"] = birth?.replace("-", "/")
                // Only the exact, case-sensitive string "male" gives "1"; "female", "Male" and ""
                // all give "0".
                facebookVars["IsMale"] = if (sex!!.compareTo("male") == 0) "1" else "0"
                facebookVars["Email"] = AuthHelper.email
                varAuthCrumb["userRegVars"] = facebookVars
                varAuthCrumb["registrationType"] = MobileEnumerators.RegistrationType.Facebook.value
                val opResult: OperationResultUser =
                    RestServiceClient.instance.fetchContentResponse(
                        RestServiceClient.RestEndpoints.SETUSERREGISTRATION,
                        varAuthCrumb
                    )!! as OperationResultUser
                opResult
            }
        }


    /**
     * Shared by every instance of the activity and kept across recreations; the Facebook callback
     * writes name, sex and birth here, and loginFacebookAsync reads them.
     */
    companion object {

        /**
         * Request code passed with the register screen intent.
         */
        const val REGISTER_REQUEST = 1
        var retry = 0
        var email: String? = null
        var deviceId: String? = null
        var name: String? = null
        var sex:String ? = null
        var birth:String ? = null
        var message:String? = null
        var fullName: String? = null
        var loginName: String? = null
        /**
         * Set from the debug_mode boolean resource in onCreate.
         */
        var debugMode: Boolean = false



        /**
         * Two-digit form of a number: 7 gives "07", and 12 gives "12".
         */
        private fun pad(c: Int): String {
            return if (c >= 10) c.toString() else "0$c"
        }
    }

}
