/*
 * Wraps overridePendingTransition, whose first argument animates the screen coming in and whose
 * second animates the one going out; it applies to the transition just requested.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.Activity
import com.rallelor.hrumobile.R

/**
 * The screen transitions: each method sets the enter and exit animations of the activity that is
 * starting or finishing.
 */
class ActivityAnimator {
    fun appearBottomRightAnimation(a: Activity) = a.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out)

    fun appearTopLeftAnimation(a: Activity) = a.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out)

    fun disappearTopLeftAnimation(a: Activity) = a.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left)

    fun flipHorizontalAnimation(a: Activity) = a.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    /**
     * Same pair as PullLeftPushRight: the new screen enters from the left and the old one leaves
     * to the right.
     */
    fun flipVerticalAnimation(a: Activity) = a.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

    fun fadeAnimation(a: Activity) = a.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

    fun PullLeftPushRight(a: Activity) = a.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

    /**
     * Same pair as fadeAnimation.
     */
    fun unzoomAnimation(a: Activity) = a.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}
