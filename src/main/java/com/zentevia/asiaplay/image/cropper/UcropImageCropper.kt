/*
 * Drives a uCrop UCropView from an option Bundle. setup stores the view and the Bundle, copies the
 * crop and overlay settings onto the view, reads the input and output URIs from the Bundle, and
 * loads the input image if there is one. After that, rotateBy, cropAndSave and isReady act on the
 * view's crop image view, and cropAndSave reads the compression format and quality back from the
 * same Bundle. setup has to run first: until then the methods that need the view return without
 * doing anything, and setLoadImageCallbacks has no effect.
 */
package com.zentevia.asiaplay.image.cropper

import android.graphics.Bitmap.CompressFormat
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.UCropView

open class UcropImageCropper {
    /**
     * Null until setup. Every operation checks it and does nothing while it is null.
     */
    open var cropperView: UCropView? = null
        protected set
    /**
     * Kept after setup because cropAndSave reads the format and quality from it again at save
     * time.
     */
    private var options: Bundle? = null
    open var inputUri: Uri? = null
        protected set
    open var outputUri: Uri? = null
        protected set

    /**
     * The format comes from the Bundle's format name through parseCompressFormat, and the quality
     * defaults to 90. The result arrives through CropSaveCallback. If there is no view, neither
     * function is ever called.
     */
    open fun cropAndSave(onCropSuccess: ((cropResult: ImageCropper.CropResult) -> Unit),
                    onCropFailure: ((t: Throwable) -> Unit)? = null) {
        cropperView?.cropImageView?.cropAndSaveImage(
            parseCompressFormat(options?.getString(
                "com.yalantis.ucrop.CompressionFormatName",
                null
            )),
            compressionQuality(),
            CropSaveCallback(onCropSuccess, onCropFailure)
        )
    }

    /**
     * Returns 90 when no Bundle has been set or when the key is missing.
     */
    private fun compressionQuality(): Int {
        return options?.getInt("com.yalantis.ucrop.CompressionQuality", DEFAULT_COMPRESSION_QUALITY) ?: DEFAULT_COMPRESSION_QUALITY
    }

    /**
     * Becomes true once the crop view has a decoded bitmap, so it is false before setup and while
     * loading.
     */
    open fun isReady(): Boolean {
        return cropperView?.cropImageView?.viewBitmap != null
    }

    /**
     * Runs only once isReady() is true. The value is added to the image's current rotation in
     * degrees, for example 10f followed by 10f gives 20f.
     */
    open fun rotateBy(ration: Float) {
        if (isReady()) {
            cropperView?.cropImageView?.let {
                it.postRotate(ration)
                // Moves the image back so that it covers the crop bounds after the rotation.
                it.setImageToWrapCropBounds()
            }
        }
    }

    /**
     * The input URI is always replaced. The output URI changes only for a non-null argument, so
     * passing null keeps the earlier one. Both are stored before the view checks, but setup
     * overwrites them with the values in the Bundle.
     */
    open fun loadImage(inputUri: Uri, outputUri: Uri?) {
        this.inputUri = inputUri
        if (outputUri != null && this.outputUri != outputUri) {
            this.outputUri = outputUri
        }

        val cropView = cropperView
        if (cropView == null) {
            return
        }

        val tempOutputUri = this.outputUri
        val imageView = cropView.cropImageView
        if (imageView == null) {
            return
        }
        try {
            imageView.setImageUri(inputUri, tempOutputUri)
        } catch (e: Exception) {
        }
    }

    /**
     * The arguments are handed over in swapped order because the LoadImageCallbacks constructor
     * takes the failure function first.
     */
    open fun setLoadImageCallbacks(onLoadComplete: (() -> Unit), onLoadFailure: ((e: Exception) -> Unit)) {
        val imageView = cropperView?.cropImageView ?: return
        imageView.setTransformImageListener(LoadImageCallbacks(onLoadFailure, onLoadComplete))
    }

    /**
     * The options must be applied before loading, because applyCropOptions sets inputUri and
     * outputUri from the Bundle, and the load below uses them.
     */
    open fun setup(cropperView: UCropView, options: Bundle) {
        this.cropperView = cropperView
        this.options = options

        applyCropOptions()
        applyOverlayOptions()

        inputUri?.let { loadImage(it, outputUri) }
    }

    private fun applyCropOptions() {
        val options = this.options ?: return
        val gestureCropImageView = cropperView?.cropImageView ?: return

        gestureCropImageView.setMaxBitmapSize(options.getInt("com.yalantis.ucrop.MaxBitmapSize", 0))
        gestureCropImageView.setMaxScaleMultiplier(options.getFloat("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f))
        gestureCropImageView.setImageToWrapCropBoundsAnimDuration(
            options.getLong("com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                500L)
        )

        // Crop image view options
        val allowedGestures = options.getIntArray("com.yalantis.ucrop.AllowedGestures")
        // Only a three-element array is read. Scaling is enabled when the first value is 1 or 3,
        // and rotation when the second is 2 or 3; the third value is not read. For example, (1, 1,
        // 1) turns scaling on and rotation off. An absent array leaves the view's settings
        // unchanged.
        if (allowedGestures != null && allowedGestures.size == 3) {
            gestureCropImageView.setScaleEnabled(
                allowedGestures[0] == 3 ||
                        allowedGestures[0] == 1
            )
            gestureCropImageView.setRotateEnabled(
                allowedGestures[1] == 3 ||
                        allowedGestures[1] == 2
            )
        }

        val aspectRatioX = options.getFloat("com.yalantis.ucrop.AspectRatioX", -1.0f)
        val aspectRatioY = options.getFloat("com.yalantis.ucrop.AspectRatioY", -1.0f)
        val aspectRatioSelectedByDefault = options.getInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList =
            options.getParcelableArrayList<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")

        // An explicit X and Y takes priority over the list, and the -1 defaults mean the key is
        // absent. For example, 1 and 1 give 1.0, while 0 and 0 give NaN, which becomes 0.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            val targetAspectRatio: Float = aspectRatioX / aspectRatioY
            gestureCropImageView.setTargetAspectRatio(if (java.lang.Float.isNaN(targetAspectRatio)) 0f else targetAspectRatio)
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size) {
            val targetAspectRatio: Float = aspectRatioList[aspectRatioSelectedByDefault].aspectRatioX / aspectRatioList[aspectRatioSelectedByDefault].aspectRatioY
            gestureCropImageView.setTargetAspectRatio(if (java.lang.Float.isNaN(targetAspectRatio)) 0f else targetAspectRatio)
        } else {
            gestureCropImageView.setTargetAspectRatio(0f)
        }

        // Result bitmap max size options
        val maxSizeX = options.getInt("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = options.getInt("com.yalantis.ucrop.MaxSizeY", 0)
        // Both limits must be positive, as with 540 by 540; otherwise the view keeps its own
        // limits.
        if (maxSizeX > 0 && maxSizeY > 0) {
            gestureCropImageView.setMaxResultImageSizeX(maxSizeX)
            gestureCropImageView.setMaxResultImageSizeY(maxSizeY)
        }

        // From API 33 the typed getParcelable is used, and older versions use the untyped one with
        // a cast. A missing key gives null and clears any earlier URI.
        inputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getParcelable(
                "com.yalantis.ucrop.InputUri",
                Uri::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            options.getParcelable(
                "com.yalantis.ucrop.InputUri"
            ) as Uri?
        }
        outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getParcelable(
                "com.yalantis.ucrop.OutputUri",
                Uri::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            options.getParcelable(
                "com.yalantis.ucrop.OutputUri"
            ) as Uri?
        }
    }

    /**
     * Each setting falls back to the default shown when its key is missing from the Bundle.
     */
    private fun applyOverlayOptions() {
        val options = this.options ?: return
        val overlayView = cropperView?.overlayView ?: return

        overlayView.setFreestyleCropEnabled(options.getBoolean("com.yalantis.ucrop.FreeStyleCrop", false))

        overlayView.setDimmedColor(options.getInt("com.yalantis.ucrop.DimmedLayerColor", Color.argb(170, 0, 0, 0)))
        overlayView.setCircleDimmedLayer(options.getBoolean("com.yalantis.ucrop.CircleDimmedLayer", false))
        overlayView.setShowCropFrame(options.getBoolean("com.yalantis.ucrop.ShowCropFrame", true))
        overlayView.setCropFrameColor(options.getInt("com.yalantis.ucrop.CropFrameColor", Color.WHITE))
        overlayView.setCropFrameStrokeWidth(
            options.getInt(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                5
            )
        )
        overlayView.setShowCropGrid(options.getBoolean("com.yalantis.ucrop.ShowCropGrid", true))
        overlayView.setCropGridColor(options.getInt("com.yalantis.ucrop.CropGridColor", Color.argb(128, 255, 255, 255)))
        overlayView.setCropGridRowCount(
            options.getInt(
                "com.yalantis.ucrop.CropGridRowCount",
                2
            )
        )
        overlayView.setCropGridColumnCount(
            options.getInt(
                "com.yalantis.ucrop.CropGridColumnCount",
                2
            )
        )
        // This later call decides the grid colour, so with no CropGridColor key the grid is white
        // rather than the half-transparent colour set above.
        overlayView.setCropGridColor(options.getInt("com.yalantis.ucrop.CropGridColor", Color.WHITE))
        overlayView.setCropGridStrokeWidth(
            options.getInt(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                2
            )
        )
    }

    companion object {
        private val DEFAULT_COMPRESS_FORMAT = CompressFormat.JPEG
        private const val DEFAULT_COMPRESSION_QUALITY = 90

        fun defaultFormat(): CompressFormat? {
            return DEFAULT_COMPRESS_FORMAT
        }

        /**
         * From API 30, the names PNG, JPEG, WEBP, WEBP_LOSSY and WEBP_LOSSLESS are recognised, and
         * WEBP maps to WEBP_LOSSY. Below API 30, only PNG, JPEG and WEBP are recognised. Any other
         * name gives defaultFormat(), which is JPEG.
         */
        fun parseCompressFormat(compressFormatName: String?): CompressFormat {
            var compressFormat: CompressFormat? = null
            if (compressFormatName != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    compressFormat = when (compressFormatName) {
                        CompressFormat.PNG.name -> CompressFormat.PNG
                        CompressFormat.JPEG.name -> CompressFormat.JPEG
                        CompressFormat.WEBP.name -> CompressFormat.WEBP_LOSSY
                        CompressFormat.WEBP_LOSSY.name -> CompressFormat.WEBP_LOSSY
                        CompressFormat.WEBP_LOSSLESS.name -> CompressFormat.WEBP_LOSSLESS
                        else -> defaultFormat()
                    }
                } else {
                    when (compressFormatName) {
                        CompressFormat.PNG.name -> compressFormat = CompressFormat.PNG
                        CompressFormat.JPEG.name -> compressFormat = CompressFormat.JPEG
                        CompressFormat.WEBP.name -> compressFormat = CompressFormat.WEBP
                        else -> compressFormat = defaultFormat()
                    }
                }
            }
            // A null name never enters either branch, so it ends up as JPEG here.
            return compressFormat ?: CompressFormat.JPEG
        }
    }
}
