/*
 * Shows a month-by-month racing calendar on a card pager, colours each day by whether it has a
 * rally and how it compares with today, and opens RaceActivity when a rally day is tapped.
 * onCreate builds one Calendar card per month from 2004 onward and loads rally days for
 * currentCalendarDate with getContentHistory. It then passes the render, cell-click and navigation
 * listeners to CustomCardPagerAdapter. Each navigation listener moves the pager index and
 * currentCalendarDate together and then runs getContentHistory again; that task's onPostExecute
 * replaces calendarDates and redraws the cards. calendarDates is the state read by the renderer,
 * findDate and findCalendarDate, and the companion's retry counter limits how many times a fetch
 * restarts itself.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Intent
import android.app.ProgressDialog
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.DateHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.CalendarDate
import com.rallelor.hrumobile.R
import com.rallelor.hrumobilecore.interactors.DateHelper as CoreDateHelper
import com.wt.calendarcard.CalendarCardPager
import com.wt.calendarcard.CardGridItem
import com.wt.calendarcard.CustomCardPagerAdapter
import com.wt.calendarcard.OnCellItemClick
import com.wt.calendarcard.OnItemRender
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutionException

class CalendarRalliesActivity : FragmentActivityBase() {

    override var FILENAME = "AndroidSSO_data"
    /**
     * Holds the most recent dialog shown by a navigation listener; LoadProgressDialog dismisses
     * whatever this field holds when its five-second timer fires.
     */
    private var dialog: ProgressDialog? = null
    private var StartItem = 0
    private var mAdapter: CustomCardPagerAdapter? = null
    private var pager: CalendarCardPager? = null
    /**
     * Month cards shown by the pager, with index 0 the earliest; the pager index and the steps of
     * 1 and 12 used by the navigation listeners are positions in this list.
     */
    private var calendars: ArrayList<Calendar?>? = ArrayList()
    /**
     * Rally days for the month last loaded by getContentHistory; it starts empty, so until a load
     * succeeds every dated cell renders as a day without a rally.
     */
    private var calendarDates: List<CalendarDate>? = ArrayList()
    /**
     * Set by calendarCards when an extra trailing month card is added; onCreate and
     * cardTitleClickListener then select the card before the last.
     */
    private var calendarHasNextMonth = false
    /**
     * Sends an access log entry with the values RacingCalendar and Grid through LogManager.
     */
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("RacingCalendar", "Grid")
    }

    private val ItemCount = 1000
    /**
     * Month whose rally days getContentHistory requests; the navigation listeners shift it in step
     * with the pager index, and it must be updated before each execute.
     */
    private var currentCalendarDate = Date()
    /**
     * Rebuilds calendars on every read, so each call returns a new list whose first card is the
     * fixed start month and whose later cards are that card plus 1, 2, 3 and so on months.
     */
    private val calendarCards: ArrayList<Calendar?>?
        get() {
            calendars = ArrayList()
            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
            var monthsToLoad = 0
            try {
                // Counts the months from the fixed start to today; formatting and then re-parsing
                // today drops its time of day. A ParseException leaves the count at 0.
                monthsToLoad = DateHelper.differenceInMonths(simpleDateFormat.parse("2004/01/01"), simpleDateFormat.parse(simpleDateFormat.format(Date())))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val calendar = Calendar.getInstance()
            // Kotlin's indexed set calls Calendar.set(year, month, day), so the card is day 1 of
            // month index 1, which is February because Calendar months start at 0; the time of day
            // stays that of now.
            calendar[2004, 1] = 1
            calendars!!.add(0, calendar)

            //Add another month if current day is greater than 16
            val today = Date()
            if (today.date > 16) {
                monthsToLoad++
                calendarHasNextMonth = true
            }

            //Add one card per month after the first one
            for (i in 1 until monthsToLoad) {
                // The loop runs for i from 1 to monthsToLoad - 1, so the list ends with
                // monthsToLoad cards, or a single card when the count is 0 or 1; for example, a
                // count of 4 gives cards at 0, 1, 2 and 3 months after the first.
                val c = calendar.clone() as Calendar
                c.add(Calendar.MONTH, i)
                calendars!!.add(i, c)
            }
            return calendars
        }

    /**
     * Returns the index of the first entry in calendarDates that falls on the same calendar day as
     * d. It compares day, month and year through the Date getters, so time of day is ignored. It
     * returns -1 when nothing matches, including when the list is empty.
     */
    private fun findDate(d: Date): Int {
        for (i in calendarDates!!.indices) {
            val tempDate = calendarDates!![i]
            val day = tempDate.date.date
            val monthDate = tempDate.date.month
            val yearDate = tempDate.date.year
            if (d.date == day && d.month == monthDate && d.year == yearDate) return i
        }
        return -1
    }

    /**
     * Builds the renderer for each cell. It reads the CardGridItem from the cell's tag, not from
     * the lambda parameter, and it expects the cell's first child to be the TextView that shows
     * the day number.
     */
    private fun GetOnRender(): OnItemRender {
        val render = OnItemRender { viewGroup, cardGridItem ->
            val txtDate = viewGroup.getChildAt(0) as TextView
            val cardItem = viewGroup.tag
            // A cell with no tag gets the same colours as a day without a rally.
            if (cardItem != null) {
                val gridItem = cardItem as CardGridItem
                gridItem.dayOfMonth
                val date = gridItem.date
                if (date != null) {
                    val d = date.time
                    // The index only decides whether the day is a rally day; the published check
                    // below reads the entry again at the same index.
                    val index = findDate(d)
                    if (index != -1) {
                        val now = Date()

                        //Compares to zero time dates
                        val res = getZeroTimeDate(d).compareTo(getZeroTimeDate(now))
                        // Past rally days are light green. Future rally days are sky blue when
                        // their program is published and use the next-rally colour when it is not.
                        // Today's rally day uses the current-rally colour. Zeroing both times
                        // means only the day counts: a rally at 15:00 today checked at 09:00 gives
                        // res 0, not a future colour.
                        if (res < 0) {
                            txtDate.setTextColor(getResources().getColor(R.color.color_black))
                            viewGroup.setBackgroundColor(getResources().getColor(R.color.color_background_light_green))
                        } else if (res > 0) {
                            val tempCalendarDate = calendarDates!![index]
                            tempCalendarDate.isProgramPublished
                            if (calendarDates!![index].isProgramPublished) {
                                txtDate.setTextColor(getResources().getColor(R.color.color_black))
                                viewGroup.setBackgroundColor(getResources().getColor(R.color.color_background_skyblue))
                            } else {
                                txtDate.setTextColor(getResources().getColor(R.color.color_black))
                                viewGroup.setBackgroundColor(getResources().getColor(R.color.color_calendar_next_rally))
                            }
                        } else if (res == 0) {
                            txtDate.setTextColor(getResources().getColor(R.color.color_black))
                            viewGroup.setBackgroundColor(getResources().getColor(R.color.color_calendar_current_rally))
                        }
                    } else {
                        //Days without a rally
                        viewGroup.setBackgroundColor(getResources().getColor(R.color.color_background_light_gray))
                        txtDate.setTextColor(getResources().getColor(R.color.color_soft_black))
                    }
                } else {
                    //Cells without a date
                    viewGroup.setBackgroundColor(getResources().getColor(R.color.color_background_darker_gray))
                    txtDate.setTextColor(getResources().getColor(R.color.color_soft_black))
                }
            } else {
                viewGroup.setBackgroundColor(getResources().getColor(R.color.color_background_light_gray))
                txtDate.setTextColor(getResources().getColor(R.color.color_soft_black))
            }
        }
        return render
    }

    /**
     * Taps fade the cell out. When the tapped day matches a loaded rally day, the cell fades back
     * in and RaceActivity starts with that day's conversion date and formatted date as the extras
     * dateConversion and dateFormatted. On any other day nothing further happens.
     */
    fun GetOnCellClick(): OnCellItemClick {
        return OnCellItemClick { view, cardGridItem ->
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
            val date: Date = cardGridItem.getDate().getTime();
            val calendarDate = findCalendarDate(date)
            if (calendarDate != null) {
                val conversionDate = calendarDate.getConversionDate()
                val dateFormatted = calendarDate.getFormattedDate()
                val intent = Intent(this@CalendarRalliesActivity, RaceActivity::class.java)
                intent.putExtra("dateConversion", conversionDate)
                intent.putExtra("dateFormatted", dateFormatted)
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                startActivity(intent)
            }
        }
    }

    /**
     * Returns the listener for the next-month control. The work is posted to the UI thread from a
     * new thread, because pager and adapter may only be touched there. The dialog shown here is
     * closed by LoadProgressDialog's five-second timer, not by the end of the fetch.
     */
    fun nextMonthClickListener(): View.OnClickListener {
        return View.OnClickListener {
            dialog = ProgressDialog.show(this, "", resources.getString(R.string.loading_message), true)
            Thread(LoadProgressDialog()).start()
            val th = Thread {
                this@CalendarRalliesActivity.runOnUiThread {
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_left))
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_right))
                    val currentIndex = pager!!.getCurrentItem()
                    pager!!.setAdapter(mAdapter)
                    val nextItem = currentIndex + 1
                    val helper = CoreDateHelper()
                    // The date moves before the bounds check so that it can be moved back when no
                    // later card exists, which keeps it in step with the selected index.
                    this.currentCalendarDate = helper.nextMonth(this.currentCalendarDate)
                    // Example: with 200 cards and index 199 selected, nextItem is 200, which is
                    // not below the size, so the pager stays on 199 and previousMonth undoes the
                    // date change.
                    if (nextItem < calendars!!.size) {
                        pager!!.setCurrentItem(nextItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        val prevItem = nextItem - 1
                        this.currentCalendarDate = helper.previousMonth(this.currentCalendarDate)
                        pager!!.setCurrentItem(prevItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    }
                    // The month's dates arrive in getContentHistory's onPostExecute, which redraws
                    // the cards; on a failure, calendarDates keeps its previous list.
                    getContentHistory().execute()
                }
            }
            th.start()
        }
    }

    /**
     * Same flow as nextMonthClickListener with a step of -1. At index 0, prevItem is -1, so card 0
     * stays selected and nextMonth returns the date to the month it started from.
     */
    fun pastMonthClickListener(): View.OnClickListener {
        return View.OnClickListener {
            dialog = ProgressDialog.show(this, "", resources.getString(R.string.loading_message), true)
            Thread(LoadProgressDialog()).start()
            val th = Thread {
                this@CalendarRalliesActivity.runOnUiThread {
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.slide_out_right))
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.slide_in_left))
                    val currentIndex = pager!!.getCurrentItem()
                    pager!!.setAdapter(mAdapter)
                    val prevItem = currentIndex - 1
                    val helper = CoreDateHelper()
                    this.currentCalendarDate = helper.previousMonth(this.currentCalendarDate)
                    // Keeps the moved-back date so that the else branch can move it forward from
                    // that value.
                    val tempCalendarDate = this.currentCalendarDate
                    if (prevItem >= 0) {
                        pager!!.setCurrentItem(prevItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        val nextItem = prevItem + 1
                        this.currentCalendarDate = helper.nextMonth(tempCalendarDate)
                        pager!!.setCurrentItem(nextItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    }
                    getContentHistory().execute()
                }
            }
            th.start()
        }
    }

    /**
     * Same flow as the month listeners but with a step of 12 cards, one year of monthly cards.
     * Example: at index 195 of 200 cards, nextItem 207 is out of range, so index 195 stays
     * selected and previousYear undoes the date change.
     */
    fun nextYearClickListener(): View.OnClickListener {
        return View.OnClickListener {
            dialog = ProgressDialog.show(this, "", resources.getString(R.string.loading_message), true)
            Thread(LoadProgressDialog()).start()
            val th = Thread {
                runOnUiThread {
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_left))
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_right))
                    val currentIndex = pager!!.currentItem
                    pager!!.adapter = mAdapter
                    val nextItem = currentIndex + 12
                    val helper = CoreDateHelper()
                    currentCalendarDate = helper.nextYear(currentCalendarDate)
                    if (nextItem < calendars!!.size) {
                        pager!!.setCurrentItem(nextItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        val prevItem = nextItem - 12
                        currentCalendarDate = helper.previousYear(currentCalendarDate)
                        pager!!.setCurrentItem(prevItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    }
                    getContentHistory().execute()
                }
            }
            th.start()
        }
    }

    /**
     * Mirror of nextYearClickListener with a step of -12. At index 5, prevItem is -7, so index 5
     * stays selected and nextYear returns the date to the year it started from.
     */
    fun pastYearClickListener(): View.OnClickListener {
        return View.OnClickListener {
            dialog = ProgressDialog.show(this, "", resources.getString(R.string.loading_message), true)
            Thread(LoadProgressDialog()).start()
            val th = Thread {
                runOnUiThread {
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.slide_out_right))
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.slide_in_left))
                    val currentIndex = pager!!.currentItem
                    pager!!.setAdapter(mAdapter)
                    val prevItem = currentIndex - 12
                    val helper = CoreDateHelper()
                    currentCalendarDate = helper.previousYear(currentCalendarDate)
                    val tempCalendarDate = currentCalendarDate
                    if (prevItem >= 0) {
                        pager!!.setCurrentItem(prevItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        val nextItem = prevItem + 12
                        currentCalendarDate = helper.nextYear(tempCalendarDate)
                        pager!!.setCurrentItem(nextItem, true)
                        mAdapter!!.notifyDataSetChanged()
                    }
                    getContentHistory().execute()
                }
            }
            th.start()
        }
    }

    /**
     * Returns the listener for the card title. Unlike the other navigation listeners it needs no
     * bounds check, because the index is taken from the size of calendars.
     */
    fun cardTitleClickListener(): View.OnClickListener {
        return View.OnClickListener {
            dialog = ProgressDialog.show(this, "", resources.getString(R.string.loading_message), true)
            Thread(LoadProgressDialog()).start()
            val th = Thread {
                this@CalendarRalliesActivity.runOnUiThread {
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_out))
                    pager!!.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_in))
                    // This is the same selection as in onCreate: the last card, or the one before
                    // it when an extra trailing month was added; the date and the month's data
                    // return to the current month with it.
                    var currentIndex = calendars!!.size - 1
                    currentIndex = if (calendarHasNextMonth) currentIndex - 1 else currentIndex
                    pager!!.setAdapter(mAdapter)
                    pager!!.setCurrentItem(currentIndex, true)
                    mAdapter!!.notifyDataSetChanged()
                    currentCalendarDate = Date()
                    getContentHistory().execute()
                }
            }
            th.start()
        }
    }

    /**
     * Uses the same same-day match as findDate but returns the entry itself. The loop never stops
     * early, so when several entries share a day the last one wins; it returns null when none
     * match or the list is empty.
     */
    private fun findCalendarDate(d: Date): CalendarDate? {
        var calendarDate: CalendarDate? = null
        for (tempCalendarDate in calendarDates!!) {
            val day = tempCalendarDate.date.date
            val monthDate = tempCalendarDate.date.month
            val yearDate = tempCalendarDate.date.year
            if (d.date == day && d.month == monthDate && d.year == yearDate) {
                calendarDate = tempCalendarDate
            }
        }
        return calendarDate
    }

    /**
     * Runs on its own thread only to post to the UI thread a Timer whose task, 5 * 1000 ms later,
     * dismisses the dialog that the field holds at that moment; the task itself runs on the
     * Timer's background thread.
     */
    private inner class LoadProgressDialog() : Runnable {
        public override fun run() {
            runOnUiThread { Timer().schedule(object : TimerTask() {
                public override fun run() { dialog!!.dismiss() } } , (5 * 1000).toLong()) }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens NotificationListActivity when the base class's notifications action is triggered.
     */
    override fun notifications(v: View) {
        val intent = Intent(this@CalendarRalliesActivity, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Analytics tracker taken from the application in onCreate and used for one screen-view hit.
     */
    private var mTracker: Tracker? = null
    /**
     * The pager, calendars and adapter are set up only when there is an active connection. Without
     * one, pager and mAdapter stay null and no navigation listener is attached, but the analytics
     * screen view is still sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_rallies_calendar)
        // The string connectivity is the value of Context.CONNECTIVITY_SERVICE.
        val conMgr = getSystemService("connectivity") as ConnectivityManager
        val netInfo = conMgr.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            // Resets the shared retry counter, so each opening of the screen allows a new round of
            // automatic retries.
            retry = 0
            try {
                // get() blocks the UI thread until doInBackground returns; a result that is not a
                // List keeps the empty starting list. The task's onPostExecute still runs after
                // onCreate returns and assigns the same list object again.
                calendarDates = getContentHistory().execute().get() as? List<CalendarDate> ?: calendarDates
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            } catch (ex: ExecutionException) {
                ex.printStackTrace()
            }
            pager = findViewById(R.id.calendarCard1)
            // calendars has to be built before the adapter, which receives this list and the
            // render, click and navigation listeners.
            calendars = calendarCards
            mAdapter = CustomCardPagerAdapter(this@CalendarRalliesActivity, calendars, GetOnRender(), GetOnCellClick(), nextMonthClickListener(), pastMonthClickListener(), nextYearClickListener(), pastYearClickListener(), cardTitleClickListener())
            pager!!.setAdapter(mAdapter)
            // The first card shown is the last one, or the one before it when calendarHasNextMonth
            // is set; for example, 200 cards with the extra month select index 198.
            var index = calendars!!.size - 1
            index = if (calendarHasNextMonth) index - 1 else index
            pager!!.setCurrentItem(index, true)
            mAdapter!!.notifyDataSetChanged()
        }
        val application = getApplication() as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        // Names the screen Reuniones and sends one screen-view hit to the tracker.
        mTracker!!.screenName = "Reuniones"
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Task that requests GETRACINGCALENDAR for a date built from today and restarts itself on
     * failure; its result is not stored in calendarDates.
     */
    private inner class getContent : AsyncTask<String, String, Any?>() {
        /**
         * Created with the task, shown in onPreExecute and dismissed in onPostExecute.
         */
        var progDialog = ProgressDialog(this@CalendarRalliesActivity)
        override fun onPreExecute() {
            progDialog.setMessage(resources.getString(R.string.loading_message))
            progDialog.setIndeterminate(false)
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog.setCancelable(true)
            progDialog.setCanceledOnTouchOutside(false)
            progDialog.show()
        }

        /**
         * Any exception is swallowed and leaves result null, which onPostExecute treats as a
         * failure it can retry.
         */
        override fun doInBackground(vararg strings: String): Any? {
            var result: Any? = null
            try {
                val date = Date()
                val params = HashMap<String?, Any?>()
                params["raceTrackId"] = null
                // getYear counts from 1900 and getMonth from 0, so adding 1 would give this
                // month's number and adding 2 gives the next month's number. Example: on day 5 of
                // March the month part is pad(4), which is 04, and the day part is 05, followed by
                // midnight.
                params["date"] = (date.getYear() + 1900).toString() + "-" + pad(date.getMonth() + 2) + "-" + pad(date.getDate()) + "T00:00:00"
                params["onlyWithProgramData"] = false
                params["sessionInfo"] = SessionHelper.getSessionInfoDict()
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETRACINGCALENDAR, params)
            } catch (ex: Exception) {
            }
            return result
        }

        override fun onPostExecute(`object`: Any?) {
            try {
                // A List counts as success and needs nothing more here. For other results, an
                // Exception shows the no-information toast. Anything else, such as null, with
                // retry starting at 0, starts five more attempts as retry goes from 1 to 5, and
                // the sixth failure, finding 5 > 4, shows the server-error toast.
                if (`object` !is List<*>) {
                    if (`object` is Exception) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@CalendarRalliesActivity)

                    } else if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@CalendarRalliesActivity)

                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@CalendarRalliesActivity)

            }
            // Dismissal is guarded, so an exception while closing the dialog is only logged and
            // does not propagate.
            try {
                if (progDialog.isShowing) {
                    progDialog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        /**
         * Returns the session info string that CommonUtilities builds from the application
         * context.
         */
        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

    }

    /**
     * Task that loads rally days for the month of currentCalendarDate, which is read in
     * doInBackground, so callers must set the date before execute.
     */
    private inner class getContentHistory : AsyncTask<String, String, Any?>() {
        var progDialog = ProgressDialog(this@CalendarRalliesActivity)
        override fun onPreExecute() {
            progDialog.setMessage(resources.getString(R.string.loading_message))
            progDialog.setIndeterminate(false)
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog.setCancelable(true)
            progDialog.setCanceledOnTouchOutside(false)
            progDialog.show()
        }

        override fun doInBackground(vararg strings: String): Any? {
            var result: Any? = null
            try {
                val helper = CoreDateHelper()
                val params = HashMap<String?, Any?>()
                // The request covers startOfMonth through endOfMonth of currentCalendarDate,
                // formatted by StringFromDate; exceptions are swallowed and give a null result.
                params["from"] = helper.StringFromDate(helper.startOfMonth(currentCalendarDate))
                params["to"] = helper.StringFromDate(helper.endOfMonth(currentCalendarDate))
                params["raceTrackId"] = null
                params["onlyWithProgramData"] = false
                params["sessionInfo"] = SessionHelper.getSessionInfoDict()
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETRACINGCALENDARHISTORY, params)
            } catch (ex: Exception) {
            }
            return result
        }

        override fun onPostExecute(`object`: Any?) {
            try {
                if (`object` is List<*>) {
                    // The cast does not check the elements, so calendarDates takes the list as it
                    // is; notifyDataSetChanged then makes the adapter render the cards again
                    // against the new days.
                    calendarDates = `object` as List<CalendarDate>
                    mAdapter!!.notifyDataSetChanged()
                    // Elements that are CalendarDate are skipped. For any other element, the
                    // server-error toast shows once retry is above 4; below that, retry goes up
                    // and a new getContentHistory starts, one for each such element.
                    for (item in `object`) {
                        if (item is CalendarDate) {
                            continue
                        }
                        if (`object` is Exception) {
                            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@CalendarRalliesActivity)
                            continue
                        }
                        if (retry > 4) {
                            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@CalendarRalliesActivity)
                            continue
                        }
                        retry++
                        getContentHistory().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@CalendarRalliesActivity)
            }
            // Same guarded dismissal as in getContent.
            try {
                if (progDialog.isShowing) {
                    progDialog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }

    companion object {
        /**
         * This counter is shared by every instance and by both task classes. It is reset in
         * onCreate, so once it passes 4 no further automatic retries happen until the screen is
         * opened again.
         */
        var retry = 0

        /**
         * Adds a leading zero to single-digit numbers: 7 gives 07 and 12 stays 12.
         */
        private fun pad(c: Int): String {
            return if (c >= 10) c.toString() else "0$c"
        }

        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Returns a new Date on the same day in the default time zone, with hour, minute, second
         * and millisecond set to zero, so 18:45:10.250 becomes 00:00:00.000. The renderer compares
         * two such dates to test for the same day.
         */
        fun getZeroTimeDate(fecha: Date): Date {
            var res = fecha
            val calendar = Calendar.getInstance()
            calendar.time = fecha
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            res = calendar.time
            return res
        }
    }
}
