/*
 * Sets up the application at process start: it registers itself as the shared instance, prepares
 * the analytics handle, initialises the web-service client and restores the night-mode flag from
 * preferences. The night-mode setter writes the flag through to the same preference key it is read
 * from. The analytics tracker is created on first request, so it needs onCreate to have run first.
 */
package com.welratro

import android.app.Application
import com.welratro.retrofit.WebServiceClient
import com.welratro.utils.CM
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

class WelraTroApp : Application() {

    companion object {
        private var singleton: WelraTroApp? = null

        /**
         * Returns the instance stored by onCreate; if none is stored yet, a new instance is built
         * with the constructor and kept instead.
         */
        fun getInstance(): WelraTroApp {
            if (singleton == null) singleton = WelraTroApp()
            return singleton!!
        }
    }

    private var sAnalytics: GoogleAnalytics? = null
    private var sTracker: Tracker? = null

    private var isNightModeEnabled: Boolean = false

    fun isNightModeEnabled(): Boolean {
        return isNightModeEnabled
    }

    fun setIsNightModeEnabled(isNightModeEnabled: Boolean) {
        this.isNightModeEnabled = isNightModeEnabled
        CM.setSp(this, "NIGHT_MODE", isNightModeEnabled)
    }

    override fun onCreate() {
        super.onCreate()
        singleton = this
        sAnalytics = GoogleAnalytics.getInstance(this)
        WebServiceClient.init()
        // The Boolean default selects getSp's getBoolean branch, so the cast to Boolean holds for
        // a value stored by setIsNightModeEnabled.
        isNightModeEnabled = CM.getSp(this, "NIGHT_MODE", false) as Boolean
    }

    /**
     * Returns null while sAnalytics is unset; after that, every call returns the tracker built on
     * the first call.
     */
    fun getDefaultTracker(): Tracker? {
        if (sTracker == null) {
            sTracker = sAnalytics?.newTracker(R.xml.global_tracker)
        }
        return sTracker
    }
}
