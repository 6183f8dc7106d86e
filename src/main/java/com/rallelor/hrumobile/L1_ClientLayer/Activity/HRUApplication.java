package com.rallelor.hrumobile.L1_ClientLayer.Activity;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Foreground;

/**
 * The app's Application: the running instance for the helpers that need a context, the shared
 * analytics tracker and whether the YouTube player can be used. Java, so that callers may use both
 * getDefaultTracker() and defaultTracker.
 */
public class HRUApplication extends Application {
    public static HRUApplication application;

    /** Ids of the two main race tracks. */
    public final int maronasId = 1;
    public final int lasPiedrasId = 13;

    private Tracker mTracker;
    private boolean youTubeAvailable;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Foreground.init(this);
    }

    /** The shared tracker, created on first use. */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }

    public boolean isYouTubeAvailable() {
        return youTubeAvailable;
    }

    public void setYouTubeAvailable(boolean youTubeAvailable) {
        this.youTubeAvailable = youTubeAvailable;
    }
}
