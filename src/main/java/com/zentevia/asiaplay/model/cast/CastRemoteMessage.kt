/*
 * Holds the fields that the app serialises with Gson into a message for a remote cast device. Each
 * JSON key comes from @SerializedName, and @Expose marks the outer fields for serializers that
 * honour it. The nested CastMessage carries a code, a display text and a debug text.
 */
package com.zentevia.asiaplay.model.cast

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @Description cast - app -> remote device message
 */
class CastRemoteMessage {
    /**
     *  the message for showing message on cast device.
     */
    @JvmField
    @SerializedName("message")
    @Expose
    var castMessage: CastMessage? = null

    @JvmField
    @SerializedName("dataType")
    @Expose
    var dataType: String = ""

    @JvmField
    @SerializedName("resource_id")
    @Expose
    var resourceId: String = ""

    @JvmField
    @SerializedName("resource_type")
    @Expose
    var resourceType: String = ""

    @JvmField
    @SerializedName("resource_watch_type")
    @Expose
    var resourceWatchType: String = ""

    @JvmField
    @SerializedName("videoId")
    @Expose
    var videoId: String? = null

    @SerializedName("video_type")
    @Expose
    var videoType: String? = null


    class CastMessage {
        @JvmField
        @SerializedName("code")
        var code: String? = null
        /**
         * the message for showing on cast device
         */
        @JvmField
        @SerializedName("message")
        var castDetailMessage: String? = null

        /**
         * the params for debugging
         */
        @JvmField
        @SerializedName("stackTrace")
        var stackTrace: String? = null

    }
}
