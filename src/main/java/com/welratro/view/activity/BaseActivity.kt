/*
 * Abstract base activity that sets its content through data binding with the status bar hidden,
 * and applies a saved font-size preference when it is created. It wraps EasyPermissions checks,
 * and routes grant results for the two known request codes to the subclass's onRequestGranted. It
 * also keeps at most one KcsProgressDialog and one AlertDialog progress dialog per activity.
 * Subclasses must call bindView before they touch mBinding.
 */
package com.welratro.view.activity

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.Gravity
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welratro.R
import com.welratro.utils.CM
import com.welratro.utils.CV
import com.welratro.utils.KcsProgressDialog
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity(),
    EasyPermissions.PermissionCallbacks {

    /**
     * dismissProgressDialog reads this field without an isInitialized check, so showProgressDialog
     * must have assigned it first.
     */
    private lateinit var mProgressDialog: AlertDialog
    /**
     * Assigned only in bindView; reading it before that call throws.
     */
    lateinit var mBinding: DB
    /**
     * Each showKcsDialog call replaces this with a new instance, and dismissKcsDialog clears it
     * back to null.
     */
    private var kcsDialog: KcsProgressDialog? = null

    /**
     * Get root view by giving R.layout.
     * eg: R.layout.activity_main
     */
    protected fun bindView(layout: Int) {
        mBinding = DataBindingUtil.setContentView(this, layout)
        // API 30 and above hide the status bar through the insets controller; older versions fall
        // back to the deprecated FLAG_FULLSCREEN window flag.
        if (SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs inside onCreate, so a subclass that calls bindView after super.onCreate inflates
        // its views with the adjusted scale.
        adjustFontScale(resources.configuration)
    }

    open fun adjustFontScale(configuration: Configuration) {
        val fontSize = CM.getSp(this, CV.PREF_FONT_SIZE, 1) as Int
        // Maps the stored index to a scale: for example, 2 gives 1.4f. The default of 1 and any
        // value outside 0 to 2 both give 1.0f.
        configuration.fontScale = when (fontSize) {
            0 -> 0.7f /*"Small"*/
            1 -> 1.0f /*"Medium"*/
            2 -> 1.4f /*"Large"*/
            else -> 1.0f
        }

        val metrics = resources.displayMetrics
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // Keeps sp sizes in step with the chosen scale: with density 2.0 and fontScale 1.4,
        // scaledDensity becomes 2.8, so 10sp text draws at 28px.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        baseContext.resources.updateConfiguration(configuration, metrics)

    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * A callback for child class. called when the permission is granted.
     */
    abstract fun onRequestGranted(requestCode: Int, perms: List<String>)

    fun hasStoragePermission(): Boolean {
        // From API 33 the media read permissions replace the old external storage pair.
        // EasyPermissions.hasPermissions returns true only when every listed permission is
        // granted.
        val perms = if (SDK_INT >= 33) arrayOf(
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
        )
        else arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        return EasyPermissions.hasPermissions(this, *perms)
    }

    fun hasNotificationPermission(): Boolean {
        // Below API 33 there is no runtime notification permission, so the check reports granted.
        return if (SDK_INT >= 33) {
            val perms = arrayOf("android.permission.POST_NOTIFICATIONS")
            EasyPermissions.hasPermissions(this, *perms)
        } else true
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Results with any other request code are ignored here.
        if (requestCode == CV.REQ_CODE_ASK_PERM_WRITE_EXTERNAL_STORAGE && perms.size >= 1) {
            onRequestGranted(requestCode, perms)
        } else if (requestCode == CV.REQ_CODE_ASK_PERM_POST_NOTIFICATION && perms.isNotEmpty()) {
            onRequestGranted(requestCode, perms)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions sorts the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Once a permission is permanently denied, the system prompt no longer appears, so the
        // user is sent to the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            val message = resources.getString(R.string.permission_for_useapp)
            CM.showMessageOK(this, "", message, null)
        }
    }

    fun checkInternetOption(): Boolean {
        // Shows the offline message and returns false, so callers can stop before a network call.
        if (!CM.isInternetAvailable(this)) {
            val message: String = resources.getString(R.string.msg_internet_unavailable)
            CM.showMessageOK(this, "", message, null)
            return false
        }
        return true
    }

    fun showKcsDialog() {
        // Posts to the UI thread, so callers may invoke it from a background thread. The
        // isFinishing check stops a dialog from attaching to a window that is going away.
        runOnUiThread {
            if (isFinishing) {
                return@runOnUiThread
            }

            // Dismisses any earlier dialog before a new one is created, so repeated calls never
            // stack spinners.
            if (kcsDialog != null) {
                kcsDialog!!.dismiss()
                kcsDialog = null
            }

            kcsDialog = KcsProgressDialog(this@BaseActivity, false)

            if (!kcsDialog!!.isShowing)
                kcsDialog!!.show()

        }
    }

    fun dismissKcsDialog() {
        // Unlike the show methods, this runs directly on the caller's thread.
        if (isFinishing) {
            return
        }

        if (kcsDialog != null && kcsDialog!!.isShowing) {
            kcsDialog!!.dismiss()
            kcsDialog = null
        }
    }


    fun showProgressDialog(loadingTxt: String) {
        runOnUiThread {
            if (isFinishing) {
                return@runOnUiThread
            }

            // horizontal linearLayout
            val llPadding = 30
            // The layout is built in code as a horizontal spinner followed by the text label, with
            // 30px padding all round.
            val progressLayout = LinearLayout(this)
            progressLayout.orientation = LinearLayout.HORIZONTAL
            progressLayout.setPadding(
                llPadding, llPadding, llPadding, llPadding
            )
            progressLayout.gravity = Gravity.CENTER
            var llParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            llParam.gravity = Gravity.CENTER
            progressLayout.layoutParams = llParam

            // progress bar
            val progress = ProgressBar(this)
            progress.isIndeterminate = true
            // The right padding puts space between the spinner and the text.
            progress.setPadding(0, 0, llPadding, 0)
            progress.layoutParams = llParam

            // text view
            llParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            llParam.gravity = Gravity.CENTER
            val tvText = TextView(this)
            tvText.text = loadingTxt
            tvText.setTextColor(ContextCompat.getColor(this, R.color.black))
            tvText.textSize = 20F
            tvText.layoutParams = llParam

            progressLayout.addView(progress)
            progressLayout.addView(tvText)

            val builder = AlertDialog.Builder(this)
            // Cancelable, so the user can dismiss it with back.
            builder.setCancelable(true)
            builder.setView(progressLayout)

            // Dismisses the previous dialog before replacing the reference; otherwise the old one
            // would be left on screen with nothing pointing to it.
            if (::mProgressDialog.isInitialized) mProgressDialog.dismiss()
            mProgressDialog = builder.create()
            mProgressDialog.show()
            // Resizes the window to wrap its content, so the dialog only takes up the space its
            // layout needs.
            if (mProgressDialog.window != null) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(mProgressDialog.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                mProgressDialog.window?.attributes = layoutParams
            }

        }
    }

    fun dismissProgressDialog() {
        // Skipped while finishing; otherwise the dialog is dismissed only if it is showing.
        if (isFinishing) return
        if (mProgressDialog.isShowing) mProgressDialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
    }
}
