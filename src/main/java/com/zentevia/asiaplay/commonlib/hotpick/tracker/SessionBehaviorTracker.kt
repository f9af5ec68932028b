package com.zentevia.asiaplay.commonlib.hotpick.tracker

class SessionBehaviorTracker private constructor() {

    var sessionCount: Int = 0

    // 當前容器 ID
    var currentCurationId: String? = null

    @Synchronized
    fun setCurationId(curationId: String) {
        this.currentCurationId = curationId
    }

    /** One more item page seen this session; the item-page strategy counts these. */
    @Synchronized
    fun onItemPageVisited() {
        sessionCount++
    }


    companion object {
        @Volatile
        private var instance: SessionBehaviorTracker? = null

        /**
         * The volatile read skips the lock once the instance is set, and the second check inside
         * the lock keeps the instance single.
         */
        fun getInstance(): SessionBehaviorTracker =
            instance ?: synchronized(this) {
                instance ?: SessionBehaviorTracker().also { instance = it }
            }
    }
}
