/*
 * Holds cancel settings that Gson fills from the named JSON keys and that travel between Android
 * components as a Parcelable; every field may be null.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GqlCancelBehavior(
    @SerializedName("cancelable") @JvmField var cancelable: Boolean?,
    @SerializedName("cancelWordings") @JvmField var cancelWordings: List<String>?,
    @SerializedName("showCancel") @JvmField var showCancel: Boolean?,
) : Parcelable
