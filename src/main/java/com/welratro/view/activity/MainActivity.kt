/*
 * Shows the day's content from a web service in a swipe-to-refresh list, with a header line built
 * from the day's data, and plays the list's audio entries in a dialog player. onCreate applies
 * night mode, binds the layout and restores the cached JSON. onResume fetches when the date flag
 * is set or nothing is cached. webCallSatSangData builds the request, stores the header text in
 * preferences, fills the list through setData and then may register the device token. The
 * adapter's click callback opens playAudio, which builds a playlist from the list data and drives
 * one MediaPlayer. The shared state includes mJsonResponse, fullDataList, mediaPlayer,
 * playingPosition and the dialog binding.
 */
package com.welratro.view.activity

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.AbsListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welratro.WelraTroApp
import com.welratro.R
import com.welratro.databinding.ActivityMainBinding
import com.welratro.databinding.RowHeaderBinding
import com.welratro.databinding.RowMeBinding
import com.welratro.retrofit.WebServiceClient
import com.welratro.utils.CM
import com.welratro.utils.CV
import com.welratro.utils.Utilities
import com.welratro.view.adapter.DashBoardAdapter
import com.welratro.view.callback.OnMusicListener
import com.welratro.view.model.Day
import com.welratro.view.model.FullData
import com.welratro.view.model.ModelResponse
import com.welratro.view.model.RequestModel
import com.welratro.view.model.RequestTokenModel
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.TimeZone
import kotlin.math.floor
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the pull gesture on SwipeView calls
 * onRefresh. mBinding and bindView come from BaseActivity.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the views of the player dialog most recently built by playAudio. Each call replaces
     * it, so the button helpers and manageMediaPlayer always act on the latest dialog.
     */
    var binding: RowMeBinding? = null

    // create a variable for analyticTracker
    var mTracker: Tracker? = null

    /**
     * Assigned in onCreate before initToolBar and init, which both read it.
     */
    private lateinit var mActivity: MainActivity
    private lateinit var mAdapter: DashBoardAdapter
    private lateinit var mRequestModel: RequestModel
    /**
     * Runs mUpdateTimeTask on the main thread. It is replaced in init before any playback, so
     * releaseMediaPlayer removes callbacks from the same handler that posted them.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var mSelectedDate = ""
    /**
     * Gson JSON of the last parsed response. It is saved under responseKey in onSaveInstanceState
     * and restored in onCreate, so init can redraw without a network call. onResume fetches while
     * it is empty.
     */
    private var mJsonResponse = ""
    private val responseKey = "Response"
    /**
     * Rows of the last response. It feeds the adapter and also the playlist that playAudio builds,
     * and setData replaces it.
     */
    private var fullDataList: ArrayList<FullData> = ArrayList()
    private var smoothScroller: LinearSmoothScroller? = null
    private lateinit var mImageUrl: String
    /**
     * Updated on every scroll event and copied into CV.ADAPTER_POSITION when scrolling stops.
     * Later rebuilds of the list use that stored position to scroll back.
     */
    var firstVisiblePosition = 0
    private var isNightModeEnabled = false

    //Media Player
    var mediaPlayer: MediaPlayer? = null
    /**
     * True from a play request until a pause. The seek bar only moves the player while this is
     * true.
     */
    var isPlaying = false
    /**
     * Index into the songPaths list built by playAudio. Next, previous and completion move it, and
     * releaseMediaPlayer resets it to 0.
     */
    private var playingPosition = 0
    private var tvTrackName: TextView? = null
    var seekBar: SeekBar? = null
    var tvDuration: TextView? = null
    var tvCurrentDuration: TextView? = null
    var utils: Utilities? = null
    /**
     * Current playback position in seconds, as a Double, written by mUpdateTimeTask.
     */
    private var timeElapsed = 0.0
    private var isPlay = false

    /**
     * Registered as enabled, so every back press lands here. It opens ExitAppActivity with
     * CLEAR_TASK and NEW_TASK, which removes this activity from the task. It returns early while
     * finishing so a second press does not start the exit screen again.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFinishing) return
            val intent = Intent(this@MainActivity, ExitAppActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * On Create call
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before bindView so the layout is bound under the night mode chosen in the
        // application object.
        if (WelraTroApp.getInstance().isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) //Night Mode On
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) //Day Mode On
        }

        bindView(R.layout.activity_main)

        mActivity = this@MainActivity

        //this backPressedDispatcher added from androidx.activity package
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        //Analytics tracker
        initAnalyticsTracker()

        mRequestModel = RequestModel()

        //initialize Toolbar fonts and others
        initToolBar()

        // Must run before init, because init calls setData when mJsonResponse is non-empty.
        if (savedInstanceState != null) {
            mJsonResponse = savedInstanceState.getString(responseKey, "")
        }

        //initialize all other variables and functions
        init()
    }

    /**
     * Casts the Application to WelraTroApp to reach its tracker. The safe calls skip the screen
     * hit if getDefaultTracker returns null.
     */
    private fun initAnalyticsTracker() {
        // below line will get the tracker
        // from our Application class.
        val application: WelraTroApp = application as WelraTroApp
        mTracker = application.getDefaultTracker()

        // below line will set screen
        // name as menu screen.
        mTracker?.setScreenName("Daily Satsang Dashboard")
        // below line will sent hit for menu screen.
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * initToolBar
     */
    private fun initToolBar() {
        // Sets the title before changeToolbarFont, which finds the title TextView by comparing its
        // text with toolbar.title.
        title = getString(R.string.daily_satsang)
        changeToolbarFont(mBinding.toolbar)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        // Loads the same asset font that changeToolbarFont gives the built-in title view.
        val typeface = Typeface.createFromAsset(mActivity.assets, "fonts/majalla.ttf")
        //show toolbar title FROM XML
        mBinding.toolbarTitle.typeface = typeface
    }

    /**
     * changeToolbarFont
     */
    private fun changeToolbarFont(toolbar: Toolbar) {
        // Only the first child TextView whose text equals the title gets the font, because the
        // loop breaks there. If no child matches, no font changes and the action bar is still
        // installed below.
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                if (view.text == toolbar.title) {
                    val titleFont = Typeface.createFromAsset(view.context.assets, "fonts/majalla.ttf")
                    view.typeface = titleFont
                    break
                }
            }
        }
        setSupportActionBar(mBinding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * [init]
     */
    private fun init() {

        // The date passed by the screen that opened this one. onResume may replace it with
        // CM.SELECTED_DATE_STORE.
        if (intent.hasExtra("intent_data")) {
            mSelectedDate = intent?.getStringExtra("intent_data").toString()
        }

        mHandler = Handler(Looper.getMainLooper())
        utils = Utilities()
        initRecycleView()

        // Redraws from the restored JSON, so the header and rows appear before any network call.
        if (mJsonResponse.isNotEmpty()) {
            setData(Gson().fromJson(mJsonResponse, ModelResponse::class.java))
        }

        //For other screen open
        mBinding.rowImgDots.setOnClickListener {
            //Start another screen of Calendar and send the selected date
            val intent = Intent(mActivity, CalenderActivity::class.java)
            // Passes the current date on, so the calendar screen receives the date now shown.
            intent.putExtra("intent_data", mSelectedDate)
            CM.startActivity(intent, mActivity)
        }

        //For no internet reload
        mBinding.rowNoInternet.reloadBtn.setOnClickListener { initWebCall() }
        // Pulling down now runs onRefresh.
        mBinding.SwipeView.setOnRefreshListener(this)
    }

    /**
     * On Refresh
     */
    override fun onRefresh() {
        // Builds a fresh, empty adapter and then refetches. Rows come back through setData when
        // the call succeeds.
        mBinding.SwipeView.isRefreshing = true
        initRecycleView()
        initWebCall()
    }

    /**
     * Both branches end in webCallSatSangData. An empty mSelectedDate falls back to today's date
     * in yyyy-MM-dd, which webCallSatSangData would also do for an empty string.
     */
    private fun initWebCall() {
        if (!TextUtils.isEmpty(mSelectedDate)) {
            webCallSatSangData(mSelectedDate)
        } else {
            webCallSatSangData(CM.getCurrentDate("yyyy-MM-dd"))
        }
    }

    /**
     * Overrides
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the cached JSON so a recreated activity can restore it in onCreate.
        outState.putString(responseKey, mJsonResponse)
    }

    /**
     * Each call installs a new DashBoardAdapter, so old rows disappear until setData adds rows
     * again. It also hides the scroll-to-top button and restores the stored position.
     */
    private fun initRecycleView() {
        mBinding.scrollImgTop.visibility = View.GONE

        // A row's audio click opens the player for that path. A null path is ignored, and the row
        // position is not used.
        mAdapter = DashBoardAdapter(mActivity, object : OnMusicListener {
            override fun onOkClick(path: String?, position: Int) {
                path?.let { playAudio(it) }
            }
        })
        mBinding.RecyclerView.adapter = mAdapter
        mBinding.RecyclerView.setHasFixedSize(true)
        // With no item animator, row changes are not animated when the adapter is cleared and
        // refilled.
        mBinding.RecyclerView.itemAnimator = null
        // SNAP_TO_START makes a smooth scroll stop with the target row's top at the top of the
        // list.
        smoothScroller = object : LinearSmoothScroller(mActivity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        /**
         * Scroll Listener
         */
        mBinding.RecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager =
                    mBinding.RecyclerView.layoutManager as LinearLayoutManager?
                firstVisiblePosition = linearLayoutManager!!.findFirstVisibleItemPosition()
                // A negative dy means the list moved back toward its start, so the scroll-to-top
                // button appears.
                if (dy < 0) {
                    mBinding.scrollImgTop.visibility = View.VISIBLE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // The AbsListView constants share values with RecyclerView's states
                    // (TOUCH_SCROLL and DRAGGING are both 1, IDLE is 0 in both). So dragging hides
                    // the button and idle runs the branch below.
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> mBinding.scrollImgTop.visibility =
                        View.GONE

                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> {
                        // Saves the position globally so later rebuilds, such as the font change
                        // in onResume, can scroll back to it. When the list comes to rest, the
                        // button shows only if the first row is not visible.
                        CV.ADAPTER_POSITION = firstVisiblePosition
                        if (firstVisiblePosition == 0) {
                            mBinding.scrollImgTop.visibility = View.GONE
                        } else {
                            mBinding.scrollImgTop.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        // With a chosen date the list jumps straight to the saved position; otherwise it scrolls
        // there smoothly.
        if (!TextUtils.isEmpty(mSelectedDate)) {
            mBinding.RecyclerView.layoutManager?.scrollToPosition(CV.ADAPTER_POSITION)
        } else {
            moveToSpecific(CV.ADAPTER_POSITION)
        }

        //Move to TOP floating button
        mBinding.scrollImgTop.setOnClickListener {
            // Reuses the single smoothScroller with target 0 and hides the button at once, without
            // waiting for scrolling to end.
            smoothScroller?.targetPosition = 0
            mBinding.RecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            mBinding.scrollImgTop.visibility = View.GONE
        }
    }

    /**
     * Move To Specific
     */
    fun moveToSpecific(position: Int) {
        // Reuses the scroller created in initRecycleView, so it snaps the target row to the top.
        smoothScroller?.targetPosition = position
        mBinding.RecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    // Offset of the local time zone from UTC, in minutes
    private fun timeDiff(): String {
        // Integer division turns milliseconds into minutes, and the UTC offset term is zero. For
        // UTC+5:30, getOffset gives 19,800,000 ms, and 19,800,000 / 1000 / 60 = 330, so the result
        // is "330". Zones west of UTC give a negative string.
        val currentTimeMillis = System.currentTimeMillis()
        val timezoneoffset: Long =
            ((TimeZone.getDefault().getOffset(currentTimeMillis) - TimeZone.getTimeZone("UTC")
                .getOffset(currentTimeMillis)) / 1000 / 60).toLong()
        return timezoneoffset.toString()
    }

    /**
     * Activity live cycle on resume
     */
    override fun onResume() {
        super.onResume()
        // Both preference flags are cleared as soon as they are handled, so each date or font
        // change triggers one reload.
        val isFlagUpdated = CM.getSp(mActivity, "FONT_FLAG", false) as Boolean
        val dateUpdated = CM.getSp(mActivity, "DATE_FLAG", false) as Boolean
        val selectedDate = CM.SELECTED_DATE_STORE

        Log.d("onResume", "---------Date:- $selectedDate")
        // Also runs on first display, when nothing is cached. It then takes the date from
        // CM.SELECTED_DATE_STORE, replacing any date from the intent.
        if (dateUpdated || mJsonResponse.isEmpty()) {
            mSelectedDate = selectedDate
            CM.setSp(mActivity, "DATE_FLAG", false)
            initRecycleView()
            webCallSatSangData(mSelectedDate)
        }

        // After a font change, the rows are rebound through a new adapter filled from fullDataList
        // without a network call, then the list scrolls back to the saved position and the header
        // is rebuilt.
        if (isFlagUpdated) {
            CM.setSp(mActivity, "FONT_FLAG", false)
            mAdapter = DashBoardAdapter(mActivity, object : OnMusicListener {
                override fun onOkClick(path: String?, position: Int) {
                    path?.let { playAudio(it) }
                }
            })

            mBinding.RecyclerView.adapter = mAdapter
            mAdapter.addAll(fullDataList)
            mBinding.RecyclerView.layoutManager?.scrollToPosition(CV.ADAPTER_POSITION)
            setHeader()
        }
    }

    /**
     * Fetches one day's data, updates the header preference and the list, then may trigger
     * webCallSetToken.
     */
    private fun webCallSatSangData(strDate: String) {
        var sDate = strDate
        // An empty date becomes today's date in yyyy-MM-dd, the format the request sends.
        if (strDate.isEmpty()) {
            sDate = CM.getCurrentDate("yyyy-MM-dd")
        }

        Log.d("webCallSatSang Date", "DDate:- $sDate")
        Log.e("====$strDate", "=== date receive ====$sDate")

        // Stays null when WebServiceClient.service is null, and then no request is sent.
        var call: Call<ModelResponse>? = null
        if (CM.isInternetAvailable(mActivity)) {
            // The request carries the screen size in pixels.
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width: Int = displayMetrics.widthPixels
            val height: Int = displayMetrics.heightPixels
            // Overwrites all five fields of the shared mRequestModel on every call, so no value
            // from an earlier date is left in the request.
            mRequestModel.actionName = "ds_v3"
            mRequestModel.timediff = timeDiff()
            mRequestModel.s_dt = sDate
            mRequestModel.deviceWidth = width.toString()
            mRequestModel.deviceHeight = height.toString()

            val service = WebServiceClient.service
            if (service != null) {
                call = service.getWelratro(mRequestModel)
            }

            if (call != null) {
                call.enqueue(object : Callback<ModelResponse> {
                    override fun onResponse(
                        call: Call<ModelResponse>,
                        response: Response<ModelResponse>
                    ) {
                        try {
                            // When CM.getResponse yields null, everything below is skipped and
                            // only the finally block runs.
                            val modelResponse = CM.getResponse(
                                response,
                                ModelResponse::class.java
                            )
                            if (modelResponse != null) {
                                // The JSON is cached before the status check, so a response that
                                // CM.isErrorInWebResponse rejects is cached too.
                                mJsonResponse = Gson().toJson(modelResponse)
                                if (CM.isErrorInWebResponse(
                                        mActivity, modelResponse.StatusCode,
                                        modelResponse.Message, true
                                    )
                                ) {
                                    return
                                }

                                //===============
                                //Header Date
                                //===============
                                val dayObject: Day = modelResponse.day
                                // The header is rebuilt only when tithi is present. Otherwise
                                // PREF_HEADER keeps its previous text, and setHeader shows that.
                                if (!TextUtils.isEmpty(dayObject.tithi)) {
                                    // The header is built as: date as day, short month and year;
                                    // then ", tithi"; then a newline and remark1 if present; then
                                    // ", special tithi"; then ", tomorrow next-day tithi". Every
                                    // "VS" inside the tithi text is removed, and only the whole
                                    // string's ends are trimmed when it is saved.
                                    var strHeader = CM.convertDateFormat(
                                        "yyyy/MM/dd",
                                        "dd MMM yyyy",
                                        dayObject.date_ref
                                    )
                                    val strTithi = dayObject.tithi.replace("VS", "")
                                    if (!TextUtils.isEmpty(dayObject.tithi_remark1)) {
                                        strHeader += ", $strTithi\n${dayObject.tithi_remark1}"
                                    } else {
                                        strHeader += ", $strTithi"
                                    }
                                    if (!TextUtils.isEmpty(dayObject.tithi_specialtithi)) {
                                        strHeader += ", ${dayObject.tithi_specialtithi}"
                                    }
                                    // Today is formatted as yyyy/MM/dd to match date_ref. So the
                                    // tomorrow part is added only when the response is for the
                                    // current day.
                                    if (CM.getCurrentDate("yyyy/MM/dd") == dayObject.date_ref && !TextUtils.isEmpty(
                                            dayObject.nextdaytithi
                                        )
                                    ) {
                                        strHeader += ", ${getString(R.string.tomorrow)} ${dayObject.nextdaytithi}"
                                    }
                                    // setData below reads this key back through setHeader, so the
                                    // header must be stored before that call.
                                    CM.setSp(mActivity, "PREF_HEADER", strHeader.trim())
                                }

                                setData(modelResponse)
                            }
                        } catch (je: JsonSyntaxException) {
                            je.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Runs after an error status's early return too.
                            mBinding.SwipeView.isRefreshing = false
                            // FCM_CALL stays false until webCallSetToken gets a 200 status. Until
                            // then every fetch, successful or not, sends the token again.
                            val fcmCall = CM.getSp(mActivity, "FCM_CALL", false) as Boolean
                            //to skip this api call
                            if (!fcmCall) {
                                webCallSetToken()
                            }
                        }
                    }

                    // A cancelled call changes no layout. Only failures that CM.isKnownException
                    // accepts replace the list with the error layout; other failures leave the
                    // current view.
                    override fun onFailure(call: Call<ModelResponse>, t: Throwable) {
                        t.printStackTrace()
                        mBinding.SwipeView.isRefreshing = false
                        if (!call.isCanceled) {
                            if (CM.isKnownException(t)) {
                                mBinding.RecyclerView.visibility = View.GONE
                                mBinding.rowNoRecoedLayout.noRecordMainLayout.visibility =
                                    View.GONE
                                mBinding.rowNoInternet.noInternetMainLayout.visibility =
                                    View.GONE
                                mBinding.rowErrorLayout.errorMainLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }
        } else {
            // Offline, only the no-internet layout shows. Its reload button calls initWebCall.
            mBinding.SwipeView.isRefreshing = false
            mBinding.RecyclerView.visibility = View.GONE
            mBinding.rowNoRecoedLayout.noRecordMainLayout.visibility = View.GONE
            mBinding.rowNoInternet.noInternetMainLayout.visibility = View.VISIBLE
            mBinding.rowErrorLayout.errorMainLayout.visibility = View.GONE
        }
    }

    /**
     * Set Header Data
     */
    private fun setHeader() {
        // Reads the header stored by webCallSatSangData, or "" if none is stored. The previous
        // header view is removed first, so only one is shown. The row is inflated with
        // ConstraintLayoutMain as parent only for layout parameters (attach is false), then added
        // to rowLnrHeaderAdd.
        val header = CM.getSp(mActivity, "PREF_HEADER", "") as String
        mBinding.rowLnrHeaderAdd.removeAllViews()
        val headerBinding: RowHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mActivity), R.layout.row_header,
            mBinding.ConstraintLayoutMain,
            false
        )
        headerBinding.rowTxtHeader.text = header
        mBinding.rowLnrHeaderAdd.addView(headerBinding.root)
    }

    /**
     * Set Data
     *
     * @param modelResponse ModelResponse
     */
    private fun setData(modelResponse: ModelResponse?) {
        // The header is refreshed even when the response has no rows.
        setHeader()
        if (!TextUtils.isEmpty(modelResponse?.FullData.toString())) {
            fullDataList = modelResponse?.FullData as ArrayList<FullData>
        }
        // Exactly one of the four areas is visible after this: the list when there are rows,
        // otherwise the no-record layout. The adapter is cleared before addAll, so rows are never
        // added twice.
        if (fullDataList.isNotEmpty()) {
            mBinding.RecyclerView.visibility = View.VISIBLE
            mBinding.rowNoRecoedLayout.noRecordMainLayout.visibility = View.GONE
            mBinding.rowNoInternet.noInternetMainLayout.visibility = View.GONE
            mBinding.rowErrorLayout.errorMainLayout.visibility = View.GONE
            mAdapter.clear()
            mAdapter.addAll(fullDataList)
        } else {
            mBinding.RecyclerView.visibility = View.GONE
            mBinding.rowNoRecoedLayout.noRecordMainLayout.visibility = View.VISIBLE
            mBinding.rowNoInternet.noInternetMainLayout.visibility = View.GONE
            mBinding.rowErrorLayout.errorMainLayout.visibility = View.GONE
        }
    }

    /**
     * [webCallSetToken]
     */
    private fun webCallSetToken() {
        // Sends the device token read from preferences and records the outcome in FCM_CALL.
        var call: Call<ModelResponse>? = null
        if (CM.isInternetAvailable(mActivity)) {
            val mRequestTokenModel = RequestTokenModel()
            // floor(random × 9,000,000,000) lies from 0 to 8,999,999,999, and adding 1,000,000,000
            // gives a 10-digit number. For example, 0.5 gives 4,500,000,000 + 1,000,000,000 =
            // 5,500,000,000. The imei field therefore gets a new random value on each call.
            val randomNumber: Long = floor(Math.random() * 9000000000L).toLong() + 1000000000L
            mRequestTokenModel.actionName = "ManageTokenforWelraTro"
            mRequestTokenModel.device = "2"
            mRequestTokenModel.imei = randomNumber.toString()
            // Sends "" when no DEVICE_TOKEN has been stored.
            mRequestTokenModel.token = CM.getSp(mActivity, "DEVICE_TOKEN", "") as String
            mRequestTokenModel.action = "98"
            mRequestTokenModel.timezoneoffset = timeDiff()
            mRequestTokenModel.categories = "1"
            val service = WebServiceClient.service
            if (service != null) {
                call = service.setToken(mRequestTokenModel)
            }

            if (call != null) {
                call.enqueue(object : Callback<ModelResponse> {
                    override fun onResponse(
                        call: Call<ModelResponse>,
                        response: Response<ModelResponse>
                    ) {
                        try {
                            val modelResponse = CM.getResponse(
                                response,
                                ModelResponse::class.java
                            )
                            if (modelResponse != null) {
                                if (CM.isErrorInWebResponse(
                                        mActivity, modelResponse.StatusCode,
                                        modelResponse.Message, true
                                    )
                                ) {
                                    return
                                }
                                // An error status has already returned above, leaving FCM_CALL
                                // unchanged. Here only the success code sets it true; any other
                                // status sets it false, so the next fetch tries again.
                                if (modelResponse.StatusCode == CV.WS_STATUS_CODE_SUCCESS_200) {
                                    CM.setSp(mActivity, "FCM_CALL", true)
                                } else
                                    CM.setSp(mActivity, "FCM_CALL", false)
                            }
                        } catch (je: JsonSyntaxException) {
                            je.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<ModelResponse>, t: Throwable) {
                        t.printStackTrace()
                        // A network failure clears the flag, so the next fetch retries the token
                        // call.
                        CM.setSp(mActivity, "FCM_CALL", false)
                    }
                })
            }
        } else {
            // Offline, the token call is skipped and an OK dialog reports it. FCM_CALL is left as
            // it was.
            val strMsg =
                resources.getString(R.string.msg_internet_unavailable)
            CM.showMessageOK(mActivity, "", strMsg, null)
        }
    }

    /**
     * Easy Permission implemented
     */
    //For easy permission
    fun requirePermission(imageUrl: String) {
        // The URL is kept in a field because, when permission is missing, it is needed later in
        // onRequestGranted.
        mImageUrl = imageUrl
        if (hasStoragePermission()) {
            download(imageUrl)
        } else {
            requestPermission()
        }
    }

    private fun requestPermission() {
        // Android 13 (TIRAMISU) and later get the media read permissions; older versions get read
        // and write external storage.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // The request code is the one onRequestGranted checks before downloading mImageUrl.
        EasyPermissions.requestPermissions(
            mActivity, getString(R.string.permission_for_imagedownload),
            CV.REQ_CODE_ASK_PERM_WRITE_EXTERNAL_STORAGE, *perms
        )
    }

    /**
     * Permission granted result
     */
    override fun onRequestGranted(requestCode: Int, perms: List<String>) {
        // called only when request code is download
        if (requestCode == CV.REQ_CODE_ASK_PERM_WRITE_EXTERNAL_STORAGE) {
            // The same request code as requestPermission passes.
            download(mImageUrl)
        }
    }

    /**
     * Download
     *
     * @param url String
     */
    private fun download(url: String) {
        try {
            // DownloadManager saves the file to the public Downloads folder and keeps a
            // notification visible while it runs and after it completes. A URI the Request
            // constructor rejects, such as a non-HTTP one, throws, and the error is only printed.
            val request = DownloadManager.Request(Uri.parse(url))
            request.setDescription("Downloading requested image....")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // With null content-disposition and MIME type, the file name comes from the URL alone.
            val filename = URLUtil.guessFileName(url, null, null)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            request.setTitle("File Download : $filename")
            val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Report Activity start and stop to analytics
    override fun onStart() {
        super.onStart()
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    //Media Player
    fun playAudio(path: String) {

        // Each call inflates a new dialog and creates a new MediaPlayer. The playlist and the
        // local currentDuration live only in this call's listeners.
        val titles = ArrayList<String>()

        var currentDuration = 0
        var songPaths = ArrayList<String>()
        val layoutInflaterAndroid = LayoutInflater.from(this)

        // The NIGHT_MODE preference picks the dialog theme, text colours and icon set. It is read
        // separately from the application's night-mode setting used in onCreate.
        isNightModeEnabled = CM.getSp(this, "NIGHT_MODE", false) as Boolean
        binding = DataBindingUtil.inflate(layoutInflaterAndroid, R.layout.row_me, null, false)
        val alertDialogBuilder: AlertDialog.Builder
        if (isNightModeEnabled) {
            alertDialogBuilder = AlertDialog.Builder(
                this,
                R.style.AlertDialogThemeFontDark
            )
                .setView(binding?.root)
            binding?.trackName?.setTextColor(Color.WHITE)
            binding?.imageViewClose?.setImageResource(R.drawable.ic_baseline_cancel_white)
            binding?.totalDuration?.setTextColor(Color.WHITE)
            binding?.currentDuration?.setTextColor(Color.WHITE)
            binding?.mediaPre?.setImageResource(R.drawable.ic_baseline_skip_previous_dark_mode)
            binding?.mediaNext?.setImageResource(R.drawable.ic_baseline_skip_dark_next)
            binding?.rowIvMusic?.setImageResource(R.drawable.ic_audio_dark)
        } else {
            alertDialogBuilder = AlertDialog.Builder(this, R.style.DatePickerDialog)
                .setView(binding?.root)
            binding?.trackName?.setTextColor(ContextCompat.getColor(this, R.color.colorBrown))
            binding?.imageViewClose?.setImageResource(R.drawable.ic_baseline_cancel_24)
            binding?.totalDuration?.setTextColor(Color.BLACK)
            binding?.currentDuration?.setTextColor(Color.BLACK)
            binding?.mediaNext?.setImageResource(R.drawable.ic_baseline_skip_next_24)
            binding?.mediaPre?.setImageResource(R.drawable.ic_baseline_skip_previous_24)
            binding?.rowIvMusic?.setImageResource(R.drawable.ic_audio)
        }

        // Only rows of type "4" with media go into the playlist. Each media entry adds its path
        // and its title together, so titles[i] always belongs to songPaths[i]. For example, two
        // such rows with 2 and 3 entries give indices 0 to 4.
        if (fullDataList.isNotEmpty()) {
            for (i in fullDataList.indices) {
                if (fullDataList[i].media.isNotEmpty() && fullDataList[i].type == "4") {
                    for (j in fullDataList[i].media.indices) {
                        songPaths.add(fullDataList[i].media[j].path)
                        titles.add(fullDataList[i].media[j].title)
                    }
                }
            }
        }

        mediaPlayer = MediaPlayer()

        /**
         * set the data source of the selected track
         */
        try {
            // The spinner replaces the play button until the prepared listener below swaps them
            // back.
            isPlaying = true
            binding?.icPlay?.visibility = View.GONE
            binding?.progressbar?.visibility = View.VISIBLE
            mediaPlayer?.reset()
            // The first match sets the position and data source, so a path listed twice is set
            // once. If the path is not found, no data source is set, and the prepareAsync call
            // below throws IllegalStateException, which is caught.
            for (i in songPaths.indices) {
                if (songPaths[i] == path) {
                    if (titles.size > 0) {
                        binding?.trackName?.text = titles[i].replace("[", "").replace("]", "")
                    }
                    playingPosition = i
                    // Passes the last index, for example 4 for five tracks, so the skip buttons
                    // match the starting track.
                    manageNextAndPreviousButtonVisibility(songPaths.size - 1)
                    mediaPlayer?.setDataSource(songPaths[i])
                    break
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            // Preparation ends later, on the main thread. That is why the OnPreparedListener set
            // further down in this method is attached in time to start playback.
            mediaPlayer?.prepareAsync()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // A tap on a playing track pauses it and shows the play icon. A tap on a paused track
        // either resumes it or reloads it, depending on currentDuration.
        binding?.icPlay?.setOnClickListener {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    isPlaying = false
                    if (isNightModeEnabled) {
                        binding?.icPlay?.setImageResource(R.drawable.ic_play_media)
                    } else {
                        binding?.icPlay?.setImageResource(R.drawable.ic_play_media_)
                    }
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.pause()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        isPlaying = true
                        binding?.icPlay?.visibility = View.GONE
                        binding?.progressbar?.visibility = View.VISIBLE
                        // currentDuration is the seek bar's progress in seconds. Above 0, playback
                        // resumes where it was; at 0 the current track is reset and prepared again
                        // from the start. In the resume branch the spinner shown above stays up
                        // until a non-user progress update above 0 hides it.
                        if (currentDuration > 0) {
                            if (isNightModeEnabled) {
                                binding?.icPlay?.setImageResource(R.drawable.ic_pause_media)
                            } else {
                                binding?.icPlay?.setImageResource(R.drawable.ic_pause_media_)
                            }
                            mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition)
                            mediaPlayer!!.start()
                        } else {
                            mediaPlayer!!.reset()
                            mediaPlayer!!.setDataSource(songPaths[playingPosition])
                            try {
                                mediaPlayer!!.prepareAsync()
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                                Log.e("exception", "$Unit")
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Log.e("error", "$Unit")
                    }
                }
            }
        }

        // Runs after every prepare of this player, including the initial track. It shows the
        // button, starts playback, stores the dialog's views in the fields mUpdateTimeTask reads,
        // resets the duration labels and starts the once-a-second updates.
        mediaPlayer?.setOnPreparedListener {
            binding?.icPlay?.visibility = View.VISIBLE
            binding?.progressbar?.visibility = View.GONE
            mediaPlayer?.start()
            if (isNightModeEnabled) {
                binding?.icPlay?.setImageResource(R.drawable.ic_pause_media)
            } else {
                binding?.icPlay?.setImageResource(R.drawable.ic_pause_media_)
            }
            tvTrackName = binding?.trackName
            seekBar = binding?.seekBar
            tvDuration = binding?.totalDuration
            tvCurrentDuration = binding?.currentDuration
            binding?.totalDuration?.text = mActivity.getString(R.string.duration)
            binding?.currentDuration?.text = mActivity.getString(R.string.duration)
            updateProgressBar()
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener for it.
        mediaPlayer?.setOnErrorListener { _, _, _ -> true }
        binding?.mediaNext?.setOnClickListener {
            // Next does nothing on the last track, and previous does nothing on the first.
            if (playingPosition < songPaths.size - 1) {
                playingPosition++
                manageMediaPlayer(titles, songPaths)
            }
        }
        binding?.mediaPre?.setOnClickListener {
            if (playingPosition > 0) {
                playingPosition--
                manageMediaPlayer(titles, songPaths)
            }
        }

        // Progress is in seconds because updateProgressBar sets max to duration / 1000. A user
        // drag to 90 calls seekTo(90000) while playing and shows the spinner. Updates from
        // mUpdateTimeTask hide the spinner once progress passes 0 and keep currentDuration in
        // step.
        binding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (mediaPlayer != null && fromUser) {
                    if (isPlaying) {
                        binding?.progressbar?.visibility = View.VISIBLE
                        binding?.icPlay?.visibility = View.GONE
                        currentDuration = progress
                        mediaPlayer?.seekTo(progress * 1000)
                    }
                } else {
                    if (progress > 0) {
                        binding?.progressbar?.visibility = View.GONE
                        binding?.icPlay?.visibility = View.VISIBLE
                    }
                    currentDuration = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Not cancelable, so the back button and outside taps do not close the player. Only the
        // close button or the end of the playlist dismisses it.
        val alertDialog = alertDialogBuilder.show()
        alertDialog.setCancelable(false)
        alertDialog.show()

        // The player is released before the dialog closes, so audio stops with the dialog.
        binding?.imageViewClose?.setOnClickListener {
            releaseMediaPlayer()
            alertDialog.dismiss()
        }

        // When a track ends, the next one loads. After the last one the player is released and the
        // dialog closed. With mediaPlayer null, mUpdateTimeTask reads no duration and stops
        // posting itself.
        mediaPlayer?.setOnCompletionListener {
            try {
                if (playingPosition < songPaths.size - 1) {
                    playingPosition++
                    manageMediaPlayer(titles, songPaths)
                } else {
                    mediaPlayer?.stop()
                    mediaPlayer?.release()
                    mediaPlayer = null
                    playingPosition = 0
                    alertDialog.dismiss()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing for a position outside songPaths. Otherwise it resets the player, loads the
     * track at playingPosition and prepares it asynchronously; playback restarts in the prepared
     * listener set in playAudio.
     */
    private fun manageMediaPlayer(title: ArrayList<String>, songPaths: ArrayList<String>) {
        if (playingPosition >= 0 && playingPosition < songPaths.size) {
            binding?.icPlay?.visibility = View.GONE
            binding?.progressbar?.visibility = View.VISIBLE
            binding?.totalDuration?.text = mActivity.getString(R.string.duration)
            binding?.currentDuration?.text = mActivity.getString(R.string.duration)
            binding?.trackName?.text = title[playingPosition].replace("[", "").replace("]", "")
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(songPaths[playingPosition])
            mediaPlayer?.prepareAsync()
            manageNextAndPreviousButtonVisibility(songPaths.size - 1)
        }
    }

    private fun updateProgressBar() {
        // Seek bar max is whole seconds, for example 185,400 ms gives 185. With no player, max is
        // 0.
        seekBar?.max = mediaPlayer?.duration?.div(1000) ?: 0
        mHandler.postDelayed(mUpdateTimeTask, 1000)
    }

    /**
     * Moves the seek bar and time labels once a second. It posts itself again only while the
     * player reports a duration above 0, so it stops once mediaPlayer is null. For example, 61,500
     * ms gives timeElapsed 61.5 and progress 61.
     */
    private val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            try {
                timeElapsed = (mediaPlayer?.currentPosition?.toDouble() ?: 0.0) / 1000
                seekBar?.progress = timeElapsed.toInt()
                val totalDuration: Long? = mediaPlayer?.duration?.toLong()
                val currentDuration: Int? = mediaPlayer?.currentPosition
                if (totalDuration != null && totalDuration > 0) {
                    tvDuration?.text = utils?.milliSecondsToTimer(totalDuration.toInt()).toString()
                    tvCurrentDuration?.text =
                        currentDuration?.let { utils?.milliSecondsToTimer(it) }.toString()
                    Log.e("currentDuration", currentDuration.toString())

                    mHandler.postDelayed(this, 1000)
                }
                Log.e("isPlaying", "isPlaying = " + mediaPlayer?.isPlaying)
                Log.e("duration", "duration = " + mediaPlayer?.duration)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and frees the player when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseMediaPlayer()
    }

    /**
     * Removes any pending mUpdateTimeTask along with the player. A second call finds mediaPlayer
     * null and does nothing.
     */
    private fun releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            playingPosition = 0
            isPlay = false
            mHandler.removeCallbacks(mUpdateTimeTask)
        }
    }

    /**
     * In the helpers below, a disabled button is dimmed to alpha 0.3, and an enabled one is at
     * full opacity.
     */
    private fun disableNextButton() {
        binding?.mediaPre?.isEnabled = true
        binding?.mediaNext?.isEnabled = false
        binding?.mediaPre?.alpha = 1.0f
        binding?.mediaNext?.alpha = 0.3f
    }

    private fun disablePreviousButton() {
        binding?.mediaPre?.isEnabled = false
        binding?.mediaNext?.isEnabled = true
        binding?.mediaPre?.alpha = 0.3f
        binding?.mediaNext?.alpha = 1.0f
    }

    private fun enablePreviousAndNextButton() {
        binding?.mediaPre?.isEnabled = true
        binding?.mediaNext?.isEnabled = true
        binding?.mediaPre?.alpha = 1.0f
        binding?.mediaNext?.alpha = 1.0f
    }

    private fun disablePreviousAndNextButton() {
        binding?.mediaNext?.isEnabled = false
        binding?.mediaPre?.isEnabled = false
        binding?.mediaPre?.alpha = 0.3f
        binding?.mediaNext?.alpha = 0.3f
    }

    /**
     * last is the last playlist index. The order of checks matters: with one track (last 0) both
     * buttons are disabled before the position is tested. For five tracks (last 4), position 0
     * disables previous, position 4 disables next, and position 2 enables both.
     */
    private fun manageNextAndPreviousButtonVisibility(last: Int) {
        when {
            last == 0 -> {
                disablePreviousAndNextButton()
            }

            playingPosition == 0 -> {
                disablePreviousButton()
            }

            playingPosition >= last -> {
                disableNextButton()
            }

            else -> {
                enablePreviousAndNextButton()
            }
        }
    }
}
