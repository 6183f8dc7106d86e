/*
 * Base for delegates that start a fetch in run() and get the result in load() or a failure in
 * error(). Each of these reports connection start or finish to the context activity when one is
 * set. Subclass Builders copy context and retries into the delegate they build.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import com.rallelor.hrumobile.L1_ClientLayer.HruActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper

abstract class BaseFetchDelegate<T> : Runnable {

    @JvmField
    protected var context: HruActivity? = null
    protected var retries: Int = 0

    override fun run() {
        context?.notifyConnectionStart()
    }

    open fun load(response: T) {
        context?.notifyConnectionFinish()
    }

    /**
     * With the default retries of 2, the first failure drops retries to 1 and runs again. The
     * second failure drops it to 0 and shows the server error toast.
     */
    fun error() {
        context?.notifyConnectionFinish()
        retries--
        if (retries > 0)
            run()
        else if (context != null) {
            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, context!!.context)
        }
    }

    abstract class Builder {
        @JvmField
        protected var context: HruActivity? = null
        @JvmField
        var retries = 2

        open fun setContext(context: HruActivity?): BaseFetchDelegate.Builder {
            this.context = context
            return this
        }

        fun setRetries(retries: Int): Builder {
            this.retries = retries
            return this
        }

        abstract fun build(): BaseFetchDelegate<*>
    }

}
