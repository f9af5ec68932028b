package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Media info request body, where each field is serialized under its SerializedName name.
 */
data class MediaInfoRequestParam(
    @field:SerializedName("videoId") private val videoId: String,
    @field:SerializedName("adTag") private val adTag: Boolean,
    @field:SerializedName("programId") private val programId: String?,
    @field:SerializedName("parentProgramId") private val parentProgramId: String?,
    @field:SerializedName("programType") private val programType: String?,
    @field:SerializedName("programStatus") private val programStatus: String?
)
