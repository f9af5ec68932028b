package com.zentevia.asiaplay.cloud.apiparam

/**
 * The programs one kind of user behavior (viewed item pages, related items) touched.
 */
data class BehaviorContentInput(
    var type: String? = null,
    var programIds: List<String>? = null
)
