/*
 * Outcome of a launch, with the orientation always set.
 */
package com.zentevia.asiaplay.navigation

import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

data class LaunchItemResult(
    val resourceId: String,
    val resourceType: String?,
    val orientation: GqlResourceOrientationType,
)
