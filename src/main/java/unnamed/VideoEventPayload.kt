/*
 * Gson model for a video event. Each @SerializedName ties a Kotlin field to its JSON key, for
 * example resourceId is read from and written to "resource_id". Every field is nullable and starts
 * as null, so a missing key stays null. @JvmField exposes each field as a plain public Java field.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class VideoEventPayload {
    @JvmField
    @SerializedName("videoId")
    var videoId: String? = null
    @JvmField
    @SerializedName("dataType")
    var dataType: String? = null
    @JvmField
    @SerializedName("resource_id")
    var resourceId: String? = null
    @JvmField
    @SerializedName("resource_type")
    var resourceType: String? = null
    @JvmField
    @SerializedName("resource_watch_type")
    var resourceWatchType: String? = null
    @JvmField
    @SerializedName("video_type")
    var videoType: String? = null
    /**
     * The "message" key holds a nested object that is parsed into ErrorInfo2, not a string.
     */
    @JvmField
    @SerializedName("message")
    var error: ErrorInfo2? = null

    class ErrorInfo2 {
        @JvmField
        @SerializedName("code")
        var code: String? = null
        @JvmField
        @SerializedName("message")
        var message: String? = null
        @JvmField
        @SerializedName("stackTrace")
        var stackTrace: String? = null
    }
}
