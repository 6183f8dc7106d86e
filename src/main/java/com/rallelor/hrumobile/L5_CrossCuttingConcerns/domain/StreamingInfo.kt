/*
 * Says whether streaming is on and holds separate streaming URLs for Android and iOS clients. The
 * Android URL is readable and writable through the property, getAndroidUrlStreaming and
 * setAndroidUrlStreaming, and all of them are backed by AndroidUrlStreaming.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class StreamingInfo {
    var StreamingOn = false
    var AndroidUrlStreaming: String? = null
    var IOSUrlStreaming: String? = null

    // Java-bean names under which callers read the fields above.
    val streamingOn: Boolean @JvmName("streamingOn_") get() = StreamingOn
    @JvmName("getStreamingOn_") fun getStreamingOn(): Boolean = StreamingOn
    var androidUrlStreaming: String? @JvmName("androidUrlStreaming_") get() = AndroidUrlStreaming
        @JvmName("androidUrlStreaming_") set(value) { AndroidUrlStreaming = value }
    @JvmName("getAndroidUrlStreaming_") fun getAndroidUrlStreaming(): String? = AndroidUrlStreaming
    @JvmName("setAndroidUrlStreaming_") fun setAndroidUrlStreaming(value: String?) { AndroidUrlStreaming = value }
}
