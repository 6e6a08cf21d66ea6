/*
 * Drives the dashboard (MainActivity) against the stub web service. The tests cover a full day's
 * rows, the header, the no-record, error and no-internet layouts, refresh, the scroll-to-top
 * button and device-token registration. Each test builds the dashboard through dashboard(date),
 * which waits for its web calls. Screen state is read as four visibility flags, of which exactly
 * one is expected to be true.
 */
package com.welratro

import android.widget.ImageView
import com.welratro.Host.row
import com.welratro.Host.settle
import com.welratro.Host.texts
import com.welratro.utils.CM
import com.welratro.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class DashboardTest : StubTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * An empty SELECTED_DATE_STORE makes the dashboard load today, which
     * headerNamesTomorrowsTithiOnlyForToday relies on.
     */
    @Before
    fun online() {
        CM.SELECTED_DATE_STORE = ""
        stub.requests.clear()
        stub.tokens.clear()
        Host.setOnline(true)
    }

    /**
     * The date must be set before the activity is built, since the first load happens during
     * setup. settle then waits for the calls that load started.
     */
    private fun dashboard(date: String = ""): ActivityController<MainActivity> {
        CM.SELECTED_DATE_STORE = date
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return controller
    }

    /**
     * Each row is scrolled to and bound in turn, since only rows on screen have view holders.
     */
    private fun rowTexts(main: MainActivity) =
        (0 until main.mBinding.RecyclerView.adapter!!.itemCount).map { texts(row(main.mBinding.RecyclerView, it)) }

    /**
     * Flags in order: list, no record, no internet, error.
     */
    private fun visibleState(main: MainActivity) = with(main.mBinding) {
        listOf(RecyclerView, rowNoRecoedLayout.noRecordMainLayout, rowNoInternet.noInternetMainLayout, rowErrorLayout.errorMainLayout)
            .map { it.visibility == View.VISIBLE }
    }

    /**
     * The header's visible texts, joined with ", "; a "\n" inside one text stays as it is.
     */
    private fun header(main: MainActivity) = texts(main.mBinding.rowLnrHeaderAdd).joinToString()

    @Test
    fun loadsThePickedDayWithEveryRowType() {
        val main = dashboard("2024-03-05").get()
        val request = stub.requests.first { it.get("actionName").asString == "ds_v3" }
        assertEquals("2024-03-05", request.get("s_dt").asString)
        // deviceWidth is sent as text and must parse to a positive number.
        assertTrue(request.get("deviceWidth").asString.toInt() > 0)
        assertEquals("05 Mar 2024, Fagan Vad 10  2080\nMorning satsang at 7, Ekadashi eve", header(main))
        assertEquals(listOf(true, false, false, false), visibleState(main))
        assertEquals(listOf(
            listOf("Morning Darshan", "Shringar darshan of the day", "Main Mandir"),
            listOf("Thought of the Day", "Patience\n\nPatience is the root of all virtues.\nDaily Reflections"),
            listOf(" Fagan Vad 10  in History",
                "Vikram Samvat 1890, 05 Mar 1834, Wednesday\nA new mandir was founded.\nArchive Team",
                "Vikram Samvat 1955, 05 Mar 1899, Sunday\nA great assembly was held.\nArchive Team"),
            listOf("Bhajans", "[Bhajan One]", "Duration: 03:05", "[Bhajan Two]", "Duration: 04:10"),
            listOf("Videos", "Evening Katha")), rowTexts(main))
    }

    @Test
    fun headerNamesTomorrowsTithiOnlyForToday() {
        // An empty date loads today, whose stub day carries tomorrow's tithi Fagan Vad 12 in the
        // header. A past day gets no Tomorrow part.
        assertTrue(header(dashboard().get()).endsWith(", Tomorrow Fagan Vad 12"))
        assertFalse(header(dashboard("2024-03-05").get()).contains("Tomorrow"))
    }

    @Test
    fun dayWithoutEntriesShowsNoRecord() {
        // The stub has no entries for 2024-01-01, so only the no-record layout is visible.
        assertEquals(listOf(false, true, false, false), visibleState(dashboard("2024-01-01").get()))
    }

    @Test
    fun statusOtherThan200ShowsItsMessageAndEndsTheRefresh() {
        CM.setSp(app, "DEVICE_TOKEN", "token-2")
        // 2024-13-45 is not a valid date, so the stub answers with a non-200 status and a message,
        // which the dashboard shows in an alert. Token registration still runs.
        val main = dashboard("2024-13-45").get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("s_dt is not a date (yyyy-MM-dd): 2024-13-45", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals(listOf("token-2"), stub.tokens)
        // A refresh after the failure must still stop the spinner.
        main.onRefresh()
        settle()
        assertFalse(main.mBinding.SwipeView.isRefreshing)
    }

    @Test
    fun failedCallShowsTheErrorLayout() {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused and the call fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("welratro.host", "http://127.0.0.1:$closedPort/")
        try {
            // init must run again, since the client reads the property only there.
            com.welratro.retrofit.WebServiceClient.init()
            assertEquals(listOf(false, false, false, true), visibleState(dashboard("2024-03-05").get()))
        } finally {
            System.setProperty("welratro.host", stub.baseUrl())
        }
    }

    @Test
    fun offlineShowsNoInternetAndReloadFetchesOnceOnline() {
        Host.setOnline(false)
        val main = dashboard("2024-03-05").get()
        assertEquals(listOf(false, false, true, false), visibleState(main))
        // While offline the dashboard sends no request at all.
        assertTrue(stub.requests.isEmpty())
        main.onRefresh()
        // A refresh while offline ends the spinner at once, without a call.
        assertFalse(main.mBinding.SwipeView.isRefreshing)
        Host.setOnline(true)
        // The reload button retries once the network is back, and the full five rows appear.
        main.mBinding.rowNoInternet.reloadBtn.performClick()
        settle()
        assertEquals(5, main.mBinding.RecyclerView.adapter!!.itemCount)
        assertEquals(listOf(true, false, false, false), visibleState(main))
    }

    @Test
    fun pullToRefreshReplacesTheRows() {
        val main = dashboard("2024-03-05").get()
        main.onRefresh()
        settle()
        assertEquals(5, main.mBinding.RecyclerView.adapter!!.itemCount)
        assertFalse(main.mBinding.SwipeView.isRefreshing)
        // Two ds_v3 requests, one for the first load and one for the refresh. The rows are
        // replaced, not added, so the count stays at five.
        assertEquals(2, stub.requests.count { it.get("actionName").asString == "ds_v3" })
    }

    @Test
    fun scrollingUpShowsTheScrollToTopButton() {
        val main = dashboard("2024-03-05").get()
        val top = main.mBinding.scrollImgTop as ImageView
        assertEquals(View.GONE, top.visibility)
        // Binding the last row first gives the list room to scroll up by 50 pixels. Scrolling up
        // shows the button, and tapping it hides it again.
        row(main.mBinding.RecyclerView, 4)
        main.mBinding.RecyclerView.scrollBy(0, -50)
        assertEquals(View.VISIBLE, top.visibility)
        top.performClick()
        assertEquals(View.GONE, top.visibility)
    }

    @Test
    fun tokenIsRegisteredAfterALoadUntilOneCallSucceeds() {
        // The token is registered after the first load and FCM_CALL is set. A later refresh
        // registers nothing more.
        CM.setSp(app, "DEVICE_TOKEN", "token-1")
        val controller = dashboard("2024-03-05")
        assertEquals(listOf("token-1"), stub.tokens)
        assertEquals(true, CM.getSp(app, "FCM_CALL", false))
        controller.get().onRefresh()
        settle()
        assertEquals(listOf("token-1"), stub.tokens)
    }

    @Test
    fun emptyTokenIsRefusedAndLeavesFcmCallFalse() {
        // Without a saved DEVICE_TOKEN the app still calls ManageTokenforWelraTro, but the stub
        // records no token and FCM_CALL stays false.
        dashboard("2024-03-05")
        assertTrue(stub.requests.any { it.get("actionName").asString == "ManageTokenforWelraTro" })
        assertTrue(stub.tokens.isEmpty())
        assertEquals(false, CM.getSp(app, "FCM_CALL", false))
    }
}
