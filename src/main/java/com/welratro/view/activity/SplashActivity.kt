/*
 * Full screen splash that first settles notification permission, then after a two second delay
 * opens IntroActivity or MainActivity and finishes. init runs once the permission is already held,
 * granted or denied, and schedules the move on the main looper. The INTRO_SCREEN value read
 * through CM.getSp, default false, picks IntroActivity while false. onDestroy cancels a pending
 * move only when init has run, because the handler and runnable fields are lateinit and unset
 * before that.
 */
package com.welratro.view.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.welratro.R
import com.welratro.databinding.ActivitySplashBinding
import com.welratro.utils.CM
import com.welratro.utils.CV
import pub.devrel.easypermissions.EasyPermissions

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private lateinit var mActivity: SplashActivity
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    /**
     * Guards onDestroy from touching the lateinit fields before init assigns them.
     */
    private var isInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        bindView(R.layout.activity_splash)
        mActivity = this
        requirePermission()
    }

    private fun init() {
        isInitialized = true
        mHandler = Handler(Looper.getMainLooper())
        mRunnable = Runnable {
            val gotoIntro = CM.getSp(mActivity, "INTRO_SCREEN", false) as Boolean
            if (!gotoIntro) {
                CM.startActivity(mActivity, IntroActivity::class.java)
            } else {
                CM.startActivity(mActivity, MainActivity::class.java)
            }
            finish()
        }
        // 2 * 1000 gives a 2000 ms delay.
        mHandler.postDelayed(mRunnable, 2 * 1000.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isInitialized) {
            mHandler.removeCallbacks(mRunnable)
        }
    }

    private fun requirePermission() {
        if (hasNotificationPermission()) {
            init()
        } else {
            // POST_NOTIFICATIONS exists only from API 33, so the request is made only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EasyPermissions.requestPermissions(
                    mActivity,
                    getString(R.string.permission_for_notification),
                    CV.REQ_CODE_ASK_PERM_POST_NOTIFICATION,
                    Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        // Notifications are not needed to use the app, so it goes on without them.
        if (requestCode == CV.REQ_CODE_ASK_PERM_POST_NOTIFICATION) init()
    }

    override fun onRequestGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            // The request code used in requirePermission. Any other code is ignored.
            CV.REQ_CODE_ASK_PERM_POST_NOTIFICATION -> {
                init()
            }
        }
    }


}
