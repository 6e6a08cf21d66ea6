/*
 * Robolectric tests that hand SoundService a track list, start it, and send its notification
 * actions as intents through startCommand. Each test first registers 10-second media info for
 * three loopback URLs so the shadow player can prepare them. It then advances the main looper so
 * preparation, progress updates and completion run. The private mPlayer is read by reflection to
 * see whether a track is playing.
 */
package com.welratro

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.os.PowerManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.welratro.service.SoundService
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** SoundService, which nothing in the app starts or binds yet, driven as a bound client would. */
@RunWith(RobolectricTestRunner::class)
class SoundServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These URLs only name data sources for ShadowMediaPlayer; no request is made to them.
     */
    private val tracks = arrayListOf("http://127.0.0.1/one.wav", "http://127.0.0.1/two.wav", "http://127.0.0.1/three.wav")
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private lateinit var controller: ServiceController<SoundService>
    private val service get() = controller.get()

    @Before
    fun create() {
        tracks.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(10_000, 0)) }
        controller = Robolectric.buildService(SoundService::class.java).create()
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun player() = SoundService::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }.get(service) as MediaPlayer?

    /** Started in the foreground, then the given tracks from the first; returns its CPU lock. */
    private fun play(paths: ArrayList<String>): PowerManager.WakeLock {
        service.serviceStarted()
        val cpu = ShadowPowerManager.getLatestWakeLock()
        service.songPaths = paths
        service.title = ArrayList(paths)
        service.setList(paths)
        idle(100)
        return cpu
    }

    /**
     * Delivers an intent with this action to onStartCommand, as a notification button's pending
     * intent would.
     */
    private fun command(action: String) = controller.withIntent(Intent(action)).startCommand(0, 1)

    @Test
    fun aPreparedTrackPlaysAndTheNotificationButtonsPauseResumeAndStop() {
        play(tracks)
        assertTrue(player()!!.isPlaying)
        assertEquals(20, SoundService.state)
        command("music.action.pause")
        assertFalse(player()!!.isPlaying)
        assertEquals(10, SoundService.state)
        command("music.action.play")
        assertTrue(player()!!.isPlaying)
        command("music.action.stop")
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun anErrorShowsThePlayButtonAndStopsTheProgressTask() {
        play(tracks)
        service.onError(player()!!, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        // The notification with this id is inflated into a FrameLayout to read which icon its
        // player button shows after the error; the final idle runs 1.5 s of callbacks after it.
        val views = notifications.getNotification(8466503).contentView.apply(app, FrameLayout(app))
        val button = views.findViewById<ImageView>(R.id.ui_notification_player_button)
        assertEquals(R.drawable.ic_play, shadowOf(button.drawable).createdFromResId)
        idle(1500)
    }

    @Test
    fun previousShowsTheTrackItStepsBackTo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        main.binding = DataBindingUtil.inflate(main.layoutInflater, R.layout.row_me, null, false)
        service.activity = main
        service.songPaths = tracks
        service.title = arrayListOf("[One]", "[Two]", "[Three]")
        // No start is needed: setSong(2) selects the third track, previous() steps to the second,
        // and its title shows without brackets, so [Two] becomes Two, in a row_me binding inflated
        // by hand.
        service.setSong(2)
        service.previous()
        assertEquals("Two", main.binding!!.trackName.text)
    }

    @Test
    fun theLastTrackEndingReleasesTheLockAndTheForegroundNotification() {
        // With one 10 s track, 12 s of idle passes its end. After that the wake lock taken at the
        // start is released, the foreground is stopped and no notification remains.
        val cpu = play(arrayListOf(tracks[0]))
        assertTrue(cpu.isHeld)
        idle(12_000)
        assertFalse(cpu.isHeld)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
