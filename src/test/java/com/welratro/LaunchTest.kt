/*
 * Checks the launch path. The splash asks for the notification permission and, after the answer
 * and its 2 s delay, opens the intro on first launch or the dashboard once INTRO_SCREEN is saved.
 * Tapping the intro saves that flag. Back on the dashboard opens an exit screen on a cleared task.
 * These tests start no stub, since no screen here needs the web service.
 */
package com.welratro

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.ImageView
import com.welratro.utils.CM
import com.welratro.view.activity.ExitAppActivity
import com.welratro.view.activity.IntroActivity
import com.welratro.view.activity.MainActivity
import com.welratro.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the splash as the launcher does, grants (or denies) the notification permission it
     * asks for and lets its 2 s pass; returns the screen it then opened. */
    private fun launch(granted: Boolean = true): Intent {
        // The manifest's launcher intent, so the splash starts as it would from the home screen.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val perm = Manifest.permission.POST_NOTIFICATIONS
        // The splash requests the permission during setup, with request code 122.
        assertEquals(122, shadowOf(splash).lastRequestedPermission.requestCode)
        // Granting in the shadow app before the callback keeps later permission checks consistent
        // with the result passed.
        if (granted) shadowOf(app).grantPermissions(perm)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        splash.onRequestPermissionsResult(122, arrayOf(perm), intArrayOf(result))
        // Advances the paused main looper by the splash's 2 s delay, so its posted navigation
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstLaunchOpensIntro() {
        assertEquals(IntroActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun deniedNotificationPermissionStillLeavesTheSplash() {
        // A denial must not block the app; the splash moves on all the same.
        assertEquals(IntroActivity::class.java.name, launch(granted = false).component!!.className)
    }

    @Test
    fun launchAfterIntroOpensDashboard() {
        // With INTRO_SCREEN saved, the splash skips the intro.
        CM.setSp(app, "INTRO_SCREEN", true)
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun introTapSavesIntroScreenAndOpensDashboard() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The pager's first page is an ImageView, and a tap on it ends the intro.
        val page = intro.mBinding.viewPage.getChildAt(0) as ImageView
        page.performClick()
        assertEquals(true, CM.getSp(app, "INTRO_SCREEN", false))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun backOnDashboardOpensExitWithTheTaskCleared() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Back goes through the dispatcher, where the dashboard's callback starts the exit screen.
        main.onBackPressedDispatcher.onBackPressed()
        val exit = shadowOf(main).nextStartedActivity
        assertEquals(ExitAppActivity::class.java.name, exit.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, exit.flags)
        val exitActivity = Robolectric.buildActivity(ExitAppActivity::class.java, exit).setup().get()
        // ExitAppActivity finishes during its own setup.
        assertTrue(exitActivity.isFinishing)
    }
}
