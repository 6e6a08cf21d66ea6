/*
 * Shared test support. StubTest starts one WebServiceStub per test class and points welratro.host
 * at it. Host switches the simulated network, waits for web calls to finish, binds list rows,
 * reads visible text, opens the archive and feeds date picks to the archive's calendar.
 */
package com.welratro

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welratro.retrofit.WebServiceClient
import com.welratro.stub.WebServiceStub
import com.welratro.view.activity.CalenderActivity
import com.welratro.view.activity.MainActivity
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** A test class that runs the app against the web service stand-in, started once for the class. */
abstract class StubTest {
    companion object {
        lateinit var stub: WebServiceStub

        @BeforeClass
        @JvmStatic
        fun startStub() {
            stub = Host.startStub()
        }

        @AfterClass
        @JvmStatic
        fun stopStub() = stub.stop()
    }
}

/** What the tests share: the web service stand-in, the network, and the main thread. */
object Host {

    /** The stand-in with the shipped days, plus today (a copy of 2024-03-05) and tomorrow. */
    fun startStub(): WebServiceStub {
        // The paths are relative to the working directory of the test run.
        val days = JsonParser.parseString(File("stubs/data/days.json").readText()).asJsonObject
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        // deepCopy keeps later edits to one day from changing another day that shares the same
        // JSON tree.
        days.add(format.format(calendar.time), days.get("2024-03-05").deepCopy())
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        days.add(format.format(calendar.time), JsonObject().apply { addProperty("tithi", "Fagan Vad 12") })
        // 2024-03-07: the one track of 2024-03-06, listed twice.
        days.add("2024-03-07", days.getAsJsonObject("2024-03-06").deepCopy().apply {
            // The first element is appended to its own array, so the array ends with a second copy
            // of it.
            getAsJsonArray("FullData")[3].asJsonObject.getAsJsonArray("media").let { it.add(it[0]) }
        })
        // The edited days go to a temporary file deleted when the JVM exits, so the shipped file
        // is never changed.
        val data = File.createTempFile("days", ".json").apply { writeText(days.toString()); deleteOnExit() }
        val stub = WebServiceStub(0, data, File("stubs/files"))
        // WebServiceClient.init reads this property each time it runs.
        System.setProperty("welratro.host", stub.baseUrl())
        return stub
    }

    /**
     * Online means internet and validated capabilities over Wi-Fi. Offline sets an empty
     * capability set on the same active network, so the network itself still exists.
     */
    fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /** Lets the main thread run until no call to the web service is running or queued. */
    fun settle() {
        // Calls run on the OkHttp dispatcher's threads, and their callbacks come back to the
        // paused main looper. So the loop alternates a short real sleep with idling that looper.
        val dispatcher = (WebServiceClient.retrofitClient!!.callFactory() as OkHttpClient).dispatcher()
        // Gives up after 10 s instead of hanging, and the caller's assertions then judge whatever
        // state exists.
        val deadline = System.currentTimeMillis() + 10_000
        // do-while runs at least one pass, so callbacks already posted still run when no call is
        // in flight.
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline)
    }

    /** The row at a position of the list, scrolled into view and bound. */
    fun row(rows: RecyclerView, position: Int): View {
        // Scrolling and then idling lets the layout pass bind the row. The !! fails the test if
        // the position still has no holder.
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The dots button: the archive opened from the dashboard, which is stopped meanwhile. */
    fun openArchive(dashboard: ActivityController<MainActivity>): ActivityController<CalenderActivity> {
        dashboard.get().mBinding.rowImgDots.performClick()
        val intent = shadowOf(dashboard.get()).nextStartedActivity
        // Pausing and stopping mirrors a screen opening on top; backToDashboard later undoes it
        // with restart and resume.
        dashboard.pause().stop()
        return Robolectric.buildActivity(CalenderActivity::class.java, intent).setup()
    }

    /** A day picked on the archive's calendar, as its date listener hears it (month from 0). */
    fun pickDate(archive: CalenderActivity, year: Int, month: Int, day: Int) {
        val calendar = archive.mBinding.calendarViewLight
        // CalendarView keeps its listener inside a private delegate, so it is read by reflection
        // and called directly rather than through a touch.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        val listener = delegate.javaClass.getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }
        (listener.get(delegate) as CalendarView.OnDateChangeListener).onSelectedDayChange(calendar, year, month, day)
    }

    /** The visible texts of a view and its children, in order. */
    fun texts(view: View): List<String> = when {
        // Hidden and gone views contribute nothing, and neither do their children. A TextView with
        // empty text adds no blank entry.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> if (view.text.isNullOrEmpty()) emptyList() else listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
