/*
 * Groups tag lists by placement (four corners plus hot picks, item page and information), reads
 * them from JSON with Gson and passes them through Android Parcels. The companion's writeTagList
 * and readTagList share one encoding for every list. writeToParcel and the Parcel constructor
 * apply that encoding to the seven fields in the same order. As a data class, it also gets value
 * equality over those seven lists.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GqlTagInfo(
  @SerializedName("topLeft")
  val topLeft: List<GqlTagProperties>? = null,
  @SerializedName("topRight")
  val topRight: List<GqlTagProperties>? = null,
  @SerializedName("bottomLeft")
  val bottomLeft: List<GqlTagProperties>? = null,
  @SerializedName("bottomRight")
  val bottomRight: List<GqlTagProperties>? = null,
  @SerializedName("hotPicks")
  val hotPicks: List<GqlTagProperties>? = null,
  @SerializedName("itemPage")
  val itemPage: List<GqlTagProperties>? = null,
  @SerializedName("information")
  val information: List<GqlTagProperties>? = null
) : Parcelable{
  constructor(src: Parcel) : this(
    readTagList(src),
    readTagList(src),
    readTagList(src),
    readTagList(src),
    readTagList(src),
    readTagList(src),
    readTagList(src)
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeTagList(dest, this@GqlTagInfo.topLeft, flags)
    writeTagList(dest, this@GqlTagInfo.topRight, flags)
    writeTagList(dest, this@GqlTagInfo.bottomLeft, flags)
    writeTagList(dest, this@GqlTagInfo.bottomRight, flags)
    writeTagList(dest, this@GqlTagInfo.hotPicks, flags)
    writeTagList(dest, this@GqlTagInfo.itemPage, flags)
    writeTagList(dest, this@GqlTagInfo.information, flags)
    Unit
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<GqlTagInfo> {
      override fun createFromParcel(parcel: Parcel): GqlTagInfo {
        return GqlTagInfo(parcel)
      }
      override fun newArray(size: Int): Array<GqlTagInfo?> {
        return arrayOfNulls(size)
      }
    }

    // Presence flag, then size, then each item written directly.
    private fun writeTagList(dest: Parcel, list: List<GqlTagProperties>?, flags: Int) {
      // Null and empty stay distinct: null writes only 0, while an empty list writes 1, then size
      // 0 and no items.
      if (list == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(list.size)
        list.forEach { item -> item.writeToParcel(dest, flags) }
      }
    }

    /**
     * Returns null when the flag is 0. Otherwise it reads the count and rebuilds that many items
     * with the GqlTagProperties CREATOR. For example, a flag of 1 and a size of 2 read exactly two
     * items, and size 0 returns an empty ArrayList.
     */
    private fun readTagList(src: Parcel): ArrayList<GqlTagProperties>? {
      if (src.readInt() == 0) return null
      val size = src.readInt()
      val list = ArrayList<GqlTagProperties>(size)
      repeat(size) { list.add(GqlTagProperties.CREATOR.createFromParcel(src)) }
      return list
    }
  }

}
