// Stand-in for the Facebook SDK (AppEventsLogger): app activation is accepted and not reported anywhere.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
