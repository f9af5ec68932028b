/*
 * Gson request body for media info. It holds a required video id and ad flag, plus nullable
 * program id, parent id, type and status. SerializedName fixes each JSON key.
 */
package com.zentevia.vcms.param

import com.google.gson.annotations.SerializedName

data class MediaInfoRequestParam(@SerializedName("videoId") val videoId: String, @SerializedName("adTag") val adTag: Boolean, @SerializedName("programId") val programId: String?, @SerializedName("parentProgramId") val parentProgramId: String?, @SerializedName("programType") val programType: String?, @SerializedName("programStatus") val programStatus: String?)
