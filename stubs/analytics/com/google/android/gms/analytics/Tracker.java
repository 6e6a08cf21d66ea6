package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics Tracker: keeps the screen name and every hit sent, with the screen
 * name set at the time, and sends nothing.
 */
public class Tracker {
    public final int configResId;
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            // The library keeps the screen name under &cd, not under this key.
            hit.put("screenName", screenName);
        }
        hits.add(hit);
    }
}
