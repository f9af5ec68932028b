/*
 * Carries a crop outcome as a Parcelable value: the result Uri plus offset and image size, written
 * to and read from a Parcel in one fixed field order.
 */
package com.zentevia.asiaplay.image.cropper

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

open class ImageCropper {
    data class CropResult(
        val resultUri: Uri,
        val offsetX: Int,
        val offsetY: Int,
        val imageWidth: Int,
        val imageHeight: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // Read order in createFromParcel must mirror this exactly: the Uri first, then
                // offsetX, offsetY, width and height.
                writeParcelable(resultUri, flags)
                writeInt(offsetX)
                writeInt(offsetY)
                writeInt(imageWidth)
                writeInt(imageHeight)
            }
        }

        class CropResultCreator : Parcelable.Creator<CropResult> {
            override fun createFromParcel(parcel: Parcel): CropResult {
                // The !! throws if the parcel held a null Uri, so a CropResult is never rebuilt
                // without one.
                val uri = parcel.readParcelable<Uri>(CropResult::class.java.classLoader)!!
                val offsetX = parcel.readInt()
                val offsetY = parcel.readInt()
                val imageWidth = parcel.readInt()
                val imageHeight = parcel.readInt()
                return CropResult(uri, offsetX, offsetY, imageWidth, imageHeight)
            }

            override fun newArray(size: Int): Array<CropResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CropResult> = CropResultCreator()
        }
    }
}
