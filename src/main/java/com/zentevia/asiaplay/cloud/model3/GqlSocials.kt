/*
 * Has the same five-platform shape as GqlSocialLinks but holds GqlSocialLink entries, mapped from
 * JSON keys by Gson and flattened into an Android Parcel. Each field is written as an int presence
 * flag, 0 for null or 1 for present, followed by the entry's own parcel data. The order is
 * facebook, instagram, x, thread, tiktok.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GqlSocials(
  @SerializedName("facebook") var facebook: GqlSocialLink? = null,  @SerializedName("instagram") var instagram: GqlSocialLink? = null,  @SerializedName("x") var x: GqlSocialLink? = null,  @SerializedName("thread") var thread: GqlSocialLink? = null,  @SerializedName("tiktok") var tiktok: GqlSocialLink? = null) : Parcelable{
	/**
	 * Reads the five entries in the write order. A mismatch would hand one entry's data to the
	 * next reader and shift every later field.
	 */
	constructor(src: Parcel) : this(
	if (src.readInt() == 0) null else GqlSocialLink.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLink.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLink.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLink.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLink.CREATOR.createFromParcel(src) )

	override fun describeContents() = 0

	/**
	 * flags is passed through unchanged to each nested entry's writeToParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		this@GqlSocials.facebook.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocials.instagram.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocials.x.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocials.thread.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocials.tiktok.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		Unit
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<GqlSocials> {
			override fun createFromParcel(parcel: Parcel): GqlSocials {
			return GqlSocials(parcel)
			}
			override fun newArray(size: Int): Array<GqlSocials?> {
				return arrayOfNulls(size)
			}
		}
	}

}
