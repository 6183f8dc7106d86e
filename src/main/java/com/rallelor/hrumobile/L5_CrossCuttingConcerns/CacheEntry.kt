package com.rallelor.hrumobile.L5_CrossCuttingConcerns

class CacheEntry<T>  {
    /**
     * nanoTime has an arbitrary origin, so the timestamp means something only as a difference
     * within the same process.
     */
    private var timestamp: Long = 0

    var item: T? = null
        set(value) {
            field = value
            // Every assignment, even of the same item, restarts the expiry window.
            timestamp = System.nanoTime()
        }

    constructor(): super() {}
    constructor(item: T): super(){
        this.item = item
        timestamp = System.nanoTime()
    }

    // Entries expire one day after the item was last set
    fun expired(): Boolean {
        // Nanoseconds divided by 1e9 give seconds; 86400 s = 24 × 60 × 60.
        return (System.nanoTime() - timestamp) / Math.pow(10.0, 9.0) > 86400f
    }


}
