/*
 * Builds androidx Palette objects from a bitmap and picks one main color from it. The sync and
 * async builders set up the Palette.Builder the same way: a non-DEFAULT ImageType or scale is
 * turned into a number for the builder, and DEFAULT leaves the builder alone. The main-color
 * lookup tries a k-means result first and falls back to a palette swatch only when that result is
 * empty.
 */
package com.zentevia.asiaplay.commonlib.palette

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PaletteUtils {
    fun createPaletteAsync(
        bitmap: Bitmap,
        imageType: ImageType = ImageType.DEFAULT,
        scale: ResizeBitmapAreaScale = ResizeBitmapAreaScale.DEFAULT,
        listener: (Palette) -> Unit,
    ) {
        val builder = Palette.Builder(bitmap)

        // DEFAULT is skipped, so the builder keeps its own setting. For example, PICTURE passes 32
        // and LANDSCAPES passes 16.
        if (imageType != ImageType.DEFAULT) {
            val imageCount = obtainSuggestionMaximumColorCount(imageType)
            builder.d(imageCount)
        }

        if (scale != ResizeBitmapAreaScale.DEFAULT) {
            val resizeBitmapArea = obtainResizeBitmapArea(scale)
            builder.e(resizeBitmapArea)
        }
        // The result reaches the caller only through listener, wrapped in the lambda passed to
        // builder.a, so nothing is returned here.
        builder.a { listener(it) }
    }

    fun createPaletteSync(
        bitmap: Bitmap,
        imageType: ImageType = ImageType.DEFAULT,
        scale: ResizeBitmapAreaScale = ResizeBitmapAreaScale.DEFAULT,
    ): Palette {
        val builder = Palette.Builder(bitmap)

        if (imageType != ImageType.DEFAULT) {
            val imageCount = obtainSuggestionMaximumColorCount(imageType)
            builder.d(imageCount)
        }

        if (scale != ResizeBitmapAreaScale.DEFAULT) {
            val resizeBitmapArea = obtainResizeBitmapArea(scale)
            builder.e(resizeBitmapArea)
        }
        return builder.b()
    }

    fun obtainDefaultMainColorAsync(
        bitmap: Bitmap,
        callback: (color: Int?) -> Unit,
    ) {
        // A new MainScope is created on each call, so the callback runs on the main thread and is
        // not tied to any caller's lifecycle.
        obtainDefaultMainColorAsync(
            MainScope(),
            Dispatchers.IO,
            bitmap,
            callback
        )
    }

    fun obtainDefaultMainColorSync(bitmap: Bitmap): Int? {
        val kMeanColors = KMeanPaletteARGB.obtainKMeanDominantColors(
            bitmap,
            1,
            64
        )

        // An empty k-means result falls back to a PICTURE/NORMAL palette, which can still give
        // null when no preferred swatch exists.
        return if (kMeanColors.isNotEmpty()) {
            kMeanColors.first()
        } else {
            createPaletteSync(
                bitmap = bitmap,
                imageType = ImageType.PICTURE,
                scale = ResizeBitmapAreaScale.NORMAL
            ).obtainDefaultPreferPaletteWatch()?.rgb
        }
    }

    fun obtainDefaultMainColorAsync(
        scope: CoroutineScope,
        dispatchers: CoroutineDispatcher,
        bitmap: Bitmap,
        callback: (color: Int?) -> Unit,
    ) {
        scope.launch {
            // The bitmap work runs on the given dispatcher, and callback then runs in the scope's
            // own context.
            val color = withContext(dispatchers) {
                obtainDefaultMainColorSync(bitmap)
            }
            callback(color)
        }
    }


    private fun obtainResizeBitmapArea(scale: ResizeBitmapAreaScale): Int {
        return when (scale) {
            ResizeBitmapAreaScale.DEFAULT -> {
                // The 12544-pixel area is never passed to the builder, because callers skip this
                // function for DEFAULT.
                112 * 112
            }

            ResizeBitmapAreaScale.NORMAL -> {
                256 * 256
            }

            ResizeBitmapAreaScale.LARGE -> {
                512 * 512
            }
        }
    }

    private fun obtainSuggestionMaximumColorCount(imageType: ImageType): Int {
        return when (imageType) {
            // DEFAULT maps to 16 as LANDSCAPES does, but it is never requested, because callers
            // skip DEFAULT.
            ImageType.DEFAULT,
            ImageType.LANDSCAPES -> {
                16
            }

            ImageType.PICTURE -> {
                32
            }
        }
    }

    enum class ImageType {
        DEFAULT,
        LANDSCAPES,
        PICTURE
    }

    enum class ResizeBitmapAreaScale {
        DEFAULT,
        NORMAL,
        LARGE
    }
}
