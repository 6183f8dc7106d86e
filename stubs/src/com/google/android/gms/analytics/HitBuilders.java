// Stand-in for Google Analytics (HitBuilders): builds the parameter map of a screen-view hit for Tracker.send.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    /** Key of the hit type in a built hit. */
    public static final String HIT_TYPE = "hitType";

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put(HIT_TYPE, "screenview");
            return hit;
        }
    }
}
