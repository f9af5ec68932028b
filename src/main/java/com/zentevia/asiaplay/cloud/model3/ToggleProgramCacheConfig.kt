/*
 * Wraps an optional program cache policy, which Gson reads from the program_cache_policy key.
 */
package com.zentevia.asiaplay.cloud.model3

import com.google.gson.annotations.SerializedName

data class ToggleProgramCacheConfig(
    @SerializedName("program_cache_policy")
    val programCachePolicy: ProgramCachePolicy? = null,
)
