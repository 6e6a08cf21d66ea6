package com.welratro

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.welratro.databinding.RowImageviewBinding
import com.welratro.databinding.RowMp3Binding
import com.welratro.databinding.RowMp3DetailBinding
import com.welratro.databinding.RowVideoBinding
import com.welratro.databinding.RowVideoDetailBinding
import com.welratro.photoview.PhotoView
import com.welratro.stub.WebServiceStub
import com.welratro.utils.CM
import com.welratro.view.activity.CalenderActivity
import com.welratro.view.activity.IntroActivity
import com.welratro.view.activity.MainActivity
import com.welratro.view.activity.SplashActivity
import com.welratro.view.services.MyFirebaseMessagingService
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The start of the app: runs it under Robolectric as Android would, against the web service
 * stand-in (stubs/server) on this machine, walks through its jobs the way a person would and
 * prints what each screen shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    companion object {
        private lateinit var stub: WebServiceStub

        @BeforeClass
        @JvmStatic
        fun startWebService() {
            stub = WebServiceStub(Integer.getInteger("welratro.port", 0), File("stubs/data/days.json"), File("stubs/files"))
            System.setProperty("welratro.host", stub.baseUrl())
            println("Web service stand-in: ${stub.baseUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopWebService() = stub.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: ActivityController<MainActivity>
    private val main get() = dashboard.get()

    @Test
    fun start() {
        Host.setOnline(true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val permission = Manifest.permission.POST_NOTIFICATIONS
        println("Splash asks for ${shadowOf(splash).lastRequestedPermission.requestedPermissions.joinToString()}: granted")
        shadowOf(app).grantPermissions(permission)
        splash.onRequestPermissionsResult(122, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle(2000)

        val introIntent = shadowOf(splash).nextStartedActivity
        println("Splash opened ${introIntent.component!!.shortClassName}")
        val intro = Robolectric.buildActivity(IntroActivity::class.java, introIntent).setup().get()
        (intro.mBinding.viewPage.getChildAt(0) as ImageView).performClick()

        dashboard = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup()
        printDashboard("Dashboard (today)")
        push()
        pickInArchive(intArrayOf(2024, 2, 5))
        printDashboard("Dashboard (2024-3-5 from the archive)")
        println("Tokens the web service holds: ${stub.tokens}")
        picture()
        audio()
        video()
        loadingDialogs()
        pickInArchive(intArrayOf(2024, 2, 6))
        printDashboard("Dashboard (2024-3-6 from the archive)")
        archiveSettings()
        main.onBackPressedDispatcher.onBackPressed()
        val exit = shadowOf(main).nextStartedActivity
        println("Back on the dashboard opens ${exit.component!!.shortClassName}, task cleared: ${exit.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0}")
        val tracker = (app as WelraTroApp).getDefaultTracker()!!
        println("Analytics hits: " + tracker.hits.joinToString { (it["&ea"] ?: "screen view") + " on " + it["&cd"] })
        println("Analytics activity reports: ${GoogleAnalytics.getInstance(app).activityReports}")
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun dialogText(dialog: android.app.Dialog) = Host.texts(dialog.window!!.decorView).joinToString(" | ")

    /** The messaging service as the system creates it: a new token, then a message. */
    private fun push() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("start-device-token")
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("message", "Satsang sabha at 8 pm") }))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.last()
        println("Notification: ${notification.extras.getString("android.title")}: ${notification.extras.getString("android.text")}, " +
            "opens ${shadowOf(notification.contentIntent).savedIntent.component!!.shortClassName}")
    }

    /** The dots button, a date picked on the calendar and Go, then back on the dashboard. */
    private fun pickInArchive(date: IntArray) {
        val archive = Host.openArchive(dashboard)
        println("Archive: ${archive.get().title} | ${archive.get().mBinding.rowTxtAppName.text} | ${archive.get().mBinding.rowTxtAppVersion.text}")
        Host.pickDate(archive.get(), date[0], date[1], date[2])
        archive.get().mBinding.rowTxtGo.performClick()
        archive.pause().stop().destroy()
        dashboard.restart().resume()
    }

    private fun printDashboard(heading: String) {
        val binding = main.mBinding
        Host.settle()
        println("== $heading")
        val states = mapOf(
            "no internet" to binding.rowNoInternet.noInternetMainLayout, "no record" to binding.rowNoRecoedLayout.noRecordMainLayout,
            "error" to binding.rowErrorLayout.errorMainLayout, "rows" to binding.RecyclerView)
        println("Visible: " + states.filter { it.value.visibility == View.VISIBLE }.keys.joinToString())
        println("Header: " + Host.texts(binding.rowLnrHeaderAdd).joinToString(" | ").replace("\n", " / "))
        val rows = binding.RecyclerView
        for (position in 0 until rows.adapter!!.itemCount) {
            val row = Host.row(rows, position)
            println("Row type ${rows.adapter!!.getItemViewType(position)}: " + Host.texts(row).joinToString(" | ").replace("\n", " / "))
        }
    }

    /** Tap the picture, long press it, Save: denied once, then granted. */
    private fun picture() {
        println("== Picture")
        val image = DataBindingUtil.getBinding<RowImageviewBinding>(Host.row(main.mBinding.RecyclerView, 0))!!.rowImgMurtiDarshan
        image.performClick()
        val full = ShadowDialog.getLatestDialog()
        val photo = full.findViewById<PhotoView>(R.id.dialogImgMurti)
        for (i in 0 until 100) if (photo.drawable == null) { Thread.sleep(20); idle(100) }
        println("Tap: full-screen dialog showing ${full.isShowing}, picture loaded ${photo.drawable != null}")
        val storage = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        for (grant in listOf(false, true)) {
            photo.performLongClick()
            val save = ShadowDialog.getLatestDialog()
            println("Long press: ${dialogText(save)}; Save")
            save.findViewById<View>(R.id.rowTxtSaveImage).performClick()
            println("Permission asked with code ${shadowOf(main).lastRequestedPermission.requestCode}: " + if (grant) "granted" else "denied")
            storage.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
            if (grant) storage.forEach { shadowOf(app).grantPermissions(it) }
            val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            main.onRequestPermissionsResult(112, storage, IntArray(storage.size) { result })
            if (!grant) println("Message: ${dialogText(ShadowDialog.getLatestDialog())}")
        }
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = shadowOf(downloads.getRequest(0))
        println("Download enqueued: ${request.title} from ${request.uri} to ${request.destination}")
        full.findViewById<View>(R.id.dialogImgClose).performClick()
        println("Close: full-screen dialog showing ${full.isShowing}")
    }

    /** Play the first track, next, previous, pause, play, let it complete, close. */
    private fun audio() {
        println("== Audio")
        for ((track, seconds) in listOf("bhajan1" to 185, "bhajan2" to 250)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stub.baseUrl() + "files/$track.wav"), ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
        }
        val audio = DataBindingUtil.getBinding<RowMp3Binding>(Host.row(main.mBinding.RecyclerView, 3))!!
        DataBindingUtil.getBinding<RowMp3DetailBinding>(audio.rowLnrMp3Main.getChildAt(0))!!.rowIvPlay.performClick()
        idle(1500)
        val player = main.binding!!
        fun show(step: String) = println("$step: ${player.trackName.text} ${player.currentDuration.text}/${player.totalDuration.text}, " +
            "playing ${main.mediaPlayer?.isPlaying}, previous ${player.mediaPre.isEnabled}, next ${player.mediaNext.isEnabled}")
        show("Play")
        player.mediaNext.performClick(); idle(2000); show("Next")
        player.mediaPre.performClick(); idle(2000); show("Previous")
        player.icPlay.performClick(); show("Pause")
        player.icPlay.performClick(); idle(1000); show("Play")
        idle(185_000); show("First track completed")
        player.imageViewClose.performClick()
        println("Close: player released ${main.mediaPlayer == null}")
    }

    /** Tap a video without, then with the YouTube app. */
    private fun video() {
        println("== Video")
        val video = DataBindingUtil.getBinding<RowVideoBinding>(Host.row(main.mBinding.RecyclerView, 4))!!
        val thumbnail = DataBindingUtil.getBinding<RowVideoDetailBinding>(video.rowLnrVideoMain.getChildAt(0))!!.rowIvVideo
        thumbnail.performClick()
        println("Without the YouTube app: ${shadowOf(main).nextStartedActivity.dataString}")
        val youtube = "com.google.android.youtube"
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(youtube)
        shadowOf(app.packageManager).addResolveInfoForIntent(launch,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = youtube; name = "$youtube.Main" } })
        thumbnail.performClick()
        println("With the YouTube app: ${shadowOf(main).nextStartedActivity.dataString}")
    }

    private fun loadingDialogs() {
        main.showKcsDialog()
        val kcs = ShadowDialog.getLatestDialog()
        print("Loading dialog: ${dialogText(kcs)}, showing ${kcs.isShowing}")
        main.dismissKcsDialog()
        println(", then ${kcs.isShowing}")
        main.showProgressDialog("Please wait")
        val progress = ShadowDialog.getLatestDialog()
        print("Progress dialog: ${dialogText(progress)}, showing ${progress.isShowing}")
        main.dismissProgressDialog()
        println(", then ${progress.isShowing}")
    }

    /** Night mode, then the font size set to Large and back to Medium. */
    private fun archiveSettings() {
        var archive = Host.openArchive(dashboard)
        for (size in listOf(R.id.dialogFontRBLarge, R.id.dialogFontRBMedium)) {
            archive.get().onOptionsItemSelected(RoboMenuItem(R.id.menuSetting))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<RadioButton>(size)!!.performClick()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle(100)
            val reopened = shadowOf(archive.get()).nextStartedActivity
            archive.pause().stop().destroy()
            archive = Robolectric.buildActivity(CalenderActivity::class.java, reopened).setup()
            println("Font size ${dialog.findViewById<RadioButton>(size)!!.text}: archive reopened with font scale ${archive.get().resources.configuration.fontScale}")
        }
        archive.get().mBinding.toolbarInclude.switchMode.isChecked = true
        idle(100)
        val background = (archive.get().mBinding.root.background as android.graphics.drawable.ColorDrawable).color
        println("Night mode on: saved ${CM.getSp(app, "NIGHT_MODE", false)}, archive background #%06X".format(background and 0xFFFFFF))
        archive.get().onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        archive.pause().stop().destroy()
        dashboard.restart().resume()
        Host.settle()
        println("Back on the dashboard: rows rebuilt for the font, ${main.mBinding.RecyclerView.adapter!!.itemCount} rows")
    }
}
