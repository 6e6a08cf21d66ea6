/*
 * Robolectric tests against a MockWebServer whose URL is put in the welratro.host property before
 * WebServiceClient.init, so the service that init builds sends its requests there. Each answer
 * call queues one reply, makes one synchronous getWelratro call and passes the Response to
 * CM.getResponse. The other tests call CM.isErrorInWebResponse and CM.convertDateFormat directly
 * and serialize the models.
 */
package com.welratro

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.welratro.retrofit.WebServiceClient
import com.welratro.utils.CM
import com.welratro.view.activity.ExitAppActivity
import com.welratro.view.model.FullData
import com.welratro.view.model.History
import com.welratro.view.model.Media
import com.welratro.view.model.ModelResponse
import com.welratro.view.model.RequestModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.ObjectOutputStream
import java.io.OutputStream

/** CM.getResponse and CM.isErrorInWebResponse on raw HTTP answers; dates and the models. */
@RunWith(RobolectricTestRunner::class)
class WebResponseTest {

    private val server = MockWebServer()
    private val networkError = "Due to network connection error we're having trouble."

    @Before
    fun startServer() {
        server.start()
        System.setProperty("welratro.host", server.url("/").toString())
        WebServiceClient.init()
    }

    @After
    fun stopServer() = server.shutdown()

    private fun answer(response: MockResponse): ModelResponse {
        server.enqueue(response)
        // MockWebServer replies in the order the responses were queued, one per request.
        return CM.getResponse(WebServiceClient.service!!.getWelratro(RequestModel()).execute(), ModelResponse::class.java)
    }

    @Test
    fun getResponseReadsBodiesAndErrors() {
        // A 200 body is parsed. A 204, or a 500 with a non-JSON body, gives the network error
        // message, and a bare 500 gives Server Error. A 404 with a JSON body keeps its own code
        // and message.
        assertEquals(200, answer(MockResponse().setBody("""{"StatusCode":200,"Message":"ok"}""")).StatusCode)
        assertEquals(networkError, answer(MockResponse().setResponseCode(204)).Message)
        assertEquals(networkError, answer(MockResponse().setResponseCode(500).setBody("boom")).Message)
        assertEquals("Server Error", answer(MockResponse().setResponseCode(500)).Message)
        val error = answer(MockResponse().setResponseCode(404).setBody("""{"StatusCode":404,"Message":"No such day"}"""))
        assertEquals(404, error.StatusCode)
        assertEquals("No such day", error.Message)
    }

    @Test
    fun onlyStatus200IsNoErrorAndOthersShowTheirMessage() {
        val activity = Robolectric.buildActivity(ExitAppActivity::class.java).create().get()
        // Only 200 returns false and shows no dialog; other codes return true and show their
        // message in an AlertDialog, or msg_network_error when the message is empty.
        assertFalse(CM.isErrorInWebResponse(activity, 200, "", true))
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(CM.isErrorInWebResponse(activity, 201, "Try later", true))
        assertEquals("Try later", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text)
        assertTrue(CM.isErrorInWebResponse(activity, 400, "", true))
        assertEquals(activity.getString(R.string.msg_network_error),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun convertDateFormatSwapsDayAndMonthOfTheSameShape() {
        assertEquals("03/05/2024", CM.convertDateFormat("dd/MM/yyyy", "MM/dd/yyyy", "05/03/2024"))
        // A value that does not fit the from pattern comes back unchanged.
        assertEquals("05 Mar 2024", CM.convertDateFormat("yyyy/MM/dd", "dd MMM yyyy", "05 Mar 2024"))
    }

    @Test
    fun fullDataWithHistoryAndMediaSerializes() {
        val history = History("1", "CE", "05", "03", "Sunday", "1955", "Sud 5", "Sud", "Fagan", "An assembly.", "")
        val entry = FullData("4", "Bhajans", "", "", "", "", "", "", "104", "00:00",
            listOf(history), listOf(Media("bhajan1.wav", "", "[Bhajan One]", "03:05", "")))
        // Writing to a null stream checks only that the entry and its History and Media lists
        // serialize; writeObject throws NotSerializableException otherwise.
        ObjectOutputStream(OutputStream.nullOutputStream()).writeObject(entry)
    }
}
