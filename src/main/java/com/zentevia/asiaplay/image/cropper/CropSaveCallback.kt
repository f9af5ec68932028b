/*
 * Adapts uCrop's crop-and-save callback to two Kotlin functions. On success it logs the result and
 * hands onSuccess a CropResult with the saved URI and size; on failure it passes the error to
 * onFailure.
 */
package com.zentevia.asiaplay.image.cropper

import android.net.Uri
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.yalantis.ucrop.callback.BitmapCropCallback

class CropSaveCallback(
    private val onSuccess: ((cropResult: ImageCropper.CropResult) -> Unit),
    private val onFailure: ((t: Throwable) -> Unit)?,
) : BitmapCropCallback {

    override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
        CPLog.d("onBitmapCropped: resultUri:$resultUri, imageSize:($imageWidth, $imageHeight)")
        // uCrop 2.2.0 reports no crop offsets (no caller reads them): CropResult gets 0, 0.
        onSuccess(ImageCropper.CropResult(resultUri, 0, 0, imageWidth, imageHeight))
    }

    override fun onCropFailure(t: Throwable) {
        // When no failure function was given, the error is dropped.
        onFailure?.invoke(t)
    }
}
