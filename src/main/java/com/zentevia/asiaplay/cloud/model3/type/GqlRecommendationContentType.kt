/*
 * Holds one recommendation content type whose value string equals its entry name.
 */
package com.zentevia.asiaplay.cloud.model3.type

enum class GqlRecommendationContentType(val value: String) {

    PERSONAL_PLAYLIST("PERSONAL_PLAYLIST");
}
