package com.zentevia.asiaplay.commonlib.util

public object CPLog {
    /**
     * LOG_LEVEL
     */
    @JvmField
    public val LOG_LEVEL: Int = 0;
    /**
     * log
     */
    @JvmStatic
    public fun log(tag: String?, desc: String) {
    }
}
