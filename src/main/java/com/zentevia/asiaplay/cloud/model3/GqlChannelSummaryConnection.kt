/*
 * Carries one page of channel summaries and passes it between Android components as a Parcelable.
 * Its totalCount is stored apart from records, so it need not equal the list size. writeToParcel
 * and createFromParcel share one layout: totalCount, a 0/1 flag for records, then the size and
 * each GqlChannelSummary in order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Serialized class: GqlChannelSummaryConnection
 */
data class GqlChannelSummaryConnection(
    @SerializedName("totalCount") var totalCount: Int,
    @SerializedName("records") var records: List<GqlChannelSummary>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalCount)
        // Each record writes its full body inline. A null list writes only 0, while an empty list
        // writes 1 and then 0.
        if (records == null) {
            dest.writeInt(0)
        } else {
            var writeIter = records!!.also { dest.writeInt(1); dest.writeInt(it.size) }.iterator()
            while (writeIter.hasNext()) {
                val element = writeIter.next()
                element.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<GqlChannelSummaryConnection> {
        override fun createFromParcel(parcel: Parcel): GqlChannelSummaryConnection {
            return GqlChannelSummaryConnection(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // Reading must follow writeToParcel exactly, because each
                    // GqlChannelSummary.CREATOR call consumes one record's fields. For example, a
                    // count of 3 reads three summaries back to back.
                    val readInt = parcel.readInt()
                    var recordList = ArrayList<GqlChannelSummary>(readInt).also { workList ->
                        var readIdx = 0
                        while (readIdx != readInt) {
                            workList.add(GqlChannelSummary.CREATOR.createFromParcel(parcel)); readIdx++
                        }
                    }
                    recordList
                }
            )
        }

        override fun newArray(size: Int): Array<GqlChannelSummaryConnection?> {
            return arrayOfNulls<GqlChannelSummaryConnection>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlChannelSummaryConnection> = Creator()
    }
}
