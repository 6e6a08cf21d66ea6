/*
 * Drives the archive screen (CalenderActivity), opened over a dashboard that was loaded for
 * 2024-03-06. The tests cover picking a date and pressing Go, leaving by back, the night-mode
 * switch, the font-size dialog and the scale it saves, the dashboard's rebuild on FONT_FLAG, and
 * the exit dialog. Each test returns to the dashboard through backToDashboard, which replays the
 * lifecycle the system would run.
 */
package com.welratro

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.welratro.Host.settle
import com.welratro.utils.CM
import com.welratro.view.activity.CalenderActivity
import com.welratro.view.activity.ExitAppActivity
import com.welratro.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ArchiveTest : StubTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Rebuilt before every test; openArchive pauses and stops it, and backToDashboard restarts it.
     */
    private lateinit var dashboard: ActivityController<MainActivity>

    /**
     * The date is set before MainActivity is built because its first load runs during setup. The
     * requests of that load are cleared, so each test sees only the calls it causes.
     */
    @Before
    fun showDashboard() {
        Host.setOnline(true)
        CM.SELECTED_DATE_STORE = "2024-03-06"
        dashboard = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        stub.requests.clear()
    }

    private fun openArchive() = Host.openArchive(dashboard)

    /**
     * The archive must already be finishing. It is then destroyed, the stopped dashboard restarts
     * and resumes, and settle waits for any web call the return starts.
     */
    private fun backToDashboard(archive: ActivityController<CalenderActivity>) {
        assertTrue(archive.get().isFinishing)
        archive.pause().stop().destroy()
        dashboard.restart().resume()
        settle()
    }

    /** Robolectric keeps the activities of earlier tests alive: only this one follows a mode change. */
    private fun onlyDelegate(activity: AppCompatActivity?) {
        // With null, every entry that still holds a delegate is removed, so the mode reset at the
        // end of a test recreates nothing. Cleared references stay but point at no activity.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).removeAll { (it as WeakReference<*>).get() !== activity?.delegate }
    }

    /**
     * The hits recorded by the app's default tracker, read as maps from field to value. The tests
     * read only the last one, so the event they check must be the latest sent.
     */
    private fun hits() = (app as WelraTroApp).getDefaultTracker()!!.hits

    /**
     * The latest dialog is the one this menu item just opened, so no other dialog may be shown in
     * between.
     */
    private fun fontDialog(archive: CalenderActivity): AlertDialog {
        archive.onOptionsItemSelected(RoboMenuItem(R.id.menuSetting))
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun pickingADateAndGoReloadsTheDashboardWithIt() {
        val archive = openArchive()
        val screen = archive.get()
        assertEquals("2024-03-06", screen.intent.getStringExtra("intent_data"))
        // The calendar shows the date passed in intent_data, and its max date is never later than
        // now.
        assertEquals("2024-03-06", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(screen.mBinding.calendarViewLight.date))
        assertTrue(screen.mBinding.calendarViewLight.maxDate <= System.currentTimeMillis())
        assertEquals("Archive", screen.title)
        assertEquals("Version 3.4", screen.mBinding.rowTxtAppVersion.text)
        assertEquals("WelraTro", screen.mBinding.rowTxtAppName.text)
        assertEquals("Daily Satsang Archive", hits().last()["screenName"])

        // The month counts from 0, so 2 is March and the picked day is 5 March 2024. The app
        // stores it unpadded as 2024-3-5.
        Host.pickDate(screen, 2024, 2, 5)
        screen.mBinding.rowTxtGo.performClick()
        // Go saves the date and raises DATE_FLAG before finishing. The dashboard reads both when
        // it comes back.
        assertEquals(true, CM.getSp(app, "DATE_FLAG", false))
        assertEquals("2024-3-5", CM.getSp(app, "DATE_STORE", ""))
        assertEquals("2024-3-5", CM.SELECTED_DATE_STORE)
        backToDashboard(archive)

        // The dashboard's single ds_v3 request sends the unpadded date as saved, and the header
        // shows it formatted as 05 Mar 2024.
        assertEquals("2024-3-5", stub.requests.single { it.get("actionName").asString == "ds_v3" }.get("s_dt").asString)
        assertTrue(Host.texts(dashboard.get().mBinding.rowLnrHeaderAdd).single().startsWith("05 Mar 2024"))
        // The dashboard lowers DATE_FLAG once it has handled it.
        assertEquals(false, CM.getSp(app, "DATE_FLAG", true))
    }

    @Test
    fun backReturnsWithoutAChangeOrAFetch() {
        // Both ways out, the back key and the toolbar's home arrow, finish the archive without
        // saving. So no request follows, and the dashboard date stays 2024-03-06.
        val byKey = openArchive()
        Host.pickDate(byKey.get(), 2024, 2, 5)
        // Down and up are both sent, as a real key press would send them.
        byKey.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        byKey.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        backToDashboard(byKey)
        val byArrow = openArchive()
        byArrow.get().onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        backToDashboard(byArrow)
        assertTrue(stub.requests.isEmpty())
        assertEquals("2024-03-06", CM.SELECTED_DATE_STORE)
    }

    @Test
    fun nightModeSwitchIsSavedAndRedrawsInTheNightTheme() {
        // Built on its own, without a dashboard, so only this activity's delegate has to be kept.
        val archive = Robolectric.buildActivity(CalenderActivity::class.java).setup().get()
        onlyDelegate(archive)
        archive.mBinding.toolbarInclude.switchMode.isChecked = true
        // Lets the main-thread work queued by the switch run before the saved value and the
        // colours are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, CM.getSp(app, "NIGHT_MODE", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(archive.mBinding.toolbarInclude.switchMode.isChecked)
        // Resources built for a night uiMode give the colour the root background must now have.
        val night = app.createConfigurationContext(Configuration().apply { uiMode = Configuration.UI_MODE_NIGHT_YES })
        assertEquals(ContextCompat.getColor(night, R.color.colorBackground), (archive.mBinding.root.background as ColorDrawable).color)

        // Building another activity must leave the global mode at MODE_NIGHT_YES.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // setDefaultNightMode is process-wide, so it is reset here, or later tests in the same
        // process would start in night mode.
        onlyDelegate(null)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun fontSizeOkSavesAndReopensTheArchiveAndCancelChangesNothing() {
        val archive = openArchive().get()
        val dialog = fontDialog(archive)
        assertEquals("Font Change", hits().last()["action"])
        // Medium is checked for the default saved size of 1.
        assertTrue(dialog.findViewById<RadioButton>(R.id.dialogFontRBMedium)!!.isChecked)
        dialog.findViewById<RadioButton>(R.id.dialogFontRBLarge)!!.performClick()
        // Cancel after choosing Large keeps FONT_SIZE at 1 and the archive open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, CM.getSp(app, "FONT_SIZE", 1))
        assertFalse(archive.isFinishing)

        val again = fontDialog(archive)
        again.findViewById<RadioButton>(R.id.dialogFontRBLarge)!!.performClick()
        // OK saves size 2, raises FONT_FLAG for the dashboard, and restarts the archive by
        // finishing it and starting a new CalenderActivity.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, CM.getSp(app, "FONT_SIZE", 1))
        assertEquals(true, CM.getSp(app, "FONT_FLAG", false))
        assertTrue(archive.isFinishing)
        val reopened = shadowOf(archive).nextStartedActivity
        assertEquals(CalenderActivity::class.java.name, reopened.component!!.className)
        assertEquals(1.4f, Robolectric.buildActivity(CalenderActivity::class.java, reopened).setup().get().resources.configuration.fontScale)
        // The dialog reopens with the saved size checked.
        assertTrue(fontDialog(archive).findViewById<RadioButton>(R.id.dialogFontRBLarge)!!.isChecked)
    }

    @Test
    fun fontScaleFollowsTheSavedSize() {
        // Sizes 0, 1 and 2 map to scales 0.7, 1.0 and 1.4. Any other saved value, such as 7, falls
        // back to 1.0.
        for ((size, scale) in listOf(0 to 0.7f, 1 to 1.0f, 2 to 1.4f, 7 to 1.0f)) {
            CM.setSp(app, "FONT_SIZE", size)
            assertEquals(scale, Robolectric.buildActivity(CalenderActivity::class.java).setup().get().resources.configuration.fontScale)
        }
    }

    @Test
    fun dashboardRebuildsItsRowsOnceWhenTheFontFlagIsSet() {
        // With FONT_FLAG set, a resume builds a new adapter with the same five rows and lowers the
        // flag. The next resume keeps that adapter, which the identity checks prove.
        val adapter = dashboard.get().mBinding.RecyclerView.adapter
        CM.setSp(app, "FONT_FLAG", true)
        dashboard.pause().resume()
        val rebuilt = dashboard.get().mBinding.RecyclerView.adapter!!
        assertTrue(rebuilt !== adapter)
        assertEquals(5, rebuilt.itemCount)
        assertEquals(false, CM.getSp(app, "FONT_FLAG", true))
        dashboard.pause().resume()
        assertTrue(dashboard.get().mBinding.RecyclerView.adapter === rebuilt)
    }

    @Test
    fun exitDialogOkClosesTheTaskAndCancelOnlyCloses() {
        val main = dashboard.get()
        // Cancel starts nothing. OK starts ExitAppActivity with NEW_TASK and CLEAR_TASK, which
        // empties the task below it.
        CM.showPopupExitDialog(main)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling lets the dialog's click handling and any start it posts run before the started
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
        CM.showPopupExitDialog(main)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val exit = shadowOf(main).nextStartedActivity
        assertEquals(ExitAppActivity::class.java.name, exit.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.flags)
    }
}
