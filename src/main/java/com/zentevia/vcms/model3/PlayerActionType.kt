/*
 * Enumerates ten player action kinds, with ordinals in declaration order.
 */
package com.zentevia.vcms.model3

enum class PlayerActionType {
    START, STOP, HDCP, BUFFERING, BUFFERED, CHANGE_NETWORK, CHANGE_RESOLUTION, AD_START, AD_END, PERIOD
}
