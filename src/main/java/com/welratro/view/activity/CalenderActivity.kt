/*
 * Shows a calendar for picking a day no later than now, seeded from an "intent_data" extra, and on
 * Go hands the chosen date to CM under DATE_FLAG and DATE_STORE, sets CM.SELECTED_DATE_STORE, then
 * closes. initCall drives setup in a fixed order: night mode, layout binding, mActivity, back
 * handling, analytics, toolbar, calendar and buttons. The toolbar switch saves a night mode choice
 * and reruns initCall to rebuild the screen. The settings menu opens a font size dialog whose OK
 * saves FONT_SIZE as 0, 1 or 2 and restarts this activity with its own intent.
 */
package com.welratro.view.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.welratro.WelraTroApp
import com.welratro.R
import com.welratro.databinding.ActivityCalenderBinding
import com.welratro.utils.CM
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class CalenderActivity : BaseActivity<ActivityCalenderBinding>() {

    /**
     * Set in initCall right after bindView and before any helper that reads it, such as the asset
     * loads in initToolBar and init.
     */
    private lateinit var mActivity: CalenderActivity
    /**
     * Stays null if getDefaultTracker returns null; each use goes through a safe call.
     */
    private var mTracker: Tracker? = null
    /**
     * Empty until filled from the intent extra or a calendar tap; while empty the calendar keeps
     * its own date. A tap with month index 0 and day 5 gives a value ending in "-1-5", with no
     * zero padding.
     */
    private var mSelectedDate: String = ""
    private var mDateChange = true

    /**
     * Enabled from the start; both system back and the toolbar home arrow reach it, and it hands
     * this activity to CM.finishActivity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            CM.finishActivity(mActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCall()
    }

    /**
     * Runs from onCreate and again on every toggle of the night mode switch. Night mode is applied
     * before bindView so the layout is built under the chosen mode.
     */
    private fun initCall() {
        //------------- for night mode ----------
        if (WelraTroApp.getInstance().isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO)
        }
        bindView(R.layout.activity_calender)
        mActivity = this
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Sends a screen view hit each time initCall runs, so a night mode toggle sends another.
        initAnalyticsTracker()
        initToolBar()
        initCalenderLight()
        init()
    }

    private fun initAnalyticsTracker() {
        val application = application as WelraTroApp
        mTracker = application.getDefaultTracker()
        mTracker?.setScreenName("Daily Satsang Archive")
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * The title is set before changeToolbarFont because that method finds the title view by
     * comparing child text with toolbar.title.
     */
    private fun initToolBar() {
        title = getString(R.string.archive)
        val toolbar: Toolbar = mBinding.toolbarInclude.toolbar
        changeToolbarFont(toolbar)
        val tf = Typeface.createFromAsset(mActivity.assets, "fonts/majalla.ttf")
        mBinding.toolbarInclude.toolbarTitle.typeface = tf

        //------------- for mode enable change -----------
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            mBinding.toolbarInclude.switchMode.isChecked = true
        }

        // Saves the choice and reruns initCall, which reads it back to set the default night mode
        // and rebind the views.
        mBinding.toolbarInclude.switchMode.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                WelraTroApp.getInstance().setIsNightModeEnabled(true)
            } else {
                WelraTroApp.getInstance().setIsNightModeEnabled(false)
            }
            overridePendingTransition(0, R.anim.fade_out)
            initCall()
        }

    }

    /**
     * Restyles only the first child TextView whose text equals the toolbar title, then installs
     * the toolbar as the action bar with an up arrow whose press onOptionsItemSelected handles.
     */
    private fun changeToolbarFont(toolbar: Toolbar) {
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView && view.text == toolbar.title) {
                val tf = Typeface.createFromAsset(view.context.assets, "fonts/majalla.ttf")
                view.typeface = tf
                break
            }
        }
        //-----------Set ToolBar as ActionBar---------
        setSupportActionBar(mBinding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mBinding.toolbarInclude.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
    }

    /**
     * The intent extra seeds the date first; later taps replace it through the listener.
     */
    private fun initCalenderLight() {
        mBinding.calendarViewLight.visibility = View.VISIBLE
        if (intent.hasExtra("intent_data")) {
            mSelectedDate = intent.getStringExtra("intent_data").toString()
        }
        mBinding.calendarViewLight.setOnDateChangeListener { _, yy, mm, dd ->
            mSelectedDate = "$yy-${mm + 1}-$dd"
            mDateChange = true
        }
        Log.d("mSelectedDate Light", "------------$mSelectedDate")

        if (!TextUtils.isEmpty(mSelectedDate)) {
            // Only a non-empty value is converted with the "yyyy-MM-dd" pattern and given to the
            // calendar as its date.
            mBinding.calendarViewLight.date = CM.convertDateFormat("yyyy-MM-dd", mSelectedDate)
        }
        // Caps selection at the current moment, so future days cannot be picked.
        mBinding.calendarViewLight.maxDate = System.currentTimeMillis()
    }

    private fun init() {
        mBinding.rowTxtAppVersion.text =
            getString(R.string.version, CM.getCurrentAppVersionName(mActivity))

        val tf = Typeface.createFromAsset(mActivity.assets, "fonts/majalla.ttf")
        mBinding.rowTxtAppName.typeface = tf

        mBinding.rowTxtGo.setOnClickListener {
            // mDateChange starts true and nothing here sets it false, so Go always stores the
            // current mSelectedDate.
            if (mDateChange) {
                CM.setSp(mActivity, "DATE_FLAG", true)
                CM.setSp(mActivity, "DATE_STORE", mSelectedDate)
                CM.SELECTED_DATE_STORE = mSelectedDate
            }
            Log.e("====", "=== date pass ====$mSelectedDate")
            CM.finishActivity(mActivity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        //------------------ Inflating Menu ----------------
        menuInflater.inflate(R.menu.menu_setting, menu)
        return true
    }

    /**
     * The home arrow goes through the back dispatcher so it runs the same onBackPressedCallback as
     * system back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuSetting -> {
                //------------------ Event Track ----------------
                mActivity.mTracker?.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Font Change").build())
                showFontSizeDialog()
                return true
            }
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Selection lives in a one-slot array so the listener and OK lambdas can write it. Stored
     * value 0 checks Small, 2 checks Large, anything else checks Medium; the default read is 1.
     */
    private fun showFontSizeDialog() {
        val fontSizeValue = arrayOf<Int?>(0)
        val mDialogView = layoutInflater.inflate(R.layout.dialog_font_change, null)
        val radioGroup = mDialogView.findViewById<RadioGroup>(R.id.dialogFontRG)
        val rbSmall = mDialogView.findViewById<RadioButton>(R.id.dialogFontRBSmall)
        val rbMedium = mDialogView.findViewById<RadioButton>(R.id.dialogFontRBMedium)
        val rbLarge = mDialogView.findViewById<RadioButton>(R.id.dialogFontRBLarge)

        when (CM.getSp(mActivity, "FONT_SIZE", 1) as Int) {
            0 -> rbSmall.isChecked = true
            2 -> rbLarge.isChecked = true
            else -> rbMedium.isChecked = true
        }
        // Seeded with the stored size so OK without touching the radios saves the same value.
        fontSizeValue[0] = CM.getSp(mActivity, "FONT_SIZE", 1) as Int

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<RadioButton>(checkedId)
            if (rb.isChecked) {
                // Matches on the button label: Small gives 0, Medium 1, Large 2; any other label
                // leaves the value unchanged.
                when (rb.text) {
                    getString(R.string.small) -> {
                        fontSizeValue[0] = 0
                    }
                    getString(R.string.medium) -> {
                        fontSizeValue[0] = 1
                    }
                    getString(R.string.large) -> {
                        fontSizeValue[0] = 2
                    }
                }
            }
        }
        val alertDialogBuilder = AlertDialog.Builder(mActivity, R.style.AlertDialogThemeFont)
        alertDialogBuilder.setTitle(getString(R.string.font_size))
        alertDialogBuilder.setView(mDialogView)
        alertDialogBuilder.setPositiveButton("OK") { dialogInterface, _ ->
            CM.setSp(mActivity, "FONT_SIZE", fontSizeValue[0]!!)
            CM.setSp(mActivity, "FONT_FLAG", true)
            // The intent is captured before finishing so the same screen, with its extra, starts
            // again and picks up the new size.
            val intent = intent
            CM.finishActivityFadeOut(mActivity)
            startActivity(intent)
            dialogInterface.dismiss()
        }
        alertDialogBuilder.setNegativeButton("CANCEL") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        val dialog = alertDialogBuilder.create()
        dialog.show()
    }

    /**
     * No permission is requested here, so nothing is handled.
     */
    override fun onRequestGranted(requestCode: Int, perms: List<String>) {

    }
}
