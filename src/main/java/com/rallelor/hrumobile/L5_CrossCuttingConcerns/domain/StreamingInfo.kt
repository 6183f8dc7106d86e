package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class StreamingInfo {
    /**
     * StreamingOn defaults to false; both URLs stay null until set.
     */
    var StreamingOn = false
    var AndroidUrlStreaming: String? = null
    var IOSUrlStreaming: String? = null
}
