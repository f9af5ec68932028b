/*
 * Writes bitmaps into an "images" folder in the app cache and returns them as FileProvider content
 * URIs under a fixed authority. saveBitmapAsUri first clears earlier saved images, then compresses
 * the new bitmap under a name built by getFileExtension and createUniqueFileName. The share
 * thumbnail lives in the same folder under a fixed name, and that clearing skips it.
 * prepareShareThumbnailUri creates the thumbnail once from a drawable, and
 * getShareThumbnailClipData wraps its URI in a ClipData.
 */
package com.zentevia.asiaplay.cache

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import java.io.File
import java.io.FileOutputStream

object ClipDataCacheManager {
    val tag = ClipDataCacheManager::class.simpleName
    val authority = "com.zentevia.asiaplay.fileprovider"
    val imageFolder = "images"
    val thumbnailFileName = "share_thumbnail.webp"

    /**
     * Returns null when context or bitmap is null; otherwise it returns the URI of the new file.
     * Exceptions from writing or from FileProvider propagate to the caller.
     */
    fun saveBitmapAsUri(
        context: Context?,
        bitmap: Bitmap?,
        format: CompressFormat,
        quality: Int
    ): Uri? {
        if (context == null) {
            return null
        }

        bitmap?.let {
            val byteCount: Int = bitmap.byteCount
            val folder = File(context.cacheDir, imageFolder)
            if (!folder.exists()) {
                folder.mkdir()
            }

            // Deletes every earlier saved image except the share thumbnail, so afterwards the
            // folder holds only the new file and the thumbnail.
            folder.listFiles()?.filter { it.isFile && it.name != thumbnailFileName }?.forEach { oldFileName ->
                if (oldFileName.exists()) oldFileName.delete()
            }

            // Quality outside 0..100 falls back to 95, so 150 and -1 both become 95.
            val appliedQuality = if (quality in 0..100) quality else 95

            // The name is the current time in milliseconds plus the format's extension, e.g.
            // 12345.png.
            val filename = File(folder, createUniqueFileName(getFileExtension(format)))

            FileOutputStream(filename).use { out ->
                bitmap.compress(format, appliedQuality, out)
            }

            return FileProvider.getUriForFile(context, authority, filename)
        }

        return null
    }

    /**
     * Formats without a listed extension give null, and the file is then named without one.
     * WEBP_LOSSY and WEBP_LOSSLESS are only checked on API 30 and above.
     */
    fun getFileExtension(compressFormat: CompressFormat?): String? {
        if (compressFormat == null) return null
        if (compressFormat == CompressFormat.JPEG) {
            return ".jpeg"
        } else if (compressFormat == CompressFormat.PNG) {
            return ".png"
        } else if (compressFormat == CompressFormat.WEBP) {
            return ".webp"
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && compressFormat == CompressFormat.WEBP_LOSSY
        ) {
            return ".webp"
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && compressFormat == CompressFormat.WEBP_LOSSLESS
        ) {
            return ".webp"
        }
        return null
    }

    /**
     * Returns null when the thumbnail URI cannot be prepared; exceptions are printed and logged
     * instead of being thrown.
     */
    fun getShareThumbnailClipData(context: Context): ClipData? {
        try {
            val uri = prepareShareThumbnailUri(context)
            if (uri != null) {
                return ClipData.newUri(context.contentResolver, null, uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CPLog.d(tag, "getClipDataForShareThumbnail fail: ${(Unit)}")
        }

        return null
    }

    fun prepareShareThumbnailUri(context: Context): Uri? {
        try {
            val folder = File(context.cacheDir, imageFolder)
            if (!folder.exists()) {
                folder.mkdir()
            }

            val inFile = File(folder, thumbnailFileName)
            // The thumbnail is generated only when it is missing, so later calls reuse the file
            // already in the cache.
            if (!inFile.exists()) {
                val bitmap: Bitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_thumbnail_launcher)
                val fOut = FileOutputStream("$folder/$thumbnailFileName")
                bitmap.compress(CompressFormat.PNG, 100, fOut)
                fOut.close()
            }
            return FileProvider.getUriForFile(context, authority, inFile)
        } catch (e: Exception) {
            e.printStackTrace()
            CPLog.d(tag, "compress file fail: ${(Unit)}")
            return null
        }
    }

    /**
     * A dot is added when missing, so "png" and ".png" both give 12345.png; a null or empty
     * extension gives just 12345.
     */
    fun createUniqueFileName(extension: String?): String {
        val builder = StringBuilder()
        builder.append(System.currentTimeMillis())

        if (!extension.isNullOrEmpty()) {
            val firstChar = extension.firstOrNull()
            if (firstChar == null || firstChar != '.') {
                builder.append(".").append(extension)
            } else {
                builder.append(extension)
            }
        }

        return builder.toString()
    }
}
