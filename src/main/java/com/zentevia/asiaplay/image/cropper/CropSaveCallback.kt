package com.zentevia.asiaplay.image.cropper

import android.net.Uri
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.yalantis.ucrop.callback.BitmapCropCallback

/**
 * Turns uCrop's crop callback into the two lambdas passed to cropAndSave().
 */
class CropSaveCallback(
    private val onSuccess: ((cropResult: ImageCropper.CropResult) -> Unit),
    private val onFailure: ((t: Throwable) -> Unit)?,
) : BitmapCropCallback {

    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        CPLog.d("onBitmapCropped: resultUri:$resultUri, offset:($offsetX, $offsetY), imageSize:($imageWidth, $imageHeight)")
        // uCrop's values are passed into CropResult unchanged and in the same order.
        onSuccess(ImageCropper.CropResult(resultUri, offsetX, offsetY, imageWidth, imageHeight))
    }

    override fun onCropFailure(t: Throwable) {
        // If no failure handler was given, the failure is dropped.
        onFailure?.invoke(t)
    }
}
