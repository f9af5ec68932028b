/*
 * Carries a social user's profile and passes it between Android components through Parcels. The
 * profile holds five nullable strings, optional nested link and privacy objects, and an optional
 * GqlPrivacyStatus enum value, all mapped from JSON by Gson. writeToParcel and the Parcel
 * constructor walk the fields in the same order, so reordering or adding a field means changing
 * both. Strings use writeString and readString, which carry null themselves. The nested objects
 * and the enum are each preceded by a 0/1 presence flag.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus

import com.google.gson.annotations.SerializedName

class GqlSocialUserProfile(
@SerializedName("userId") var userId: String? = null,
  @SerializedName("displayName") var displayName: String? = null,
  @SerializedName("avatar") var avatar: String? = null,
  @SerializedName("type") var type: String? = null,
  @SerializedName("biography") var biography: String? = null,
  @SerializedName("socialLinks") var socialLinks: GqlSocialLinks? = null,
  @SerializedName("privacySettings") var privacySettings: GqlPrivacySettings? = null,
  @SerializedName("profileStatus") var profileStatus: GqlPrivacyStatus? = null) : Parcelable{
	constructor(src: Parcel) : this(
	  src.readString() ,
	  src.readString() ,
	  src.readString() ,
	  src.readString() ,
	  src.readString() ,
	  if (src.readInt() == 0) null else GqlSocialLinks.CREATOR.createFromParcel(src) , 
	  if (src.readInt() == 0) null else GqlPrivacySettings.CREATOR.createFromParcel(src) , 
	  if (src.readInt() == 0) null else com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus.valueOf(src.readString()!! ) )

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(this@GqlSocialUserProfile.userId)
		writeString(this@GqlSocialUserProfile.displayName)
		writeString(this@GqlSocialUserProfile.avatar)
		writeString(this@GqlSocialUserProfile.type)
		writeString(this@GqlSocialUserProfile.biography)
		this@GqlSocialUserProfile.socialLinks.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocialUserProfile.privacySettings.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		this@GqlSocialUserProfile.profileStatus.let { if (it == null) writeInt(0) else { writeInt(1); writeString(it.name) } }
		Unit
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<GqlSocialUserProfile> {
			override fun createFromParcel(parcel: Parcel): GqlSocialUserProfile {
			return GqlSocialUserProfile(parcel)
			}
			override fun newArray(size: Int): Array<GqlSocialUserProfile?> {
				return arrayOfNulls(size)
			}
		}
	}

}
