/*
 * Exercises the darshan picture, which is the first row of 2024-03-05. A tap opens a dialog whose
 * PhotoView loads the image asynchronously. A long press offers Save, which asks for both media
 * permissions with code 112 unless they are held, and then enqueues a DownloadManager request. A
 * denial with a rationale shows the app's message, and a permanent denial opens the app settings.
 */
package com.welratro

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.welratro.Host.row
import com.welratro.Host.settle
import com.welratro.databinding.RowImageviewBinding
import com.welratro.photoview.PhotoView
import com.welratro.utils.CM
import com.welratro.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PictureTest : StubTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * answer reports both permissions in this order, matching the request.
     */
    private val storage = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    private lateinit var main: MainActivity
    private lateinit var picture: RowImageviewBinding

    @Before
    fun showPictureRow() {
        Host.setOnline(true)
        CM.SELECTED_DATE_STORE = "2024-03-05"
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Row 0 is the picture row, and its data binding is read back from the bound view.
        picture = androidx.databinding.DataBindingUtil.getBinding(row(main.mBinding.RecyclerView, 0))!!
    }

    /**
     * Tapping the save row must dismiss the dialog before any permission check or download starts.
     */
    private fun saveFromLongPress(view: View) {
        view.performLongClick()
        val save = ShadowDialog.getLatestDialog()
        assertTrue(save.isShowing)
        save.findViewById<View>(R.id.rowTxtSaveImage).performClick()
        assertFalse(save.isShowing)
    }

    /**
     * Grants the permissions first on approval, so later checks agree with the result passed to
     * the callback.
     */
    private fun answer(grant: Boolean) {
        if (grant) storage.forEach { shadowOf(app).grantPermissions(it) }
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        main.onRequestPermissionsResult(112, storage, IntArray(storage.size) { result })
    }

    /**
     * Every request enqueued on the shadow DownloadManager so far.
     */
    private fun downloads(): List<DownloadManager.Request> {
        val manager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        return (0 until manager.requestCount).map { manager.getRequest(it.toLong()) }
    }

    @Test
    fun tapShowsThePictureAndSaveDownloadsItOnceGranted() {
        picture.rowImgMurtiDarshan.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val photo = dialog.findViewById<PhotoView>(R.id.dialogImgMurti)
        val deadline = System.currentTimeMillis() + 10_000
        // The picture loads off the main thread, so the loop polls for up to 10 s, with short
        // sleeps and main-looper idling, until the drawable is set.
        while (photo.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNotNull(photo.drawable)

        saveFromLongPress(photo)
        assertEquals(112, shadowOf(main).lastRequestedPermission.requestCode)
        // Nothing is downloaded before the permission answer arrives.
        assertTrue(downloads().isEmpty())
        answer(grant = true)
        val request = shadowOf(downloads().single())
        // Title, destination and URI all carry the file name darshan-2024-03-05.png, and the URI
        // points under the stub's files path.
        assertEquals("File Download : darshan-2024-03-05.png", request.title)
        assertTrue(request.destination.toString().endsWith("/Download/darshan-2024-03-05.png"))
        assertEquals(stub.baseUrl() + "files/darshan-2024-03-05.png", request.uri.toString())

        dialog.findViewById<View>(R.id.dialogImgClose).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun heldPermissionDownloadsAtOnce() {
        storage.forEach { shadowOf(app).grantPermissions(it) }
        saveFromLongPress(picture.rowImgMurtiDarshan)
        // With both permissions held, nothing is requested and the download is enqueued at once.
        assertEquals(null, shadowOf(main).lastRequestedPermission)
        assertEquals(1, downloads().size)
    }

    @Test
    fun denialShowsTheMessageAndPermanentDenialTheSettings() {
        saveFromLongPress(picture.rowImgMurtiDarshan)
        // While a rationale should be shown, a denial brings up the permission_for_useapp message.
        storage.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        answer(grant = false)
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.permission_for_useapp), message.findViewById<TextView>(android.R.id.message)!!.text)

        // With no rationale left, the denial counts as permanent and the settings dialog's holder
        // activity starts. No download happens in either case.
        storage.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, false) }
        answer(grant = false)
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity",
            shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(downloads().isEmpty())
    }
}
