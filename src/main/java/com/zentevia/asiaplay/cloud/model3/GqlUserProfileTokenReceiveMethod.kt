/*
 * Holds two optional lists of verification method types, one for pinCode and one for password, as
 * Gson reads them from JSON. In a Parcel each list is written as a presence flag, then its size,
 * then each constant's name. createFromParcel reads the same layout back in the same order,
 * pinCode first.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType

import com.google.gson.annotations.SerializedName

data class GqlUserProfileTokenReceiveMethod(
    @SerializedName("pinCode")
    val pinCode: List<GqlUserProfileVerificationMethodType>? = null,
    @SerializedName("password")
    val password: List<GqlUserProfileVerificationMethodType>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GqlUserProfileTokenReceiveMethod> {
        override fun createFromParcel(parcel: Parcel): GqlUserProfileTokenReceiveMethod {
            return GqlUserProfileTokenReceiveMethod(
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val count = readInt()
                        val list = ArrayList<GqlUserProfileVerificationMethodType>(count)
                        for (index in 0 until count) {
                            // Rebuilds each constant by name with valueOf, so a name with no
                            // matching constant throws IllegalArgumentException, and a null string
                            // fails at the !! check.
                            list.add(GqlUserProfileVerificationMethodType.valueOf(readString()!!))
                        }
                        list
                    }
                },
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val count = readInt()
                        val list = ArrayList<GqlUserProfileVerificationMethodType>(count)
                        for (index in 0 until count) {
                            list.add(GqlUserProfileVerificationMethodType.valueOf(readString()!!))
                        }
                        list
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GqlUserProfileTokenReceiveMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(pinCode) {
            dest.writeInt(if (this == null) 0 else 1)
            if (this != null) {
                // The size goes first so the reader can size its list and know how many names
                // follow; an empty list writes flag 1 and size 0, and it reads back as an empty
                // list, not null.
                dest.writeInt(size)
                forEach {
                    dest.writeString(it.name)
                }
            }
        }
        with(password) {
            dest.writeInt(if (this == null) 0 else 1)
            if (this != null) {
                dest.writeInt(size)
                forEach {
                    dest.writeString(it.name)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
