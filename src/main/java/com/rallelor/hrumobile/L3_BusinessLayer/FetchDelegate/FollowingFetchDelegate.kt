/*
 * Drives a follow button for an actor. The first run() asks the server for the current state with
 * GET. Each answer sets the button icon and the action the next tap will send. The Builder wires
 * the button's click to run(), so each tap calls FollowingAsyncTask with the current action, role
 * and actorId.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import android.view.View
import android.widget.ImageView
import com.rallelor.hrumobile.L1_ClientLayer.HruActivity
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.FollowingAsyncTask
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.FollowingAsyncTask.FollowingAction
import com.rallelor.hrumobile.R

class FollowingFetchDelegate : BaseFetchDelegate<Boolean?>() {
    var role = 0
    var actorId: String? = null
    var action: FollowingAction? = null
    private var button: ImageView? = null
    public override fun run() {
        super.run()
        val task = FollowingAsyncTask(this)
        task.action = action
        task.role = role
        task.actorId = actorId
        task.execute()
    }

    public override fun load(subscribed: Boolean?) {
        super.load(subscribed)
        // true makes the next tap UNSET, and false or null makes it SET. For example, if GET
        // answers false, the icon becomes seguir and a tap then sends SET.
        action = if (subscribed == true) FollowingAction.UNSET else FollowingAction.SET
        if (context != null && button != null) {
            // Besides context and button, context.context must also be non-null here, or the
            // unwrap throws.
            if (subscribed == true) button!!.setImageDrawable(context!!.context!!.resources.getDrawable(R.drawable.noseguir)) else button!!.setImageDrawable(context!!.context!!.resources.getDrawable(R.drawable.seguir))
        }
    }

    class Builder : BaseFetchDelegate.Builder() {
        private var role = 0
        private var actorId: String? = null
        private var button: ImageView? = null
        fun setActorId(actorId: String?): Builder {
            this.actorId = actorId
            return this
        }

        fun setRole(role: Int): Builder {
            this.role = role
            return this
        }

        fun setButton(button: ImageView?): Builder {
            this.button = button
            return this
        }

        override fun setContext(context: HruActivity?): Builder {
            super.setContext(context)
            return this
        }

        /**
         * A button must have been set, or the unwrap below throws. build() does not call run(), so
         * the first GET waits for a run() call or a tap.
         */
        override fun build(): FollowingFetchDelegate {
            val followingDelegate = FollowingFetchDelegate()
            followingDelegate.actorId = actorId
            followingDelegate.role = role
            followingDelegate.context = context
            followingDelegate.retries = retries
            button!!.setOnClickListener(View.OnClickListener { followingDelegate.run() })
            followingDelegate.button = button
            followingDelegate.action = FollowingAction.GET
            return followingDelegate
        }
    }
}
