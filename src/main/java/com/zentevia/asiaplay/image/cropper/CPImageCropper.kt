/*
 * Builds the uCrop option set for square, circle-dimmed cropping and turns it into a Bundle that
 * UcropImageCropper.setup can read. The options are created once on first use and shared.
 * buildBundle copies them and adds the input and output URIs under the uCrop keys.
 */
package com.zentevia.asiaplay.image.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.yalantis.ucrop.UCrop
import java.io.File

class CPImageCropper : UcropImageCropper() {
    companion object {
        /**
         * lazy in its default mode is synchronized, so concurrent first calls still create a
         * single Options object.
         */
        private val defaultOptionsLazy: Lazy<UCrop.Options> = lazy { createOptions() }
        fun defaultOptions(): UCrop.Options {
            return defaultOptionsLazy.value
        }

        private fun createOptions(): UCrop.Options {
            val defaultCropFrameRatioX = 1f
            val defaultCropFrameRatioY = 1f
            val defaultShouldMaintainRatio = true
            // 540 by 540 caps the result size. Both are positive, so
            // UcropImageCropper.applyCropOptions passes them on to the view.
            val defaultPictureWidth = 540
            val defaultPictureHeight = 540

            val options = UCrop.Options()
            options.setCircleDimmedLayer(defaultShouldMaintainRatio)
            options.setDimmedLayerColor(Color.argb(192, 0, 0, 0))
            options.withAspectRatio(defaultCropFrameRatioX, defaultCropFrameRatioY)
            // When read back by UcropImageCropper.applyCropOptions, (1, 1, 1) enables scaling
            // because the first value is 1. It leaves rotation off because the second value is
            // neither 2 nor 3.
            options.setAllowedGestures(1, 1, 1)
            options.setFreeStyleCropEnabled(false)
            options.setCropGridColor(Color.argb(255, 255, 255, 255))
            options.setShowCropFrame(false)
            options.setCropGridColumnCount(0)
            options.setCropGridRowCount(0)
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setCompressionQuality(90)
            options.withMaxResultSize(defaultPictureWidth, defaultPictureHeight)

            return options
        }

        /**
         * [inputUri]輸入的圖片uri。[outputUri]要被保存到的輸出路徑
         */
        fun buildBundle(context: Context, inputUri: Uri? = null, outputUri: Uri? = null): Bundle {
            // Copying into a new Bundle keeps the URIs added below out of the shared default
            // options.
            val bundle = Bundle(defaultOptions().getOptionBundle())
            // With a null inputUri the key is left out, so setup loads nothing until loadImage is
            // called.
            if (inputUri != null) {
                bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri)
            }
            // Without an outputUri, every call points at the same file in the cache directory, so
            // each crop replaces the last one.
            bundle.putParcelable(
                "com.yalantis.ucrop.OutputUri",
                outputUri ?: Uri.fromFile(File(context.cacheDir, "social_profile_avatar_temp.jpg"))
            )

            return bundle
        }
    }
}
