/*
 * Plays audio tracks through one MediaPlayer inside a foreground service and mirrors playback into
 * a bound MainActivity's views and a custom notification. A client binds, gets the service from
 * SoundServiceBinder, calls serviceStarted() to go foreground and create the player with its wake
 * and Wi-Fi locks, then setSong() and setList() to prepare a track. onPrepared() starts playback
 * and schedules two repeating handler tasks: one updates the seek bar and time labels each second,
 * the other rebuilds the notification each second. Notification buttons come back as start intents
 * to onStartCommand, and the companion state decides which button and progress bar the
 * notification shows. onCompletion() advances through songPaths and title, and after the last
 * track it returns to index 0 and tears the player down.
 */
package com.welratro.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import com.welratro.R
import com.welratro.utils.Utilities
import com.welratro.view.activity.MainActivity

import java.util.ArrayList

/**
 * Foreground service that plays one track at a time from a list through a single MediaPlayer. The
 * companion state drives the notification: 30 preparing, 20 playing, 10 error or paused, 0 idle.
 */
class SoundService : Service(), MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {
    /**
     * Null until initPlayer() runs, and null again after destroyPlayer(); onStartCommand's play
     * action uses this null to choose between resuming and preparing the track again.
     */
    private var mPlayer: MediaPlayer? = null
    private var mUriRadio: Uri? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private var mWiFiLock: WifiManager.WifiLock? = null

    /**
     * Only play() takes this lock, around its reset, setDataSource and prepareAsync sequence.
     */
    private val mLock = Any()

    private var mNotificationManager: NotificationManager? = null
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the
     * service. It carries only mTimerUpdateRunnable, so clearing it stops the notification refresh
     * without touching mHandler's tasks.
     */
    private val mTimerUpdateHandler = Handler()
    /**
     * Current position in seconds, written by mUpdateTimeTask each time it runs.
     */
    private var timeElapsed = 0.0
    private var finalTime = 0.0
    /** The activity whose player dialog shows the track; a bound client hands itself in here. */
    var activity: MainActivity? = null

    /**
     * Created in onCreate(); mUpdateTimeTask dereferences it with !!, so time formatting relies on
     * onCreate() having run first.
     */
    var utils: Utilities? = null


    override fun onCreate() {
        super.onCreate()
        utils = Utilities()
        Log.d(SoundService::class.java.simpleName, "onCreate()")
        // The companion state outlives any one service instance, so each new instance starts it
        // again from idle.
        state = 0
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        playingPosition = 0
    }

    /**
     * A start with no action, or the notification's stop, stops the service; its pause and play
     * pause and resume the player. Either way START_NOT_STICKY keeps the system from recreating
     * it after it is killed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
            if(intent.action == null || intent.action == "music.action.stop") {
                stopForeground(true)
                stopSelf()

                return Service.START_NOT_STICKY
            }
            // Pausing keeps the prepared player, so a later play action only needs start(). The
            // notification is not rebuilt here; mTimerUpdateRunnable repaints it with the play
            // button on its next tick, within one second.
            if (intent.action == "music.action.pause") {
                mPlayer?.pause()
                isPlaying = false
                state = 10
            } else if (intent.action == "music.action.play") {
                // After an error the player is gone, so the track is prepared again.
                if (mPlayer == null) play() else {
                    mPlayer!!.start()
                    isPlaying = true
                    state = 20
                }
            }
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy()")
        // Releases the player and both locks before the handlers are cleared.
        destroyPlayer()
        state = 0
        try {
            // Without this, mTimerUpdateRunnable would keep posting notifications after the
            // service is gone. Clearing mHandler also stops mUpdateTimeTask and any pending
            // mDelayedShutdown.
            mTimerUpdateHandler.removeCallbacksAndMessages(null)
            mHandler.removeCallbacksAndMessages(null)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    fun serviceStarted(){
        // Every later notify() uses this same id, 8466503, so each one replaces the foreground
        // notification instead of adding another.
        startForeground(8466503, prepareNotification())
        // Any earlier player and its locks are dropped first, so initPlayer() never acquires a
        // second pair of locks on top of held ones.
        destroyPlayer()
        initPlayer()
    }

    private fun destroyPlayer() {
        if (mPlayer != null) {
            try {
                // mPlayer is cleared in finally even if reset() or release() throws, so later
                // calls see null and build a new player. The locks are released even when no
                // player existed.
                mPlayer!!.reset()
                mPlayer!!.release()
                Log.d(TAG, "Player destroyed")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mPlayer = null
            }
        }
        unlockWiFi()
        unlockCPU()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.d(TAG, "Player onError() what:$what")
        destroyPlayer()
        // The progress task reads the player, which is gone now.
        mHandler.removeCallbacks(mUpdateTimeTask)
        // After 2000 ms mDelayedShutdown stops the service. play() clears every mHandler message,
        // so a play tap within those two seconds cancels the shutdown.
        mHandler.postDelayed(mDelayedShutdown, 2000)
        // state changes first, so that the notification shows the play button.
        state = 10
        mNotificationManager!!.notify(8466503, prepareNotification())
        return false
    }

    private fun initPlayer() {
        // Each player lifetime is paired with one lockWiFi() and one lockCPU() call at its end,
        // and destroyPlayer() undoes both.
        mPlayer = MediaPlayer()
        mPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mPlayer!!.setOnErrorListener(this)
        mPlayer!!.setOnPreparedListener(this)
        mPlayer!!.setOnBufferingUpdateListener(this)
        mPlayer!!.setOnCompletionListener(this)
        // The info listener only logs; returning false leaves the player's default handling in
        // place.
        mPlayer!!.setOnInfoListener { mediaPlayer, what, extra ->
            Log.d(TAG, "Player onInfo(), what:$what, extra:$extra")
            false
        }
        lockWiFi()
        lockCPU()
    }

    private fun play() {
        try {
            // Clears everything queued on mHandler, including mUpdateTimeTask and a pending
            // mDelayedShutdown, before a new track starts.
            mHandler.removeCallbacksAndMessages(null)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        synchronized(mLock) {
            try {
                if (mPlayer == null) {
                    initPlayer()
                }
                mPlayer!!.reset()
                mPlayer!!.setVolume(1f, 1f)
                // songs must already be set and playingPosition must be in range. Otherwise the
                // exception is caught and the player and locks are dropped.
                songs!![playingPosition].let {
                    mPlayer!!.setDataSource(this@SoundService, Uri.parse(it))
                }
                // Preparation is asynchronous; onPrepared() starts playback once it finishes, or
                // onError() runs if it fails.
                mPlayer!!.prepareAsync()
            } catch (e: Exception) {
                destroyPlayer()
                e.printStackTrace()
            }

        }
    }

    private fun prepareNotification(): Notification {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android O and later the channel is created once, with sound and vibration turned
            // off, and reused after that.
            if (mNotificationManager!!.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null) {
                val id = FOREGROUND_CHANNEL_ID
                val name = getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.setSound(null, null)
                mChannel.enableVibration(false)
                mNotificationManager!!.createNotificationChannel(mChannel)
            }
        }
        val notificationIntent = Intent(this@SoundService, MainActivity::class.java)
        notificationIntent.action = "music.action.main"
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val contentIntent = PendingIntent.getActivity(this@SoundService, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)


        // The three service intents share request code 0 but differ in action, so they yield three
        // separate PendingIntents. FLAG_UPDATE_CURRENT refreshes each one on every rebuild.
        val pauseIntent = Intent(this@SoundService, SoundService::class.java)
        pauseIntent.action = "music.action.pause"
        val ppauseIntent = PendingIntent.getService(this@SoundService, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val playIntent = Intent(this@SoundService, SoundService::class.java)
        playIntent.action = "music.action.play"
        val pplayIntent = PendingIntent.getService(this@SoundService, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val stopIntent = Intent(this@SoundService, SoundService::class.java)
        stopIntent.action = "music.action.stop"
        val pstopIntent = PendingIntent.getService(this@SoundService, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Only the close button gets its intent unconditionally. The play/pause button gets an
        // intent only in states 30, 20 and 10, so in state 0 it keeps the layout's appearance and
        // does nothing.
        val views = RemoteViews(packageName, R.layout.notificaiton_media_row)
        views.setOnClickPendingIntent(R.id.ui_notification_close_button,pstopIntent)


        // 30: preparing, 20: prepared and playing, 10: playback error or paused
        when (state) {
            30 -> {
                views.setViewVisibility(R.id.ui_notification_progress_bar, View.VISIBLE)
                views.setOnClickPendingIntent(R.id.ui_notification_player_button, ppauseIntent)
                views.setImageViewResource(R.id.ui_notification_player_button,R.drawable.ic_pause_circle_filled_black_24dp)

            }
            20 -> {
                views.setViewVisibility(R.id.ui_notification_progress_bar, View.INVISIBLE)
                views.setOnClickPendingIntent(R.id.ui_notification_player_button, ppauseIntent)
                views.setImageViewResource(R.id.ui_notification_player_button,R.drawable.ic_pause_circle_filled_black_24dp)

            }
            10 -> {
                views.setViewVisibility(R.id.ui_notification_progress_bar, View.INVISIBLE)
                views.setOnClickPendingIntent(R.id.ui_notification_player_button, pplayIntent)
                views.setImageViewResource(R.id.ui_notification_player_button, R.drawable.ic_play	)

            }
        }

        val builder: NotificationCompat.Builder
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = NotificationCompat.Builder(this@SoundService, FOREGROUND_CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(this@SoundService)
        }

        // The notification is rebuilt every second, and setOnlyAlertOnce keeps those repeated
        // notify() calls from alerting again.
        builder.setContent(views)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC)
        }


        return builder.build()
    }

    override fun onPrepared(mp: MediaPlayer) {
        Log.d(TAG, "Player onPrepared()")
        // The state is set before the notification is built, so the notification shows the pause
        // button.
        state = 20
        mNotificationManager!!.notify(8466503, prepareNotification())
        try {
            // The player's own partial wake mode is added on top of the wake lock taken in
            // lockCPU().
            mPlayer!!.setWakeMode(this@SoundService, PowerManager.PARTIAL_WAKE_LOCK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPlaying = true
        // These view updates take effect only when a client has assigned activity; with null they
        // are skipped.
        activity?.binding?.icPlay?.visibility = View.VISIBLE
        activity?.binding?.progressbar?.visibility = View.GONE

        activity?.binding?.icPlay?.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp	)
        activity?.binding?.totalDuration?.text = getString(R.string.duration)
        activity?.binding?.currentDuration?.text = getString(R.string.duration)
        mPlayer!!.start()
        updateProgressBar();
        // With a delay of 0 the first notification refresh runs on the next handler pass, and the
        // runnable then posts itself again every second.
        mTimerUpdateHandler.postDelayed(mTimerUpdateRunnable, 0)
    }

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
        Log.d(TAG, "Player onBufferingUpdate():$percent")
    }

    val mTimerUpdateRunnable: Runnable = object : Runnable {
        override fun run() {
            // Runs until onCompletion()'s last-track branch or onDestroy() removes it from
            // mTimerUpdateHandler.
            mNotificationManager?.notify(8466503, prepareNotification())
            mTimerUpdateHandler.postDelayed(this, 1000)
        }
    }

    private fun lockCPU() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock tagged with the class name, acquired with no timeout and held until
        // unlockCPU().
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.simpleName)
        mWakeLock?.acquire()
        Log.d(TAG, "Player lockCPU()")
    }

    private fun unlockCPU() {
        if (mWakeLock != null && mWakeLock!!.isHeld) {
            mWakeLock!!.release()
            Log.d(TAG, "Player unlockCPU()")
        }
        mWakeLock = null
    }

    private fun lockWiFi() {
        val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The Wi-Fi lock is taken only when Wi-Fi is connected at this moment; otherwise mWiFiLock
        // stays as it was.
        val radio = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (radio != null && radio.isConnected) {
            mWiFiLock = (getSystemService(Context.WIFI_SERVICE) as WifiManager).createWifiLock(WifiManager.WIFI_MODE_FULL, SoundService::class.java.simpleName)
            mWiFiLock?.acquire()
            Log.d(TAG, "Player lockWiFi()")
        }
    }

    private fun unlockWiFi() {
        if (mWiFiLock == null || !mWiFiLock!!.isHeld) {
            return
        } else {
            mWiFiLock!!.release()
            mWiFiLock = null
            Log.d(TAG, "Player unlockWiFi()")
        }
    }

    private val mDelayedShutdown = object : Runnable {
        // Posted only by onError(). It releases the locks again and takes the service out of the
        // foreground before stopping it.
        override fun run() {
            unlockWiFi()
            unlockCPU()
            stopForeground(true)
            stopSelf()
        }
    }
    override fun onBind(intent: Intent): IBinder {
        // Every bind returns the same binder, and through it the same service instance.
        return binder
    }
    // Variables
    val mHandler=Handler()
    /**
     * Filled by the client. onCompletion(), next() and previous() index songPaths and title with
     * the same playingPosition that play() uses on songs, so the three lists need matching order
     * and length.
     */
    var songPaths=ArrayList<String>()
    private var songs: ArrayList<String>?=null
    var title=ArrayList<String>()
    private var songTitles:ArrayList<String>?=null
    /**
     * The shared track index. Only onCreate(), setSong(), onCompletion(), next() and previous()
     * change it.
     */
    private var playingPosition: Int = 0
    companion object {
        val TAG = SoundService::class.java.simpleName
        private const val FOREGROUND_CHANNEL_ID = "foreground_channel_id"
        /**
         * Lives in the companion, so other classes can read it without a service reference, but
         * only SoundService can write it.
         */
        var state: Int = 0
            private set
    }
    var isPlaying:Boolean=false
    private val forwardTime: Int = 5000 // forward time set as 5 seconds
    /**
     * Playback starts immediately at the current playingPosition, so call setSong() before this.
     */
    fun setList(theSongs: ArrayList<String>) {
        songs = theSongs
        play()
    }

    fun songTitle(theSongs: ArrayList<String>) {
        songTitles = theSongs
    }

    /**
     * The index is not range-checked here; an out-of-range value makes play() throw, and play()
     * then catches the exception and drops the player.
     */
    fun setSong(songIndex: Int) {
        playingPosition = songIndex
    }

    /**
     * Advances through songPaths, not the list passed to setList(). The next track is prepared
     * asynchronously here, and onPrepared() starts it.
     */
    override fun onCompletion(mp: MediaPlayer?) {

        // Example: with three paths at index 1, index 2 is prepared and onPrepared() plays it. At
        // index 2 the else branch moves to 0 and tears playback down.
        if (playingPosition < songPaths.size - 1) {
            mPlayer!!.reset()
            playingPosition++
            // Calling this song to play
            this.mPlayer!!.setDataSource(songPaths[playingPosition])
            if (title != null) {
                // Square brackets are stripped from the title before it is shown.
                val text = title[playingPosition]

                    .replace("[", "")
                    .replace("]", "")
                activity?.binding?.trackName?.setText(text)
            }
            // Continues in onPrepared(), which starts the new track and restarts the progress and
            // notification loops.
            this.mPlayer!!.prepareAsync()
        } else {
            // Wrap around to the first track
            mPlayer!!.reset()
            playingPosition = 0
            // Calling this song to play
            this.mPlayer!!.setDataSource(songPaths[playingPosition])
            if (title != null) {
                val text = title[playingPosition]
                    .replace("[", "")
                    .replace("]", "")
                activity?.binding?.trackName?.setText(text)
            }
            activity?.binding?.totalDuration?.setText(getString(R.string.duration))
            activity?.binding?.currentDuration?.setText(getString(R.string.duration))
            activity?.binding?.icPlay?.setImageResource(R.drawable.ic_play)
            // Playback has ended: the player, its locks and the foreground notification go until
            // the next play() or serviceStarted().
            mHandler.removeCallbacks(mUpdateTimeTask)
            mTimerUpdateHandler.removeCallbacks(mTimerUpdateRunnable)
            destroyPlayer()
            stopForeground(true)
        }



    }

    fun updateProgressBar() {
        // The seek bar counts whole seconds, so it matches mUpdateTimeTask's progress; for example
        // 215,400 ms gives a max of 215. mPlayer must be non-null when this runs.
        activity?.binding?.seekBar?.setMax(mPlayer!!.getDuration() / 1000);
        mHandler.postDelayed(mUpdateTimeTask, 1000)

    }

    private val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {

            try {
                // Example: a position of 65,432 ms gives 65.432 here and seek bar progress 65.
                timeElapsed = mPlayer!!.currentPosition.toDouble()/1000

                activity?.binding?.seekBar?.progress = timeElapsed.toInt()

                val totalDuration = mPlayer!!.duration
                val currentDuration = mPlayer!!.currentPosition

                // Displaying Total Duration time
                activity?.binding?.totalDuration?.text = utils!!.milliSecondsToTimer(totalDuration)
                // Displaying time completed playing
                activity?.binding?.currentDuration?.text = utils!!.milliSecondsToTimer(currentDuration)
                // The task reposts itself only after a successful pass; an IllegalStateException
                // from the player ends the loop until updateProgressBar() runs again.
                mHandler.postDelayed(this, 1000)

            }catch (e: IllegalStateException){
                e.printStackTrace()

            }
        }
    }


    val binder: IBinder = SoundServiceBinder()


    inner class SoundServiceBinder : Binder() {
        // Hands bound clients this service instance, so they can call setSong(), setList() and
        // next() directly.
        val service:SoundService
            get() = this@SoundService
    }
    /**
     * Only moves the index and resets the labels while playback is stopped; it does not prepare or
     * start the new track. Example: three paths, paused at index 1, moves to 2. At index 2 it only
     * shows the toast.
     */
    fun next() {
        if (playingPosition < songPaths.size - 1) {
            if(!isPlaying){
                playingPosition++
                activity?.binding?.totalDuration?.text = getString(R.string.duration)
                activity?.binding?.currentDuration?.text = getString(R.string.duration)

                if(playingPosition != songPaths.size && playingPosition <= songPaths.size) {

                    if(title != null) {
                        val text = title[playingPosition]
                            .replace("[", "")
                            .replace("]", "")
                        activity?.binding?.trackName?.setText(text)
                        activity?.binding?.totalDuration?.setText(getString(R.string.duration))
                        activity?.binding?.currentDuration?.setText(getString(R.string.duration))
                    }
                }else{
                    Toast.makeText(this, "Last Track", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            Toast.makeText(this, "Last Track", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Mirror of next(): while stopped it steps back one index and updates the labels without
     * starting playback. At index 0 only the time labels are reset.
     */
    fun previous() {
        if (playingPosition > 0) {
            if(!isPlaying){
                playingPosition--
                activity?.binding?.totalDuration?.text = getString(R.string.duration)
                activity?.binding?.currentDuration?.text = getString(R.string.duration)

                // The track name follows every step back; the "Last Track" toast shows only when
                // the index reaches 0.
                if(title != null) {
                    val text = title[playingPosition]

                        .replace("[", "")
                        .replace("]", "")
                    activity?.binding?.trackName?.setText(text)
                }
                if(playingPosition== 0) {
                    playingPosition = 0
                    Toast.makeText(this, "Last Track", Toast.LENGTH_SHORT).show();
                    activity?.binding?.totalDuration?.text = getString(R.string.duration)
                    activity?.binding?.currentDuration?.text = getString(R.string.duration)
                }
            }


        } else {
            activity?.binding?.totalDuration?.text = getString(R.string.duration)
            activity?.binding?.currentDuration?.text = getString(R.string.duration)
        }
    }
}
