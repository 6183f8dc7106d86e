// Stand-in for Google Analytics (Tracker): keeps the screen name and records every hit sent, nothing leaves the device.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    /** Key under which send() stores the screen name that was current when the hit was sent. */
    public static final String SCREEN_NAME = "screenName";

    private String screenName;
    private final List<Map<String, String>> sent = new ArrayList<>();

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized String getScreenName() {
        return screenName;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<>(hit);
        if (screenName != null && !copy.containsKey(SCREEN_NAME)) {
            copy.put(SCREEN_NAME, screenName);
        }
        sent.add(copy);
    }

    /** Test hook: the hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }
}
