/*
 * Holds a user's rights strings, status and excluded tags, and parcels them by hand. The rights
 * list goes through writeStringList. The status is written as a flag plus its own parcel data, and
 * the tags as a flag, a count, then each tag's data. createFromParcel reads all of these back in
 * the same order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.zentevia.asiaplay.cloud.model3.type.GqlTagType

import com.google.gson.annotations.SerializedName

/**
 * rights and userStatus carry no SerializedName, so Gson matches them by property name.
 */
data class UserRightOutput(
    val rights: List<String>? = null,
    val userStatus: GqlUserStatus? = null,
    @SerializedName("excludeTags")
    val excludeTags: List<GqlTagType>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList and createStringArrayList handle a null list themselves, so no flag is
        // written here.
        parcel.writeStringList(rights)
        if (userStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userStatus.writeToParcel(parcel, flags)
        }
        if (excludeTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how large to make the list and how many tags to read, so
            // two tags write 1, 2 and then both tags.
            parcel.writeInt(excludeTags.size)
            for (tag in excludeTags) {
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRightOutput> {
        override fun createFromParcel(parcel: Parcel): UserRightOutput {
            return UserRightOutput(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else GqlUserStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<GqlTagType>(size).apply {
                        // parcelableCreator looks up GqlTagType's creator, which must read exactly
                        // what tag.writeToParcel wrote above.
                        repeat(size) { add(parcelableCreator<GqlTagType>().createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserRightOutput?> {
            return arrayOfNulls(size)
        }
    }

}
