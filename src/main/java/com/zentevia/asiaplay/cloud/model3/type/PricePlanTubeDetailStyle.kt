/*
 * Offers light or color styling for a price plan tube's detail.
 */
package com.zentevia.asiaplay.cloud.model3.type

enum class PricePlanTubeDetailStyle {

    LIGHT,

    COLOR
}
