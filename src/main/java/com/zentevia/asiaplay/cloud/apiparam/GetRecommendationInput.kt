/*
 * Request input for recommendations; every field is nullable, defaults to null and can be
 * reassigned.
 */
package com.zentevia.asiaplay.cloud.apiparam

data class GetRecommendationInput(
    var programIds : List<String>? = null,
    var behaviorContents: List<BehaviorContentInput>? = null,
    var contentType: String? = null,
    var type: String? = null,
    var recommendationSystem: String? = null
)
