package com.zentevia.asiaplay.cloud.model3

import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

import unnamed.bt7

/**
 * Only id is non-null; type and orientation may be absent.
 */
data class ProgramTypeInfo(
    @bt7("id")
    val id: String,
    @bt7("type")
    val type: String?,
    @bt7("orientation")
    val orientation: GqlResourceOrientationType?,
)
