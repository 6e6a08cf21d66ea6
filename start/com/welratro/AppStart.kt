/*
 * Walks the launch path once, feeding each screen's next started intent to Robolectric to build
 * the following screen, so splash, intro and dashboard receive the intents the app itself sends.
 * The web server starts once for the class, and its base URL goes into the welratro.host property
 * before any activity is built. printDashboard settles pending work, then reports which state
 * layout is visible and the texts of the header and every row.
 */
package com.welratro

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.welratro.stub.WebServiceStub
import com.welratro.view.activity.IntroActivity
import com.welratro.view.activity.MainActivity
import com.welratro.view.activity.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The start of the app: runs it under Robolectric as Android would, against the web service
 * stand-in (stubs/server) on this machine: the launch, the intro and the dashboard, then the
 * dashboard for a day picked in the archive, printing what each screen shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    companion object {
        private lateinit var stub: WebServiceStub

        @BeforeClass
        @JvmStatic
        fun startWebService() {
            // Port 0, the default without welratro.port, lets the system choose a free port, which
            // baseUrl then reports; the data paths are relative to the working directory.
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
        // Robolectric shows no permission dialog, so the grant and its result are delivered by
        // hand; the 2 s idle lets the splash's posted work start the next screen.
        splash.onRequestPermissionsResult(122, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        // nextStartedActivity removes the intent it returns, so it is read once and kept.
        val introIntent = shadowOf(splash).nextStartedActivity
        println("Splash opened ${introIntent.component!!.shortClassName}")
        val intro = Robolectric.buildActivity(IntroActivity::class.java, introIntent).setup().get()
        (intro.mBinding.viewPage.getChildAt(0) as ImageView).performClick()

        dashboard = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup()
        printDashboard("Dashboard (today)")
        val archive = Host.openArchive(dashboard)
        // The heading below reads this month as 3, so pickDate counts months from zero.
        Host.pickDate(archive.get(), 2024, 2, 5)
        archive.get().mBinding.rowTxtGo.performClick()
        // The archive is torn down first, then restart and resume bring the dashboard back to show
        // the picked day.
        archive.pause().stop().destroy()
        dashboard.restart().resume()
        printDashboard("Dashboard (2024-3-5 from the archive)")
    }

    private fun printDashboard(heading: String) {
        val binding = main.mBinding
        Host.settle()
        println("== $heading")
        val states = mapOf(
            "no internet" to binding.rowNoInternet.noInternetMainLayout, "no record" to binding.rowNoRecoedLayout.noRecordMainLayout,
            "error" to binding.rowErrorLayout.errorMainLayout, "rows" to binding.RecyclerView)
        // Each state is listed when VISIBLE, so more than one, or none, can appear.
        println("Visible: " + states.filter { it.value.visibility == View.VISIBLE }.keys.joinToString())
        println("Header: " + Host.texts(binding.rowLnrHeaderAdd).joinToString(" | ").replace("\n", " / "))
        val rows = binding.RecyclerView
        for (position in 0 until rows.adapter!!.itemCount) {
            val row = Host.row(rows, position)
            println("Row type ${rows.adapter!!.getItemViewType(position)}: " + Host.texts(row).joinToString(" | ").replace("\n", " / "))
        }
    }
}
