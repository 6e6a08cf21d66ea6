package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Analytics (play-services-analytics-impl is not served by the registry):
 * only the members the app calls. It sends nothing anywhere; it keeps what it is told.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** Activity reports in order, such as "start MainActivity". */
    public final List<String> activityReports = new ArrayList<>();
    public final List<Tracker> trackers = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The resource id is only stored here; the library's newTracker reads the tracker's settings
     * from that XML resource.
     */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(configResId);
        trackers.add(tracker);
        return tracker;
    }

    public void reportActivityStart(Activity activity) {
        activityReports.add("start " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        activityReports.add("stop " + activity.getClass().getSimpleName());
    }
}
