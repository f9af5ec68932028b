/*
 * Names the recommendation system choices: PERSONALIZE, SYSTEM or NONE.
 */
package com.zentevia.asiaplay.cloud.apiparam

enum class RecommendationSystem {
    PERSONALIZE,
    SYSTEM,
    NONE
}
