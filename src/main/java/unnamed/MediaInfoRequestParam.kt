package unnamed

/**
 * Media info request body, where each field is serialized under its JsonField name.
 */
data class MediaInfoRequestParam(
    @field:JsonField("videoId") private val videoId: String,
    @field:JsonField("adTag") private val adTag: Boolean,
    @field:JsonField("programId") private val programId: String?,
    @field:JsonField("parentProgramId") private val parentProgramId: String?,
    @field:JsonField("programType") private val programType: String?,
    @field:JsonField("programStatus") private val programStatus: String?
)
