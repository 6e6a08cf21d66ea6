package com.welratro

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.CalendarView
import android.widget.ImageView
import com.welratro.stub.WebServiceStub
import com.welratro.view.activity.CalenderActivity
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
 * stand-in (stubs/server) on this machine, and prints what each screen shows.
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

    @Test
    fun start() {
        Host.setOnline(true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val permission = Manifest.permission.POST_NOTIFICATIONS
        println("Splash asks for ${shadowOf(splash).lastRequestedPermission.requestedPermissions.joinToString()}: granted")
        shadowOf(app).grantPermissions(permission)
        splash.onRequestPermissionsResult(122, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val introIntent = shadowOf(splash).nextStartedActivity
        println("Splash opened ${introIntent.component!!.shortClassName}")
        val intro = Robolectric.buildActivity(IntroActivity::class.java, introIntent).setup().get()
        (intro.mBinding.viewPage.getChildAt(0) as ImageView).performClick()

        val dashboard = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup()
        printDashboard(dashboard.get(), "Dashboard (today)")
        for (date in listOf(intArrayOf(2024, 2, 5), intArrayOf(2024, 2, 6))) {
            pickInArchive(dashboard, date)
            printDashboard(dashboard.get(), "Dashboard (%d-%d-%d from the archive)".format(date[0], date[1] + 1, date[2]))
        }
    }

    /** The dots button, a date picked on the calendar and Go, then back on the dashboard. */
    private fun pickInArchive(dashboard: ActivityController<MainActivity>, date: IntArray) {
        dashboard.get().mBinding.rowImgDots.performClick()
        val archiveIntent = shadowOf(dashboard.get()).nextStartedActivity
        dashboard.pause().stop()
        val archive = Robolectric.buildActivity(CalenderActivity::class.java, archiveIntent).setup()
        println("Archive: ${archive.get().title} | ${archive.get().mBinding.rowTxtAppVersion.text}")
        val calendar = archive.get().mBinding.calendarViewLight
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        val listenerField = delegate.javaClass.getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }
        (listenerField.get(delegate) as CalendarView.OnDateChangeListener).onSelectedDayChange(calendar, date[0], date[1], date[2])
        archive.get().mBinding.rowTxtGo.performClick()
        archive.pause().stop().destroy()
        dashboard.restart().resume()
    }

    private fun printDashboard(main: MainActivity, heading: String) {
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
}
