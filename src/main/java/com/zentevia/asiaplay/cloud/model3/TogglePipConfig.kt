/*
 * Holds picture-in-picture switches for vod, short drama and live TV, which Gson parses from JSON
 * and which are parcelled by hand. Each field is written as a flag int and, if the field is
 * present, a 0 or 1 value. The creator reads the three pairs back in the same order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so calling the constructor with no arguments gives a config with
 * no switch set.
 */
data class TogglePipConfig(
    @SerializedName("vod")
    val vod: Boolean? = null,
    @SerializedName("short_drama")
    val shortDrama: Boolean? = null,
    @SerializedName("livetv")
    val liveTv: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // These flag-then-value pairs must stay in step with the three reads in
            // createFromParcel.
            if (vod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (vod) 1 else 0)
            }
            if (shortDrama == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (shortDrama) 1 else 0)
            }
            if (liveTv == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (liveTv) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TogglePipConfig> {
        /**
         * For example, vod=true, shortDrama=null, liveTv=false is stored as the ints 1,1 then 0
         * then 1,0 and reads back as the same three values.
         */
        override fun createFromParcel(parcel: Parcel): TogglePipConfig {
            return TogglePipConfig(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            )
        }

        override fun newArray(size: Int): Array<TogglePipConfig?> {
            return arrayOfNulls(size)
        }
    }
}
