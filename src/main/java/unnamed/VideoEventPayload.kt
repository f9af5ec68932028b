package unnamed

/**
 * Every field starts as null, so any of them may be absent.
 */
class VideoEventPayload {
    @JvmField
    @bt7("videoId")
    var videoId: String? = null
    @JvmField
    @bt7("dataType")
    var dataType: String? = null
    @JvmField
    @bt7("resource_id")
    var resourceId: String? = null
    @JvmField
    @bt7("resource_type")
    var resourceType: String? = null
    @JvmField
    @bt7("resource_watch_type")
    var resourceWatchType: String? = null
    @JvmField
    @bt7("video_type")
    var videoType: String? = null
    /**
     * Annotated "message", not "error"; ErrorInfo2 uses that same string for its own text field.
     */
    @JvmField
    @bt7("message")
    var error: ErrorInfo2? = null

    class ErrorInfo2 {
        @JvmField
        @bt7("code")
        var code: String? = null
        @JvmField
        @bt7("message")
        var message: String? = null
        @JvmField
        @bt7("stackTrace")
        var stackTrace: String? = null
    }
}
