package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class ServerStatusEnum {
    var ServerStatus = ArrayList<String>()

    /**
     * The companion functions return these same codes; keep both in step when editing.
     */
    init {
        ServerStatus = ArrayList(3)
        ServerStatus.add("D") // "D"own
        ServerStatus.add("T") // "T"esting
        ServerStatus.add("U") // "U"p
    }

    companion object {
        fun Down(): String {
            return "D"
        }

        fun TestingOnly(): String {
            return "T"
        }

        fun Up(): String {
            return "U"
        }
    }

    // Java-bean names under which callers read the fields above.
    val serverStatus @JvmName("serverStatus_") get() = ServerStatus
}
