/*
 * Holds a program's id plus optional type and orientation, which Gson fills from the matching JSON
 * keys.
 */
package com.zentevia.asiaplay.cloud.model3

import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

import com.google.gson.annotations.SerializedName

data class ProgramTypeInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("orientation")
    val orientation: GqlResourceOrientationType?,
)
