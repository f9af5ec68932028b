/*
 * Holds one page of continue-watching entries, with its offset, limit and total count, as Gson
 * fills it from JSON and as a Parcelable that can travel through Android intents or bundles.
 * writeToParcel writes the three ints, then the list size, then each element.
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.zentevia.asiaplay.cloud.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserContinueWatchListElementListResponse(
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("programs")
    val programs: List<UserContinueWatchListElement>
) : Parcelable {
     override fun describeContents(): Int {
        return 0
     }

     override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.offset)
        dest.writeInt(this.limit)
        dest.writeInt(this.totalCount)
        val size: Int = this.programs.size
        // The count goes before the elements so the reader knows how many to read; three programs
        // are written as 3 followed by three parcelables.
        dest.writeInt(size)
        this.programs.forEach {
           dest.writeParcelable(it, flags)
        }
    }

    class Creator : Parcelable.Creator<UserContinueWatchListElementListResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserContinueWatchListElementListResponse {
            val offset = parcel.readInt()
            val limit = parcel.readInt()
            val totalCount = parcel.readInt()
            val size = parcel.readInt()
            // readParcelable returns a nullable value, so the list is built with a nullable
            // element type and cast to the declared type on return.
            val programs = ArrayList<UserContinueWatchListElement?>(size)
            repeat(size) {
                programs.add(
                    parcel.readParcelable(UserContinueWatchListElementListResponse::class.java.classLoader)
                )
            }
            return UserContinueWatchListElementListResponse(
                offset,
                limit,
                totalCount,
                programs as List<UserContinueWatchListElement>
            )
        }

        override fun newArray(size: Int): Array<UserContinueWatchListElementListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserContinueWatchListElementListResponse> = Creator()
    }
}
