/*
 * Describes the imagery behind account-flow pages: a poster image URL, a key visual URL, whether
 * portrait posters were used, whether the program is live, and its id. BackgroundConfigFactory
 * derives these from an optional GenericProgramModel, and the result moves through a Parcel as
 * five fields written and read in the same order. Every constructor parameter has a default, so an
 * empty config can be built without arguments.
 */
package com.zentevia.asiaplay.accountflow.model

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.models.GenericPostersModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

class BackgroundConfig(
    val imageUrl: String? = null,
    val keyVisualUrl: String? = null,
    val isPortrait: Boolean = true,   // Whether portrait posters are used
    val isChannel: Boolean = false,
    val programId: String? = null,
) : Parcelable {
    override fun hashCode(): Int {
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + (keyVisualUrl?.hashCode() ?: 0)
        result = 31 * result + isPortrait.hashCode()
        result = 31 * result + isChannel.hashCode()
        result = 31 * result + (programId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BackgroundConfig(imageUrl=$imageUrl, keyVisualUrl=$keyVisualUrl, isPortrait=$isPortrait, isChannel=$isChannel, programId=$programId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundConfig) return false

        if (imageUrl != other.imageUrl) return false
        if (keyVisualUrl != other.keyVisualUrl) return false
        if (isPortrait != other.isPortrait) return false
        if (isChannel != other.isChannel) return false
        if (programId != other.programId) return false

        return true
    }

    /**
     * writeString accepts null, so nullable URLs and the id come back as null after the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(keyVisualUrl)
        parcel.writeInt(if (isPortrait) 1 else 0)
        parcel.writeInt(if (isChannel) 1 else 0)
        parcel.writeString(programId)
    }


    object BackgroundConfigFactory {
        /**
         * A null model gives null URLs and id, isPortrait true and isChannel false.
         */
        fun create(genericProgramModel: GenericProgramModel?): BackgroundConfig {

            // portrait + key visual
            var usePortrait = true
            var keyVisualUrl: String?
            var posters: GenericPostersModel? = genericProgramModel?.portraitPosters
            // usePortrait turns false only when portrait posters are absent and regular posters
            // exist; if both are absent it stays true while posters stays null.
            if (posters == null) {  // If portrait posters are missing, fall back to regular posters
                posters = genericProgramModel?.posters
                if (posters != null) {
                    usePortrait = false
                }
            }

            // Even while portrait posters are in use, a null or empty portrait key visual falls
            // back to the regular posters' key visual, which may itself be null.
            keyVisualUrl = if (usePortrait && !genericProgramModel?.portraitPosters?.keyVisualUrl.isNullOrEmpty()) {
                // Prefer to using portrait KV
                genericProgramModel?.portraitPosters?.keyVisualUrl
            } else {
                // If portrait KV empty, using normal KV
                genericProgramModel?.posters?.keyVisualUrl
            }

            // Sizes are tried large, then extra large, then medium, and the first non-null wins.
            val imageUrl = posters?.largeUrl ?: posters?.extraLargeUrl ?: posters?.mediumUrl
            // Comparing with true turns a null model's null result into false.
            val isChannel = genericProgramModel?.let { GenericModelUtils.isLiveProgram(it) } == true
            val programId = genericProgramModel?.id
            return BackgroundConfig(imageUrl = imageUrl, keyVisualUrl = keyVisualUrl, isPortrait = usePortrait, isChannel = isChannel, programId = programId)
        }
    }


    companion object CREATOR : Parcelable.Creator<BackgroundConfig> {
        override fun createFromParcel(parcel: Parcel): BackgroundConfig {
            // Positional arguments follow constructor order, which matches the order writeToParcel
            // used.
            return BackgroundConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BackgroundConfig?> {
            return arrayOfNulls(size)
        }
    }
}
