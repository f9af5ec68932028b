package com.zentevia.asiaplay.cloud.model3

import unnamed.bt7

/**
 * The policy defaults to null, so the class can be built without arguments.
 */
data class ToggleProgramCacheConfig(
    @bt7("program_cache_policy")
    val programCachePolicy: ProgramCachePolicy? = null,
)
