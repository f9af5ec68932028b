/*
 * Three connection states; NetworkStatusHelper only ever posts AVAILABLE or UNAVAILABLE, never
 * NOT_SUPPORT_REGION.
 */
package com.zentevia.asiaplay.commonlib.util

enum class NetworkStatus {
    AVAILABLE, UNAVAILABLE, NOT_SUPPORT_REGION
}
