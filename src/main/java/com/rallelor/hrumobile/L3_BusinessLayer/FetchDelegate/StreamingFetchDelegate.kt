/*
 * Asks the server for streaming info through a StreamingAsyncTask that takes no parameters. When
 * streaming is on, load() passes the Android stream URL to the context activity. The Builder sets
 * only context and retries.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import com.rallelor.hrumobile.L1_ClientLayer.HruActivity
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.StreamingAsyncTask
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo

class StreamingFetchDelegate : BaseFetchDelegate<StreamingInfo?>() {
    override fun run() {
        super.run()
        val task = StreamingAsyncTask(this)
        task.execute()
    }

    override fun load(response: StreamingInfo?) {
        super.load(response)
        if (context != null) {
            // When streamingOn is true, androidUrlStreaming must be non-null or the unwrap throws.
            // With streaming off or a null response, nothing changes.
            if (response != null && response.streamingOn)
                context!!.setStreamingUrl(response.androidUrlStreaming!!)
        }
    }

    class Builder : BaseFetchDelegate.Builder() {
        override fun setContext(context: HruActivity?): Builder {
            super.setContext(context)
            return this
        }

        override fun build(): StreamingFetchDelegate {
            val fetchDelegate = StreamingFetchDelegate()
            fetchDelegate.context = context
            fetchDelegate.retries = retries
            return fetchDelegate
        }
    }
}
