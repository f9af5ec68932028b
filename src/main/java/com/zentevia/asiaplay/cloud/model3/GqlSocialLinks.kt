/*
 * Holds five optional social-platform entries, each mapped by Gson from its JSON key, and moves
 * them across Android Parcels. writeToParcel emits each field in declaration order as an int flag,
 * 0 for null or 1 followed by the entry's own parcel data. The Parcel constructor reads back in
 * that same order, so both sides must change together. CREATOR is what the platform calls to
 * rebuild instances.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GqlSocialLinks(
  @SerializedName("facebook") var facebook: GqlSocialLinkContent? = null,  @SerializedName("instagram") var instagram: GqlSocialLinkContent? = null,  @SerializedName("x") var x: GqlSocialLinkContent? = null,  @SerializedName("thread") var thread: GqlSocialLinkContent? = null,  @SerializedName("tiktok") var tiktok: GqlSocialLinkContent? = null) : Parcelable{
	/**
	 * Arguments are read in the write order. A flag of 1 makes the entry's CREATOR consume its
	 * data next, and a flag of 0 yields null with nothing more read.
	 */
	constructor(src: Parcel) : this(
	if (src.readInt() == 0) null else GqlSocialLinkContent.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLinkContent.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLinkContent.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLinkContent.CREATOR.createFromParcel(src) , 
	if (src.readInt() == 0) null else GqlSocialLinkContent.CREATOR.createFromParcel(src) )

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		this@GqlSocialLinks.facebook.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocialLinks.instagram.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocialLinks.x.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocialLinks.thread.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocialLinks.tiktok.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		Unit
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<GqlSocialLinks> {
			override fun createFromParcel(parcel: Parcel): GqlSocialLinks {
			return GqlSocialLinks(parcel)
			}
			override fun newArray(size: Int): Array<GqlSocialLinks?> {
				return arrayOfNulls(size)
			}
		}
	}

}
