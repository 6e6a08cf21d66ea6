/*
 * Robolectric tests of the dashboard's audio player dialog and video rows, run against the server
 * at stub.baseUrl(). The @Before step registers each track's length with ShadowMediaPlayer under
 * the exact URL the player is given, since the shadow player needs that info before it can prepare
 * a data source. Each test builds MainActivity for one day with dashboard, taps a track with play,
 * and advances the main looper with idle to drive preparation, progress, the next track and
 * completion.
 */
package com.welratro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.SingleRequest
import com.welratro.Host.row
import com.welratro.Host.settle
import com.welratro.databinding.RowMp3Binding
import com.welratro.databinding.RowMp3DetailBinding
import com.welratro.databinding.RowVideoBinding
import com.welratro.databinding.RowVideoDetailBinding
import com.welratro.utils.CM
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest : StubTest() {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun online() {
        Host.setOnline(true)
        for ((track, seconds) in listOf("bhajan1" to 185, "bhajan2" to 250, "katha1" to 100)) {
            // Lengths are in milliseconds with no preparation delay; the player shows 185 s as
            // 3:05 and 250 s as 4:10, and sets the seekbar max in whole seconds.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stub.baseUrl() + "files/$track.wav"),
                ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
        }
    }

    private fun dashboard(date: String) {
        // Set before setup runs create, start and resume, so the day chosen here decides the rows.
        CM.SELECTED_DATE_STORE = date
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    private fun play(track: Int) {
        // Row 3 holds the audio tracks, one child of rowLnrMp3Main each, so track is a zero-based
        // index; 1.5 s of idle lets preparation finish and the elapsed time reach 0:01.
        val audio = DataBindingUtil.getBinding<RowMp3Binding>(row(main.mBinding.RecyclerView, 3))!!
        DataBindingUtil.getBinding<RowMp3DetailBinding>(audio.rowLnrMp3Main.getChildAt(track))!!.rowIvPlay.performClick()
        idle(Duration.ofMillis(1500))
    }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun image(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Enabled states as [previous, next]; on the first of two tracks this is [false, true].
     */
    private fun buttons() = main.binding!!.let { listOf(it.mediaPre.isEnabled, it.mediaNext.isEnabled) }

    @Test
    fun playButtonPlaysTheTrackInThePlayerDialog() {
        dashboard("2024-03-05")
        play(0)
        val player = main.binding!!
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Bhajan One", player.trackName.text)
        assertTrue(main.mediaPlayer!!.isPlaying)
        assertEquals(View.GONE, player.progressbar.visibility)
        assertEquals(R.drawable.ic_pause_media_, image(player.icPlay))
        assertEquals("3:05", player.totalDuration.text)
        assertEquals("0:01", player.currentDuration.text)
        assertEquals(185, player.seekBar.max)

        player.mediaNext.performClick()
        idle(Duration.ofSeconds(2))
        assertEquals("Bhajan Two", player.trackName.text)
        assertEquals("4:10", player.totalDuration.text)
        player.mediaPre.performClick()
        idle(Duration.ofSeconds(2))
        assertEquals("Bhajan One", player.trackName.text)

        player.icPlay.performClick()
        assertFalse(main.mediaPlayer!!.isPlaying)
        assertEquals(R.drawable.ic_play_media_, image(player.icPlay))
        player.icPlay.performClick()
        assertTrue(main.mediaPlayer!!.isPlaying)

        // Idling past the first track's 185 s lets it complete, and completion moves on to the
        // next track rather than closing the dialog.
        idle(Duration.ofSeconds(185))
        assertEquals("Bhajan Two", player.trackName.text)
        player.imageViewClose.performClick()
        assertNull(main.mediaPlayer)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun previousAndNextAreDisabledAtTheEndsAndForOneTrack() {
        // This day has two tracks, so each end disables one button; the later day has one, so both
        // are off. The states are read right after the click, with no idle.
        dashboard("2024-03-05")
        play(0)
        assertEquals(listOf(false, true), buttons())
        main.binding!!.mediaNext.performClick()
        assertEquals(listOf(true, false), buttons())
        main.binding!!.imageViewClose.performClick()

        dashboard("2024-03-06")
        play(0)
        assertEquals(listOf(false, false), buttons())
        assertEquals(0.3f, main.binding!!.mediaNext.alpha)
    }

    @Test
    fun lastTrackCompletingClosesThePlayerAndDestroyReleasesIt() {
        dashboard("2024-03-05")
        // Track 1 is the last of the two; 251 s passes its 250 s length, and completing the last
        // track closes the dialog and clears mediaPlayer.
        play(1)
        val dialog = ShadowDialog.getLatestDialog()
        idle(Duration.ofSeconds(251))
        assertFalse(dialog.isShowing)
        assertNull(main.mediaPlayer)

        play(0)
        controller.pause().stop().destroy()
        assertNull(main.mediaPlayer)
    }

    @Test
    fun aTrackListedTwicePlays() {
        // As on a device, a data source set twice without a reset is refused.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        dashboard("2024-03-07")
        play(1)
        assertEquals("Katha Part 1", main.binding!!.trackName.text)
        assertTrue(main.mediaPlayer!!.isPlaying)
    }

    @Test
    fun nightModePicksTheDarkPlayer() {
        CM.setSp(app, "NIGHT_MODE", true)
        dashboard("2024-03-05")
        play(0)
        // Night mode is saved before the activity is built; the pause icon is then ic_pause_media,
        // where day mode shows ic_pause_media_.
        assertEquals(R.drawable.ic_audio_dark, image(main.binding!!.rowIvMusic))
        assertEquals(R.drawable.ic_pause_media, image(main.binding!!.icPlay))
    }

    @Test
    fun rowsRebuiltAfterAFontChangeStillPlay() {
        dashboard("2024-03-05")
        CM.setSp(app, "FONT_FLAG", true)
        // Pause and resume bring the activity back through onResume with FONT_FLAG now set, and
        // play then taps row 3 as it stands after that.
        controller.pause().resume()
        play(1)
        assertEquals("Bhajan Two", main.binding!!.trackName.text)
        assertTrue(main.mediaPlayer!!.isPlaying)
    }

    @Test
    fun videoTapOpensTheYoutubeAppOrTheWatchPage() {
        dashboard("2024-03-05")
        val video = DataBindingUtil.getBinding<RowVideoBinding>(row(main.mBinding.RecyclerView, 4))!!
        val detail = DataBindingUtil.getBinding<RowVideoDetailBinding>(video.rowLnrVideoMain.getChildAt(0))!!
        // Row 4 holds the videos. The thumbnail's Glide request sits in this tag; its private
        // model, read by reflection, is the image URL that was requested.
        val thumbnail = detail.rowIvVideo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as SingleRequest<*>
        val model = SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(thumbnail)
        assertEquals("https://img.youtube.com/vi/abcDEF12345/0.jpg", model)

        // With no launcher activity known for the YouTube package, a tap opens the watch page and
        // sends a Video Play event hit.
        detail.rowIvVideo.performClick()
        assertEquals("http://www.youtube.com/watch?v=abcDEF12345", shadowOf(main).nextStartedActivity.dataString)
        assertEquals("Video Play", main.mTracker!!.hits.last()["action"])

        val youtube = "com.google.android.youtube"
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(youtube)
        // Once the package manager resolves a launcher activity for that package, the same tap
        // starts the short youtu.be link instead.
        shadowOf(app.packageManager).addResolveInfoForIntent(launch,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = youtube; name = "$youtube.Main" } })
        detail.rowIvVideo.performClick()
        assertEquals("https://youtu.be/abcDEF12345", shadowOf(main).nextStartedActivity.dataString)
    }
}
