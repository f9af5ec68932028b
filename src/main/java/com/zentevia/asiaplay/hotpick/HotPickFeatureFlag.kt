package com.zentevia.asiaplay.hotpick

/**
 * Feature flag for Hot Pick.
 */
object HotPickFeatureFlag {
    /**
     * JvmStatic lets Java call getEnabled() statically. It always returns false.
     */
    @JvmStatic
    val enabled: Boolean
        get() = false
}
