/*
 * Passes uCrop's image-load completion and failure on to two functions and ignores the rotation
 * and scale updates the same listener receives.
 */
package com.zentevia.asiaplay.image.cropper

import com.yalantis.ucrop.view.TransformImageView

class LoadImageCallbacks(
    private val onFailure: ((e: Exception) -> Unit),
    private val onComplete: (() -> Unit)
) : TransformImageView.TransformImageListener {

    override fun onRotate(currentAngle: Float) {
    }

    override fun onScale(currentScale: Float) {
    }

    override fun onLoadComplete() {
        onComplete()
    }

    override fun onLoadFailure(e: Exception) {
        onFailure(e)
    }
}
