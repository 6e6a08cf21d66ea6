/*
 * Robolectric tests of push-token handling, message notifications, analytics hits and the loading
 * dialogs. The messaging service is built with Robolectric.buildService and its callbacks are
 * called directly; the token it saves is sent by a later dashboard load, and stub.tokens records
 * it. Analytics is checked through the Tracker and GoogleAnalytics classes on the test classpath,
 * which keep hits and activity reports in lists rather than sending them.
 */
package com.welratro

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.welratro.Host.row
import com.welratro.Host.settle
import com.welratro.databinding.RowImageviewBinding
import com.welratro.utils.CM
import com.welratro.utils.KcsProgressDialog
import com.welratro.view.activity.IntroActivity
import com.welratro.view.activity.MainActivity
import com.welratro.view.activity.SplashActivity
import com.welratro.view.services.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushAndAnalyticsTest : StubTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read fresh on each access, so each use sees every notification posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * The pairs become the data payload; message() has an empty one.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    @Test
    fun newTokenIsRegisteredByTheNextLoadAndAMessageIsNotified() {
        // FCM_CALL starts true so the test sees onNewToken turn it false as it saves DEVICE_TOKEN.
        CM.setSp(app, "FCM_CALL", true)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-9")
        assertEquals("token-9", CM.getSp(app, "DEVICE_TOKEN", ""))
        assertEquals(false, CM.getSp(app, "FCM_CALL", true))
        Host.setOnline(true)
        CM.SELECTED_DATE_STORE = "2024-03-05"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        assertEquals("token-9", stub.tokens.last())

        // single() fails unless exactly one notification was posted.
        service.onMessageReceived(message("message" to "Mangla aarti at 5"))
        val notification = notifications.single()
        assertEquals("WelraTro", notification.extras.getString("android.title"))
        assertEquals("Mangla aarti at 5", notification.extras.getString("android.text"))
        assertEquals("WelraTro", notification.channelId)
        assertEquals(ContextCompat.getColor(app, R.color.colorBrown), notification.color)
        assertEquals(R.drawable.ic_notification, notification.smallIcon.resId)
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun messageWithoutDataOrWithoutMessagePostsNothing() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Neither an empty payload nor one without a message key may post anything.
        service.onMessageReceived(message())
        service.onMessageReceived(message("title" to "No text"))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun dashboardViewsAndPictureClicksReachTheAppTracker() {
        Host.setOnline(true)
        CM.SELECTED_DATE_STORE = "2024-03-05"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val main = controller.get()
        // The activity holds the application's default tracker, built from R.xml.global_tracker;
        // setup leaves a screen view as its first hit, and the picture tap in row 0 adds an event
        // carrying the same screen name.
        val tracker = (app as WelraTroApp).getDefaultTracker()!!
        assertSame(tracker, main.mTracker)
        assertEquals(R.xml.global_tracker, tracker.configResId)
        assertEquals(mapOf("type" to "screen view", "screenName" to "Daily Satsang Dashboard"), tracker.hits.first())
        DataBindingUtil.getBinding<RowImageviewBinding>(row(main.mBinding.RecyclerView, 0))!!.rowImgMurtiDarshan.performClick()
        assertEquals(mapOf("type" to "event", "category" to "Action", "action" to "Picture Click", "screenName" to "Daily Satsang Dashboard"), tracker.hits.last())
        // Stopping the activity reports a stop after the start reported during setup, so the last
        // two reports come in that order.
        controller.pause().stop()
        assertEquals(listOf("start MainActivity", "stop MainActivity"), GoogleAnalytics.getInstance(app).activityReports.takeLast(2))
    }

    @Test
    fun loadingDialogsShowAndCloseButNotOnceFinishing() {
        val screen = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        screen.showKcsDialog()
        val kcs = ShadowDialog.getLatestDialog() as KcsProgressDialog
        assertTrue(kcs.isShowing)
        assertEquals("Loading…", kcs.binding.kcsCustomdialogTxtMessage.text)
        screen.dismissKcsDialog()
        assertFalse(kcs.isShowing)
        // Two shows then one dismiss must leave neither dialog showing, so a repeated show leaves
        // no earlier dialog up.
        screen.showKcsDialog()
        val first = ShadowDialog.getLatestDialog()
        screen.showKcsDialog()
        screen.dismissKcsDialog()
        assertFalse(first.isShowing || ShadowDialog.getLatestDialog().isShowing)

        screen.showProgressDialog("Fetching the day")
        val progress = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(progress.isShowing)
        // Host.texts gives the texts under the dialog's decor view; the message must appear there
        // exactly once.
        assertEquals(listOf("Fetching the day"), Host.texts(progress.window!!.decorView).filter { it == "Fetching the day" })
        screen.dismissProgressDialog()
        assertFalse(progress.isShowing)

        // Once the activity is finishing, neither show call opens a dialog, so the latest dialog
        // is still the progress dialog.
        screen.finish()
        screen.showKcsDialog()
        screen.showProgressDialog("Too late")
        assertSame(progress, ShadowDialog.getLatestDialog())
    }
}
