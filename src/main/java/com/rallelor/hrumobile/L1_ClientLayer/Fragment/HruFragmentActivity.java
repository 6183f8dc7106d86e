/*
 * Holds the header actions shared by fragment-hosting screens. Search, bets and notifications go
 * through a new ActivityHelper on each click, while login, home and streaming start their screens
 * directly. streamingOnClick passes on the URL that setStreamingUrl stored earlier, and the
 * animator is created on first use and then kept.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.rallelor.hrumobile.L1_ClientLayer.Activity.ActivityBase;
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity;
import com.rallelor.hrumobile.L1_ClientLayer.Activity.VideoActivity;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityAnimator;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper;
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController;

/**
 * The part of FragmentActivityBase that subclasses use in Java form: the header's click handlers,
 * which they override taking View or View?, and the animator, read as a property and through
 * getAnimator().
 */
public abstract class HruFragmentActivity extends FragmentActivity {
    private ActivityAnimator anim;
    private String AndroidUrlStreaming;

    public ActivityAnimator getAnimator() {
        if (anim == null) {
            anim = new ActivityAnimator();
        }
        return anim;
    }

    public void setStreamingUrl(String pUrl) {
        AndroidUrlStreaming = pUrl;
        // This is a static on ActivityBase, so once any screen receives a URL, every screen sees
        // streaming as available.
        ActivityBase.isStreamingVisible = true;
    }

    public void notifications(View view) {
        new ActivityHelper(this).notifications(view);
    }

    public void SearchOnClick(View view) {
        new ActivityHelper(this).SearchOnClick(view);
    }

    public void BetsOnClick(View view) {
        new ActivityHelper(this).BetsOnClick(view);
    }

    public void LoginOnClick(View view) {
        startActivity(new Intent(this, UserLoginViewController.class));
        // Called right after startActivity so that the transition applies to the login screen just
        // started.
        getAnimator().appearBottomRightAnimation(this);
    }

    public void backOnClick(View view) {
        // Runs the default back handling and then finishes this screen.
        super.onBackPressed();
        finish();
    }

    public void homeOnClick(View view) {
        Intent intent = new Intent(this, DashboardActivity.class);
        // Finishes the screens above an existing Dashboard instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void streamingOnClick(View view) {
        Intent intent = new Intent(this, VideoActivity.class);
        // Null when setStreamingUrl has not run on this screen.
        intent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming);
        getAnimator().disappearTopLeftAnimation(this);
        startActivity(intent);
    }
}
