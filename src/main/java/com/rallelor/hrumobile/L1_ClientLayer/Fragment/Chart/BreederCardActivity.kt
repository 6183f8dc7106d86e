/*
 * Shows one breeder's card: a list of that breeder's horse performances fetched from a REST
 * service, plus a follow/unfollow button for logged-in users. onCreate puts the breeder id and
 * cut-off date from the launching intent into companion-object fields, and all four AsyncTask
 * inner classes read those fields to build their JSON request bodies. onPause copies those shared
 * fields into the instance and onResume writes them back, so this screen gets its own values again
 * after another card has changed them. Each task posts a body, parses the reply with Gson and a
 * custom Date deserializer, updates the views, and reruns itself on an empty result until a retry
 * counter shared by all four tasks passes four. A broadcast receiver that is registered in
 * onCreate and removed in onDestroy keeps the notification badge current.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationListActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.WakeLocker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.BreederPerformancesListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Breeder
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.FollowTypesEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationSubscriberOperationResult
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Acts as the item-click listener for the performance list, which opens a horse card, and as the
 * header-click listener, whose handler does nothing.
 */
class BreederCardActivity : FragmentActivityBase(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {
    /**
     * Name of the SharedPreferences file that onResume and the broadcast receiver load into mPrefs
     * before reading the notification count.
     */
    override var FILENAME: String = "AndroidSSO_data"

    /**
     * Assigned only when getContent binds a breeder card. onItemClick dereferences it with !!, but
     * the click listener is attached in the same step, so rows cannot be clicked before it exists.
     */
    private var mAdapter: BreederPerformancesListAdapter? = null
    /**
     * Per-instance copy of the companion's DateConversion, saved in onPause and written back in
     * onResume. The companion field is shared by every instance, so opening another card from here
     * would otherwise leave this screen with the other card's date.
     */
    var mDateConversion: String? = null
    /**
     * Per-instance copy of the companion's BreederId, kept for the same reason as mDateConversion.
     */
    var mBreederId: String? = null

    var buttonShowDropDown: LinearLayout? = null
    /**
     * Entries have the form "TYPE::VALUE". The first segment is both the text shown in the
     * drop-down and the type that MenuDropdownOnItemClickListener checks. The property must be
     * assigned before popupWindowMenu() runs, or the lateinit access throws.
     */
    lateinit var popUpContents: Array<String>

    /**
     * MenuDropdownOnItemClickListener dismisses this with !!, so it must hold the popup returned
     * by popupWindowMenu() before any menu row can be clicked.
     */
    var popupWindowMenu: PopupWindow? = null

    var detailsTitle: TextView? = null
    /**
     * Non-null only when the launching intent carried a "fromNotification" extra. In that case
     * back and the title button go to the dashboard instead of finishing this screen.
     */
    var fromNotification: String? = null

    private var mTracker: Tracker? = null

    override fun notifications(view: View?) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    /**
     * Sends an asynchronous access-log entry tagged "BreederCard" through the shared LogManager
     * instance.
     */
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("BreederCard")
    }

    /**
     * Builds a new full-width popup each time it is called, with popUpContents as the rows. Making
     * it focusable lets the popup take key and touch focus, so back or an outside tap closes it.
     */
    fun popupWindowMenu(): PopupWindow {
        val popupWindow = PopupWindow(this)
        val listView = ListView(this)
        listView.adapter = menuAdapter(popUpContents)
        listView.onItemClickListener = MenuDropdownOnItemClickListener()
        popupWindow.isFocusable = true
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = listView
        return popupWindow
    }

    /**
     * getView ignores convertView and builds a new TextView for every row. It shows only the part
     * before "::" and keeps the whole entry in the tag, so the click listener can read the value
     * part later. For example, "EQUINO::42" displays "EQUINO" and carries "EQUINO::42" as its tag.
     */
    private fun menuAdapter(menuArray: Array<String>): ArrayAdapter<String> {
        return object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuArray) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = getItem(position)
                val itemPart = item!!.split("::").toTypedArray()
                val name = itemPart[0]
                val tv = TextView(this@BreederCardActivity)
                tv.text = name
                tv.tag = item
                tv.textSize = 22f
                tv.width = ViewGroup.LayoutParams.MATCH_PARENT
                tv.gravity = Gravity.CENTER
                tv.setPadding(10, 10, 10, 10)
                tv.setTextColor(Color.WHITE)
                return tv
            }
        }
    }

    /**
     * Writes the saved id and date back into the shared companion fields first, because every
     * later network task and horse-card intent reads those fields instead of the instance copies.
     */
    override fun onResume() {
        super.onResume()
        if (mDateConversion != null)
            DateConversion = mDateConversion
        if (mBreederId != null)
            BreederId = mBreederId

        val notificationsImage = findViewById<ImageView>(R.id.notifications_image)

        context = applicationContext
        // For a logged-in user, the badge shows the stored notification count, or 0 when
        // AuthHelper has none, and the login icon is hidden. Logged-out users see the login icon
        // and no notification icon.
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            var notificationListCount = AuthHelper.notificationListSize()
            if (notificationListCount == null)
                notificationListCount = 0
            val notificationCount = String.format(Locale.getDefault(), "%d", notificationListCount)
            val notificationCounterTextView = findViewById<TextView>(R.id.notification_counter)
            notificationCounterTextView.text = notificationCount
            // The count is compared as formatted text. Exactly "0" hides the counter while keeping
            // its space in the layout, and any other count shows it.
            if(notificationCount.compareTo("0") == 0)
                notificationCounterTextView.visibility = View.INVISIBLE
            else
                notificationCounterTextView.visibility = View.VISIBLE
            notificationsImage.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        }else{
            notificationsImage.visibility = View.GONE
            val loginImage = findViewById<ImageView>(R.id.login_image)
            loginImage.visibility = View.VISIBLE
        }

        if (isStreamingVisible) {
            val streamingImage = findViewById<ImageView>(R.id.image_streaming)
            streamingImage.visibility = View.VISIBLE
        }
    }

    /**
     * Saves the shared values before super.onPause, so onResume can put them back even if another
     * card has overwritten them in the meantime.
     */
    override fun onPause() {
        mDateConversion = DateConversion
        mBreederId = BreederId
        super.onPause()
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate. Every created instance registers once
        // and unregisters once here.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = applicationContext
        val intent = intent
        fromNotification = intent.getStringExtra("fromNotification")
        // Registered before the layout is set, but onReceive only touches views, and broadcasts
        // are delivered on the main thread, after onCreate has returned.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // Resets the shared retry budget for this screen's tasks. Each rerun in any of the four
        // tasks adds one to it.
        retry = 0

        // The layout must be inflated before any findViewById call below, and before the tasks
        // started here update their views in onPostExecute.
        setContentView(R.layout.activity_breeder_chart)
        DateConversion = intent.getStringExtra("dateConversion")
        // A missing or empty "dateConversion" extra falls back to todayConversionDate from the
        // base class.
        if (DateConversion == null || DateConversion!!.isEmpty())
            DateConversion = todayConversionDate

        BreederId = intent.getStringExtra("breederId")

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // Nothing is fetched without an active connection. Otherwise the card always loads, and
        // the follow state is queried only for a logged-in user, since the subscription calls send
        // session info.
        if (netInfo != null && netInfo.isConnected) {
            getContent().execute()
            if (CommonUtilities.isLoggedIn(context))
                getFollowing().execute()
            else {
                // Logged-out users get the "follow" image, but tapping it only asks them to log
                // in. Choosing "Ingresar" opens the login screen and finishes this one.
                val following = findViewById<ImageView>(R.id.breeder_follow)!!
                following.setImageDrawable(resources.getDrawable(R.drawable.seguir))
                following.setOnClickListener { v ->
                    val builder = AlertDialog.Builder(v.context)
                    builder.setTitle("Atenci\u00f3n")
                    builder.setMessage("Esta acci\u00f3n requiere de un usuario registrado. ¿Ingresar a Maro\u00f1as M\u00f3vil?")
                    builder.setCancelable(true)
                    builder.setPositiveButton("Ingresar") { dialog, id ->
                        startActivity(Intent(this@BreederCardActivity, UserLoginViewController::class.java))
                        finish()
                    }
                    builder.setNegativeButton("Cancelar") { dialog, id -> dialog.cancel() }
                    builder.create().show()
                }
            }
        } else {
            ActivityHelper.NoHayConexion(this)
        }


        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        // The shared tracker records one screen view, named "Ficha criador", each time the
        // activity is created.
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Ficha criador")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val notificationsImage = findViewById<ImageView>(R.id.notifications_image)

        // Sets the notification icon's visibility early. onResume sets it again, along with the
        // counter and the login icon.
        if (CommonUtilities.isLoggedIn(context)) {
            notificationsImage.visibility = View.VISIBLE
        }else{
            notificationsImage.visibility = View.GONE
        }
    }

    /**
     * Handles each DISPLAY_MESSAGE_ACTION broadcast by updating both the launcher badge and the
     * on-screen counter from the stored notification count. The wake lock is taken before this
     * work and released after the counter is updated.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            // A null count becomes 0. The formatted text is then parsed back to an Int for
            // setBadgeCount and also used as the label, so the badge and the counter show the same
            // number.
            val notificationCount = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(notificationCount))

            val notificationCounterTextView = findViewById<TextView>(R.id.notification_counter)
            notificationCounterTextView.text = notificationCount
            if(notificationCount.compareTo("0") == 0)
                notificationCounterTextView.visibility = View.INVISIBLE
            else
                notificationCounterTextView.visibility = View.VISIBLE
            // Releasing wake lock
            WakeLocker.release()
        }
    }

    /**
     * The menu is inflated, but onPrepareOptionsMenu returns false, and Android does not display
     * an options menu whose prepare call returns false.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.breeder_chart, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }


    /**
     * Title-bar back action, with the same rules as onBackPressed.
     */
    fun horseChartOnClick(view: View?) {
        if (fromNotification != null) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // A screen opened from a notification returns to the dashboard. FLAG_ACTIVITY_CLEAR_TOP
        // removes every activity above an existing dashboard in the task. Otherwise this screen
        // just finishes.
        if (fromNotification != null) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            finish()
        }
    }

    override fun homeOnClick(view: View?) {
        // Always goes to the dashboard, clearing the activities above it if a dashboard is already
        // in the task.
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * The row id, not the position, is used as the index into mRaceParticipants, so the adapter's
     * item ids must equal list indexes. The horse card opens with the same cut-off date as this
     * breeder card.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val horse = mAdapter!!.mRaceParticipants.get(id.toInt()).horse
        val HorseId = horse!!.id.toString()
        val intent = Intent(this, HorseChartActivity::class.java)
        intent.putExtra("horseId", HorseId)
        intent.putExtra("dateConversion", DateConversion)
        startActivity(intent)
    }

    override fun SearchOnClick(view: View?) {
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }

    /**
     * Runs the setFollowing AsyncTask only when a network is connected. The call setFollowing()
     * with no argument resolves to the inner class constructor, because this method requires a
     * View parameter.
     */
    fun setFollowing(view: View?) {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            setFollowing().execute()
        } else {
            ActivityHelper.NoHayConexion(this)
        }
    }
    /**
     * Loads the breeder card from GetBreederCard and binds it to the sticky performance list. It
     * shows a spinner dialog while the request runs.
     */
    private inner class getContent : AsyncTask<String, String, Any?>() {

        /**
         * Each task instance owns its own dialog. It is built when the task is constructed, which
         * happens on the main thread because every execute() call here is on it.
         */
        var progDailog = ProgressDialog(this@BreederCardActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Swallows every exception and returns null in its place. onPostExecute treats null as a
         * transient failure and retries.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String): Any? {
            var result: Any? = null
            try {
                result = GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/XTurfRestService.svc/GetBreederCard")
            } catch (e: IOException) {
            } catch (e: Exception) {
            }

            return result
        }

        /**
         * Chooses one of three outcomes. A BreederCard is bound to the list, an Exception shows
         * the no-information toast, and anything else, including null, reruns a new task until the
         * shared retry count passes four.
         */
        override fun onPostExecute(result: Any?) {
            if (isStreamingVisible) {
                val streamingImage = findViewById<ImageView>(R.id.image_streaming)
                streamingImage.visibility = View.VISIBLE
            }

            try {
                if (result is Breeder.BreederCard) {
                    val emptyTextView = findViewById<TextView>(R.id.empty_message_label)

                    val breederCard = result
                    // A card without horseCards throws here. The outer catch turns that into the
                    // no-information toast.
                    val cardList = breederCard.horseCards!!
                    if (cardList.size > 0) {
                        emptyTextView.visibility = View.GONE
                    } else {
                        emptyTextView.visibility = View.VISIBLE
                    }

                    // The adapter gets a mutable copy of the list and also the whole card, so it
                    // has both the rows and the card-level data.
                    mAdapter = BreederPerformancesListAdapter(this@BreederCardActivity, cardList.toMutableList())
                    mAdapter!!.setBreederCard(breederCard)

                    val stickyList = findViewById<StickyListHeadersListView>(R.id.performances_listview)
                    stickyList.setDivider(resources.getDrawable(R.drawable.divider_list))
                    stickyList.dividerHeight = 3
                    stickyList.setOnItemClickListener(this@BreederCardActivity)
                    stickyList.setEmptyView(findViewById<View>(R.id.empty))
                    stickyList.setDrawingListUnderStickyHeader(true)
                    // Headers are drawn inline and scroll with the list. The list draws under the
                    // header area, and a 3-pixel divider separates rows.
                    stickyList.setAreHeadersSticky(false)
                    stickyList.adapter = mAdapter
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
                } else {
                    // Worked example: if retry starts at 0 and every reply is empty, reruns happen
                    // at counts 0 through 4, raising it to 5. The next empty reply shows the
                    // server-error toast, so there are at most six attempts. The count is shared,
                    // so reruns in other tasks use up the same budget.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@BreederCardActivity)
                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
            }

            // The dialog is closed in its own try, after any binding failure, so it does not stay
            // on screen when binding throws. Dismiss errors are only logged.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        /**
         * Read fresh for every request. It is inserted into the JSON body without quotes, so it
         * must already be a JSON value.
         */
        val sessionInfo: String
            get() {
                val context = applicationContext
                return CommonUtilities.getSessionInfo(context)
            }

        /**
         * Sets only a 5000 ms connection timeout. The HTTP status is not checked, so any reply
         * body is handed to the parser. An IOException while connecting returns null, before any
         * stream exists.
         */
        private fun GetContentResponseFromUrl(myurl: String): Any? {
            var result: Any? = null
            val inputStream: InputStream
            try {
                val httpParameters = BasicHttpParams()
                val timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val httpClient = RestServiceClient().getNewHttpClient(httpParameters)
                val request = HttpPost(myurl)
                request.setHeader("Accept", "application/json")
                request.setHeader("Content-type", "application/json")
                // With BreederId "42", date D and session S, the body is
                // {"actorId":42,"toDateTime":"D","sessionInfo":S}. actorId is unquoted, so
                // BreederId must be numeric text.
                val params = "{\"actorId\":" + BreederId +
                        ",\"toDateTime\":\"" + DateConversion +
                        "\",\"sessionInfo\":" + sessionInfo + "}"
                val entity = StringEntity(params)
                request.entity = entity
                val response = httpClient.execute(request)
                inputStream = response.entity.content
            } catch (e: IOException) {
                return result
            }

            try {
                // Only an IOException is caught here. A Gson RuntimeException passes up to
                // doInBackground's catch, and it also becomes null. The finally block closes the
                // stream in every case.
                result = ParseConfigurationResponseJSON(inputStream)
            } catch (e: IOException) {
            } finally {
                inputStream.close()
            }

            return result
        }

        /**
         * Parses the reply as a Breeder.BreederCard. Every Date field goes through the custom
         * deserializer, which strips quotes and picks one of two formats. Gson returns null for an
         * empty body, which the caller treats as retryable.
         */
        private fun ParseConfigurationResponseJSON(stream: InputStream): Any {
            val reader = InputStreamReader(stream, "UTF-8")
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java,
                    JsonDeserializer<Date> { json, _, _ ->
                        val errorDate = Date()

                        val rawDate = json.asJsonPrimitive.toString()
                        val cleanedDate = rawDate.replace("\"", "")
                        val date: Date

                        // A '-' third from the end means the value ends in an hour-only negative
                        // offset such as "-03". Offsets written with '+' take the other branch.
                        if (cleanedDate[cleanedDate.length - 3] == '-') {
                            // Keeps the value whole and adds "00" to the offset. Example:
                            // "abcde-12" becomes "abcde-1200".
                            val newDate = cleanedDate + "00"

                            // Both formats use the default locale, and a format is built for each
                            // value because SimpleDateFormat is not thread-safe. Parse failures
                            // return the current time instead of failing the whole reply.
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

                            try {
                                date = format.parse(newDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        } else {
                            // Read in the device time zone. parse(String) reads from the start and
                            // ignores trailing text, so milliseconds after the seconds are
                            // dropped.
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                            try {
                                date = format.parse(cleanedDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        }

                        date
                    })

            val gson = builder.create()
            return gson.fromJson(reader, Breeder.BreederCard::class.java)
        }

    }

    /**
     * Subscribes the user to this breeder through AddFollowSubscription. On success it switches
     * the button to the "stop following" image and makes the next tap run deleteFollowing.
     */
    private inner class setFollowing : AsyncTask<String, String, Any?>() {

        var progDailog = ProgressDialog(this@BreederCardActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String): Any? {
            var result: Any? = null
            try {
                // Any exception becomes null, which onPostExecute retries under the shared
                // counter.
                result = GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/NotificationRestService.svc/AddFollowSubscription")
            } catch (e: IOException) {
            } catch (e: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A reply whose Success is false keeps the button unchanged and shows the server's
                // MessageList.
                if (result is NotificationSubscriberOperationResult) {
                    val operationResult = result
                    if (operationResult!!.Success) {
                        val following = findViewById<ImageView>(R.id.breeder_follow)!!
                        following.setImageDrawable(resources.getDrawable(R.drawable.noseguir))
                        following.setOnClickListener { deleteFollowing().execute() }

                    } else {
                        ActivityHelper.ShowMessage(result.MessageList, this@BreederCardActivity)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
                } else {
                    // Uses the same shared retry budget as getContent, so earlier reruns in any
                    // task reduce the attempts left here.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@BreederCardActivity)
                    } else {
                        retry++
                        setFollowing().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
            }

            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        /**
         * Session info is placed unquoted in the body, as in getContent.
         */
        val sessionInfo: String
            get() {
                val context = applicationContext
                return CommonUtilities.getSessionInfo(context)
            }

        private fun GetContentResponseFromUrl(myurl: String): Any? {
            var result: Any? = null
            val inputStream: InputStream
            try {
                val httpParameters = BasicHttpParams()
                val timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val httpClient = RestServiceClient().getNewHttpClient(httpParameters)
                val request = HttpPost(myurl)
                request.setHeader("Accept", "application/json")
                request.setHeader("Content-type", "application/json")
                // With role R, BreederId "42" and session S, the body is
                // {"role":"R","idToFollow":"42","sessionInfo":S}. Unlike GetBreederCard, the id is
                // quoted here.
                val params = "{\"role\":\"" + FollowTypesEnum().Breeder() +
                        "\",\"idToFollow\":\"" + BreederId +
                        "\",\"sessionInfo\":" + sessionInfo + "}"
                val entity = StringEntity(params)
                request.entity = entity
                val response = httpClient.execute(request)
                inputStream = response.entity.content
            } catch (e: IOException) {
                return result
            }

            try {
                // Gson errors are not caught here, so they reach doInBackground and become null.
                // The stream is still closed.
                result = ParseConfigurationResponseJSON(inputStream)
            } catch (e: IOException) {
            } finally {
                inputStream.close()
            }


            return result
        }

        /**
         * Same date handling as getContent's parser, but the reply maps to
         * NotificationSubscriberOperationResult.
         */
        private fun ParseConfigurationResponseJSON(stream: InputStream): Any {
            val reader = InputStreamReader(stream, "UTF-8")
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java,
                    JsonDeserializer<Date> { json, _, _ ->
                        val errorDate = Date()

                        val rawDate = json.asJsonPrimitive.toString()
                        val cleanedDate = rawDate.replace("\"", "")
                        val date: Date

                        // Applies the hour-only offset rule: "-03" becomes "-0300" before the
                        // format with milliseconds and offset is used.
                        if (cleanedDate[cleanedDate.length - 3] == '-') {
                            val newDate = cleanedDate + "00"

                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

                            try {
                                date = format.parse(newDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        } else {
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                            try {
                                date = format.parse(cleanedDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        }

                        date
                    }
            )

            val gson = builder.create()
            return gson.fromJson(reader, NotificationSubscriberOperationResult::class.java)
        }

    }

    /**
     * Asks IsSubscribed whether the user already follows this breeder, and sets the button's image
     * and tap action to match. It runs from onCreate only for logged-in users.
     */
    private inner class getFollowing : AsyncTask<String, String, Any?>() {

        var progDailog = ProgressDialog(this@BreederCardActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String): Any? {
            var result: Any? = null
            try {
                // Any exception becomes null, which leads to a retry.
                result = GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/NotificationRestService.svc/IsSubscribed")
            } catch (e: IOException) {
            } catch (e: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResult<*>) {
                    val operationResult = result
                    // Here Success reports the subscription state. True means already followed, so
                    // the button offers unfollow through deleteFollowing. False shows the "follow"
                    // image and taps run setFollowing.
                    if (operationResult!!.Success) {
                        val following = findViewById<ImageView>(R.id.breeder_follow)!!
                        following.setImageDrawable(resources.getDrawable(R.drawable.noseguir))
                        following.setOnClickListener { deleteFollowing().execute() }
                    } else {
                        val following = findViewById<ImageView>(R.id.breeder_follow)!!
                        following.setImageDrawable(resources.getDrawable(R.drawable.seguir))
                        following.setOnClickListener { setFollowing().execute() }
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
                } else {
                    // A rerun of the query takes one unit from the retry budget shared with the
                    // other tasks.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@BreederCardActivity)
                    } else {
                        retry++
                        getFollowing().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
            }

            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        /**
         * Same session lookup as the other tasks, read again for each request.
         */
        val sessionInfo: String
            get() {
                val context = applicationContext
                return CommonUtilities.getSessionInfo(context)
            }

        private fun GetContentResponseFromUrl(myurl: String): Any? {
            var result: Any? = null
            val inputStream: InputStream
            try {
                val httpParameters = BasicHttpParams()
                val timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val httpClient = RestServiceClient().getNewHttpClient(httpParameters)
                val request = HttpPost(myurl)
                request.setHeader("Accept", "application/json")
                request.setHeader("Content-type", "application/json")
                // Sends the same body shape as AddFollowSubscription: role, quoted idToFollow and
                // raw sessionInfo.
                val params = "{\"role\":\"" + FollowTypesEnum().Breeder() + "\",\"idToFollow\":\"" + BreederId + "\",\"sessionInfo\":" + sessionInfo + "}"
                val entity = StringEntity(params)
                request.entity = entity
                val response = httpClient.execute(request)
                inputStream = response.entity.content
            } catch (e: IOException) {
                return result
            }

            try {
                // Gson runtime errors reach doInBackground and become null. The stream is closed
                // in every case.
                result = ParseConfigurationResponseJSON(inputStream)
            } catch (e: IOException) {
            } finally {
                inputStream.close()
            }

            return result
        }

        /**
         * Maps the reply to a raw OperationResult, with the same Date deserializer as the other
         * parsers.
         */
        private fun ParseConfigurationResponseJSON(stream: InputStream): Any {
            val reader = InputStreamReader(stream, "UTF-8")
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java,
                    JsonDeserializer<Date> { json, _, _ ->
                        val errorDate = Date()

                        val rawDate = json.asJsonPrimitive.toString()
                        val cleanedDate = rawDate.replace("\"", "")
                        val date: Date

                        // A trailing "-HH" offset gets "00" appended. Other values use the plain
                        // seconds format, and any text after the seconds is ignored.
                        if (cleanedDate[cleanedDate.length - 3] == '-') {
                            val newDate = cleanedDate + "00"

                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

                            try {
                                date = format.parse(newDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        } else {
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                            try {
                                date = format.parse(cleanedDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        }

                        date
                    }
            )

            val gson = builder.create()
            return gson.fromJson(reader, OperationResult::class.java)
        }

    }

    /**
     * Removes the subscription through DeleteFollowSubscription. On success it restores the
     * "follow" image and makes the next tap run setFollowing again.
     */
    private inner class deleteFollowing : AsyncTask<String, String, Any?>() {

        var progDailog = ProgressDialog(this@BreederCardActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String): Any? {
            var result: Any? = null
            try {
                // Any exception becomes null, and onPostExecute retries it.
                result = GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/NotificationRestService.svc/DeleteFollowSubscription")
            } catch (e: IOException) {
            } catch (e: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResult<*>) {
                    val operationResult = result
                    // On failure the button keeps its "stop following" state and the server's
                    // MessageList is shown.
                    if (operationResult!!.Success) {
                        val following = findViewById<ImageView>(R.id.breeder_follow)!!
                        following.setImageDrawable(resources.getDrawable(R.drawable.seguir))
                        following.setOnClickListener { setFollowing().execute() }
                    } else {
                        ActivityHelper.ShowMessage(result.MessageList, this@BreederCardActivity)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
                } else {
                    // The same shared count limits these reruns, with the error toast shown once
                    // it passes four.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@BreederCardActivity)
                    } else {
                        retry++
                        deleteFollowing().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@BreederCardActivity)
            }

            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        /**
         * Session info is inserted unquoted into the body, as in the other tasks.
         */
        val sessionInfo: String
            get() {
                val context = applicationContext
                return CommonUtilities.getSessionInfo(context)
            }

        private fun GetContentResponseFromUrl(myurl: String): Any? {
            var result: Any? = null
            val inputStream: InputStream
            try {
                val httpParameters = BasicHttpParams()
                val timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val httpClient = RestServiceClient().getNewHttpClient(httpParameters)
                val request = HttpPost(myurl)
                request.setHeader("Accept", "application/json")
                request.setHeader("Content-type", "application/json")
                // Same role, idToFollow and sessionInfo body as the subscribe and query calls.
                val params = "{\"role\":\"" + FollowTypesEnum().Breeder() +
                        "\",\"idToFollow\":\"" + BreederId +
                        "\",\"sessionInfo\":" + sessionInfo + "}"
                val entity = StringEntity(params)
                request.entity = entity
                val response = httpClient.execute(request)
                inputStream = response.entity.content
            } catch (e: IOException) {
                return result
            }

            try {
                // Parse errors other than IOException reach doInBackground's catch and become
                // null, and the stream is still closed.
                result = ParseConfigurationResponseJSON(inputStream)
            } catch (e: IOException) {
            } finally {
                inputStream.close()
            }

            return result
        }

        /**
         * Parses into OperationResult. Only its Success flag and MessageList are read afterwards.
         */
        private fun ParseConfigurationResponseJSON(stream: InputStream): Any {
            val reader = InputStreamReader(stream, "UTF-8")
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java,
                    JsonDeserializer<Date> { json, _, _ ->
                        val errorDate = Date()

                        val rawDate = json.asJsonPrimitive.toString()
                        val cleanedDate = rawDate.replace("\"", "")
                        val date: Date

                        // Follows the same hour-only offset and plain-seconds date rules as the
                        // other three parsers.
                        if (cleanedDate[cleanedDate.length - 3] == '-') {
                            val newDate = cleanedDate + "00"

                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

                            try {
                                date = format.parse(newDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        } else {
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                            try {
                                date = format.parse(cleanedDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                return@JsonDeserializer errorDate
                            }

                        }

                        date
                    }
            )

            val gson = builder.create()
            return gson.fromJson(reader, OperationResult::class.java)
        }

    }

    /**
     * Handles a tap on a drop-down row. It fades the row in over 10 ms, closes the popup, and acts
     * on the "TYPE::VALUE" entry kept in the row's tag.
     */
    inner class MenuDropdownOnItemClickListener : AdapterView.OnItemClickListener {
        var TAG = "MenuDropdownOnItemClickListener.java"

        override fun onItemClick(arg0: AdapterView<*>?, v: View, position: Int, arg3: Long) {
            // The cast holds because menuAdapter creates every row's TextView with this activity
            // as its context.
            val activity = v.context as BreederCardActivity
            val fadeInAnimation = AnimationUtils.loadAnimation(v.context, android.R.anim.fade_in)
            fadeInAnimation.duration = 10
            v.startAnimation(fadeInAnimation)

            activity.popupWindowMenu!!.dismiss()

            // Every entry needs at least one "::", because index 1 is read without a check.
            val itemInfo = (v as TextView).tag.toString().split("::").toTypedArray()
            val columnType = itemInfo[0]
            val columnValue = itemInfo[1]

            // Only the "EQUINO" type does anything: it opens that horse's card with the current
            // cut-off date. Any other type only closes the popup.
            if (columnType.compareTo("EQUINO") == 0) {
                val intent = Intent(this@BreederCardActivity, HorseChartActivity::class.java)
                intent.putExtra("horseId", columnValue)
                intent.putExtra("dateConversion", DateConversion)
                startActivity(intent)
            }
        }
    }

    /**
     * Required by StickyListHeadersListView.OnHeaderClickListener. Header taps have no effect.
     */
    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {

    }

    companion object {
        /**
         * Action matched by the IntentFilter registered in onCreate. Only broadcasts with this
         * action reach mHandleMessageReceiver.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Shared by every instance and read from background threads when request bodies are built.
         * onPause and onResume keep it matched to the screen in front.
         */
        var DateConversion: String? = null
        /**
         * Shared breeder id used in every request body and kept per screen through mBreederId.
         */
        var BreederId: String? = null
        /**
         * A single counter for all four tasks. It is reset to 0 only in onCreate, and each rerun
         * adds one to it.
         */
        var retry: Int = 0
    }
}
