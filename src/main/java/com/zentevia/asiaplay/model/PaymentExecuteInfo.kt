/*
 * Describes the program a payment is executed for: its id, type, title and orientation, plus an
 * English title and background settings that are set after construction. Both factory methods copy
 * these values from a GenericProgramModel and return null for a null model, and the second one can
 * also replace the title. Parceling covers only the four constructor fields, so an instance
 * rebuilt through CREATOR has titleEnglish and backgroundConfig null.
 */
package com.zentevia.asiaplay.model

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel

class PaymentExecuteInfo(
    @JvmField val resourceId: String?, // programId
    @JvmField val resourceType: String?,
    @JvmField var title: String?,
    @JvmField val orientation: GqlResourceOrientationType?
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them: resourceId, resourceType,
     * orientation, title. The named arguments put each value in its constructor slot, even though
     * title comes before orientation in the constructor.
     */
    private constructor(parcel: Parcel) : this(
        resourceId = parcel.readString(),
        resourceType = parcel.readString(),
        orientation = parcel.readParcelable<GqlResourceOrientationType>(PaymentExecuteInfo::class.java.getClassLoader()),
        title = parcel.readString()
    ) {
    }

    @JvmField var titleEnglish: String? = null
    @JvmField var backgroundConfig: BackgroundConfig? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.resourceId)
        dest.writeString(this.resourceType)
        // orientation is written as a Parcelable together with its class name. For this reason the
        // reading constructor passes a class loader to readParcelable.
        dest.writeParcelable(this.orientation, flags)
        dest.writeString(this.title)
    }

    companion object {
        @JvmStatic
        fun fromProgramModel(model: GenericProgramModel?): PaymentExecuteInfo? {
            if (model == null) {
                return null
            }

            return PaymentExecuteInfo(
                model.id,
                model.type,
                model.title,
                model.orientation
            ).apply {
                titleEnglish = model.titleEng
                backgroundConfig = BackgroundConfig.BackgroundConfigFactory.create(model)
            }
        }

        fun fromProgramModelWithTitle(model: GenericProgramModel?, overrideTitle: String?): PaymentExecuteInfo? {
            if (model == null) {
                return null
            }
            return PaymentExecuteInfo(
                model.id,
                model.type,
                model.title,
                model.orientation
            ).apply {
                titleEnglish = model.titleEng
                backgroundConfig = BackgroundConfig.BackgroundConfigFactory.create(model)
                // A null overrideTitle keeps model.title. For example, a model titled A with
                // override B yields title B, while override null yields A.
                if (overrideTitle != null) {
                    title = overrideTitle
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentExecuteInfo?> =
            object : Parcelable.Creator<PaymentExecuteInfo?> {
                override fun createFromParcel(parcel: Parcel): PaymentExecuteInfo? {
                    return PaymentExecuteInfo(parcel)
                }

                override fun newArray(size: Int): Array<PaymentExecuteInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
