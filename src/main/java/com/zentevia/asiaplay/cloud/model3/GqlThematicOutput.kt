/*
 * Carries one thematic widget, filled by Gson from the JSON keys named in @SerializedName, so that
 * it can pass through an Android Parcel. writeToParcel and the Parcel constructor share one
 * positional layout: four plain strings come first. Each remaining field then gets an int flag, 0
 * for null or 1 followed by the value. The reader takes fields strictly in the writer's order, so
 * adding, removing or reordering a property means changing both the same way. CREATOR is the entry
 * point Android uses to rebuild single instances and arrays.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationContentType
import com.zentevia.asiaplay.cloud.model3.type.GqlThematicWidgetDataType
import com.zentevia.asiaplay.cloud.model3.type.GqlThematicWidgetStyle
import com.google.gson.annotations.SerializedName

data class GqlThematicOutput (
    @SerializedName("id")
    val id : String?,
    @SerializedName("title")
    val title : String?,
    @SerializedName("biTitle")
    val biTitle : String?,
    @SerializedName("synopsis")
    val synopsis : String?,
    @SerializedName("widgetStyle")
    val widgetStyle : GqlThematicWidgetStyle?,
    @SerializedName("dataType")
    val dataType : GqlThematicWidgetDataType?,
    @SerializedName("contentType")
    val contentType : GqlCurationContentType?,
    @SerializedName("showSeeAll")
    val showSeeAll : Boolean?,
    @SerializedName("bannerImage")
    val bannerImage : GqlThematicBannerImageOutput?,
    @SerializedName("textButtons")
    val textButtons : List<GqlThematicWidgetTextButtonOutput>?,
    @SerializedName("spacing")
    val spacing : GqlThematicWidgetSpacing?,
    @SerializedName("deviceUrl")
    val deviceUrl : GqlDeviceUrl?,
)  : Parcelable{
    /**
     * Each readInt flag decides whether the next bytes belong to this field, so reading one flag
     * too many or too few shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else GqlThematicWidgetStyle.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GqlThematicWidgetDataType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GqlCurationContentType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else GqlThematicBannerImageOutput.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<GqlThematicWidgetTextButtonOutput>().apply { repeat(parcel.readInt()) { add(
            GqlThematicWidgetTextButtonOutput.CREATOR.createFromParcel(parcel)
        ) } },
        if (parcel.readInt() == 0) null else GqlThematicWidgetSpacing.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GqlDeviceUrl.CREATOR.createFromParcel(parcel),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(biTitle)
        parcel.writeString(synopsis)
        if (widgetStyle == null) parcel.writeInt(0) else { parcel.writeInt(1); widgetStyle.writeToParcel(parcel, flags) }
        if (dataType == null) parcel.writeInt(0) else { parcel.writeInt(1); dataType.writeToParcel(parcel, flags) }
        if (contentType == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeString(contentType.name) }
        if (showSeeAll == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (showSeeAll!!) 1 else 0) }
        if (bannerImage == null) parcel.writeInt(0) else { parcel.writeInt(1); bannerImage.writeToParcel(parcel, flags) }
        // Lays out the flag, the size and then each button's own parcel data back to back, which
        // the constructor reads through the button CREATOR in the same order.
        if (textButtons == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(textButtons.size)
            for (textButton in textButtons) {
                textButton.writeToParcel(parcel, flags)
            }
        }
        if (spacing == null) parcel.writeInt(0) else { parcel.writeInt(1); spacing.writeToParcel(parcel, flags) }
        if (deviceUrl == null) parcel.writeInt(0) else { parcel.writeInt(1); deviceUrl.writeToParcel(parcel, flags) }
    }

    /**
     * Reports no special contents, such as file descriptors, in the marshalled data.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlThematicOutput> {
        override fun createFromParcel(parcel: Parcel): GqlThematicOutput {
            return GqlThematicOutput(parcel)
        }

        override fun newArray(size: Int): Array<GqlThematicOutput?> {
            return arrayOfNulls(size)
        }
    }
}
