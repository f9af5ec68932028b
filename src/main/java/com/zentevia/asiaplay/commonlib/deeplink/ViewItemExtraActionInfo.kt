/*
 * Carries an action to perform on a view item plus a trailer index. It is parcelable so it can
 * pass between Android components, and it can be built from deep-link query parameters.
 */
package com.zentevia.asiaplay.commonlib.deeplink

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

class ViewItemExtraActionInfo(
    val action: ViewItemAction,
    val trailerIndex: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel: the action's own parcel data comes first, then
     * the trailer index.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        action.writeToParcel(dest, flags)
        dest.writeInt(trailerIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewItemExtraActionInfo> {
            override fun createFromParcel(parcel: Parcel): ViewItemExtraActionInfo {
                val action = ViewItemAction.CREATOR.createFromParcel(parcel)
                val trailerIndex = parcel.readInt()
                return ViewItemExtraActionInfo(action, trailerIndex)
            }

            override fun newArray(size: Int): Array<ViewItemExtraActionInfo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromDeepLinkParams(deepLinkParams: HashMap<String?, String?>?): ViewItemExtraActionInfo? {
            // A null map still yields an object, with NONE and the -1 "no index" value.
            if (deepLinkParams == null) {
                return ViewItemExtraActionInfo(ViewItemAction.NONE, -1)
            }
            val cpAction = deepLinkParams[DeepLinkParser.QueryParameterKey.CP_ACTION.key]
            val playTrailerIndex = deepLinkParams[DeepLinkParser.QueryParameterKey.PLAY_TRAILER_INDEX.key]
            // Any value other than the WATCH and TRAILER strings, including a missing key, falls
            // to NONE.
            val action = when {
                DeepLinkParser.CPActionValues.WATCH.value == cpAction -> ViewItemAction.WATCH
                DeepLinkParser.CPActionValues.TRAILER.value == cpAction -> ViewItemAction.TRAILER
                else -> ViewItemAction.NONE
            }
            // Missing or non-numeric index text becomes -1; for example "2" gives 2 and "abc"
            // gives -1.
            val trailerIdx = playTrailerIndex?.toIntOrNull() ?: -1
            return ViewItemExtraActionInfo(action, trailerIdx)
        }
    }
}
