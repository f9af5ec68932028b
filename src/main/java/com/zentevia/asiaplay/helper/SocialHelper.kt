/*
 * Saves and uploads images for sharing. saveBitmapToGallery writes a JPEG into the shared Pictures
 * collection through MediaStore. saveBitmapToCache writes a JPEG into a cache subfolder and
 * exposes it through a FileProvider URI. An upload starts in UploadFileWorker, which takes a file
 * URI and a target URL from its input data and passes them to uploadFile. uploadFile reads the
 * bytes with readUriBytes, re-compresses them with ensureSizeLimit when they exceed 5 MB, and
 * sends them with putToUrl as an HTTP PUT. The result comes back as an UploadResponse and is
 * copied into the worker's output data, and only a 200 response counts as success.
 */
package com.zentevia.asiaplay.helper

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import unnamed.HttpClientHolder
import unnamed.ShareThumbnailUtils
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.closeQuietly

object SocialHelper {
    private const val TAG = "SocialHelper"

    fun saveBitmapToGallery(context: Context, fileName: String, bitmap: Bitmap): Uri? {
        val compressFormat: CompressFormat = CompressFormat.JPEG
        var imageUri: Uri? = null
        val resolver: ContentResolver = context.contentResolver


        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }


        // If inserting the row, opening the stream or compressing fails, the row already inserted
        // is deleted so no empty gallery entry remains.
        try {
            // Insert the new Uri into the MediaStore
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("Failed to create new MediaStore record.")


            // Save to the Uri
            resolver.openOutputStream(imageUri).use { outputStream ->
                if (outputStream == null) {
                    throw IOException("Failed to open output stream.")
                }
                // A false return from compress is turned into an IOException, so the catch below
                // removes the partial entry.
                if (!bitmap.compress(compressFormat, 95, outputStream)) {
                    throw IOException("Failed to save bitmap.")
                }
            }


            // Done
            return imageUri
        } catch (e: IOException) {
            // Failed, clean up
            imageUri?.let {
                resolver.delete(it, null, null)
            }


            // The exception is rethrown, so callers get the failure rather than a null Uri.
            throw e
        }
    }

    fun saveBitmapToCache(context: Context?, bitmap: Bitmap?): Uri? {
        val format = CompressFormat.JPEG
        // Returns null when either argument is null.
        if (context == null || bitmap == null) return null
        val byteCount = bitmap.byteCount

        val bitmapSize = bitmap.byteCount


        val imagePath = File(context.cacheDir, ShareThumbnailUtils.IMAGE_DIR)
        if (!imagePath.exists()) {
            imagePath.mkdir()
        }


        // Every earlier file in the folder except the thumbnail is deleted first, so only the
        // thumbnail and the image about to be written remain.
        imagePath.listFiles()?.filter { it.isFile && it.name != ShareThumbnailUtils.THUMBNAIL_FILE_NAME }?.forEach { file ->
            if (file.exists()) file.delete()
        }


        val shareFile = File(imagePath, ShareThumbnailUtils.createUniqueFileName(ShareThumbnailUtils.extensionFor(format)))
        FileOutputStream(shareFile).use { fileOutputStream ->
            bitmap.compress(format, 95, fileOutputStream)
        }


        // The URI resolves only if ShareThumbnailUtils.AUTHORITY matches a FileProvider that this
        // app declares for this cache folder.
        return FileProvider.getUriForFile(context, ShareThumbnailUtils.AUTHORITY, shareFile)
    }

    /**
     * Re-compresses the image with decreasing quality until it fits within 5 MB.
     */
    @Throws(UploadFileTooLargeException::class)
    fun ensureSizeLimit(bs: ByteArray): ByteArray? {
        val format = CompressFormat.JPEG
        var bitmap: Bitmap? = null
        val SIZE_LIMIT_BYTES: Int = 1024 * 1024 * 5
        val len: Int = bs.size
        // Input of 5,242,880 bytes or less is returned unchanged without being decoded.
        if (len <= SIZE_LIMIT_BYTES) {
            return bs
        }
        bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
        var quality = 90
        val tmpbufLen = len
        val tmpbuf = ByteArrayOutputStream(tmpbufLen)
        var compressedSize: Int = -1
        var output: ByteArray? = null
        try {
            // Quality is tried at 90, 80 and so on down to 20, and the buffer is reset between
            // tries so each measured size comes from one encoding. For example, if 90 and 80
            // exceed the limit and 70 fits, output holds the quality-70 bytes.
            while (quality > 10) {
                bitmap!!.compress(format, quality, tmpbuf)
                compressedSize = tmpbuf.size()
                if (compressedSize > SIZE_LIMIT_BYTES) {
                    quality -= 10
                    tmpbuf.reset()
                    continue
                }
                output = tmpbuf.toByteArray()
                break
            }
        } catch (e: Exception) {
            Log.e(TAG, "ensureSizeLimitation", e)
        }


        tmpbuf.closeQuietly()
        // Quality reaching 10 means even quality 20 was too large. If compression threw earlier at
        // a higher quality, the error was logged and null is returned instead.
        if (quality <= 10) {
            throw UploadFileTooLargeException()
        }
        return output
    }

    fun readUriBytes(context: Context, uri: Uri): ByteArray? {
        // Returns null when the resolver gives no stream. Otherwise the whole stream is copied in
        // 8 KB chunks into a buffer of at least 8192 bytes.
        return context.contentResolver.openInputStream(uri)?.use { input: InputStream ->
            val output = ByteArrayOutputStream(
                Math.max(
                    8192,
                    input.available()
                )
            )
            input.copyTo(
                output, 8192
            )
            return output.toByteArray()
        }
    }

    /**
     * @param fileUri the URI of the image to be uploaded
     * @param url the URL the image is uploaded to
     */
    @Throws(UploadFileTooLargeException::class)
    fun uploadFile(context: Context, fileUri: Uri, url: String): UploadResponse? {
        var ret: UploadResponse? = null
        try {
            val bytes: ByteArray? = readUriBytes(context, fileUri)
            if (bytes != null) {
                val limitedBytes = ensureSizeLimit(bytes)
                if (limitedBytes != null) {
                    ret = putToUrl(url, limitedBytes)
                }
            }
        } catch (e: UploadFileTooLargeException) {
            // Rethrown so the worker sees the size error. Any other exception, including an
            // IOException from the PUT, leaves the result null.
            throw e;
        } catch (e: Exception) {
            // any other failure yields a null response
        }
        return ret
    }

    /**
     * equals and hashCode compare all three fields.
     */
    class UploadResponse(
        val responseCode: Int,
        val responseMessage: String?,
        val responseBody: String?
    ) : Any() {
        override fun toString(): String {
            return ("UploadToAwsResponse(responseCode=" + responseCode + ", responseMessage="
                    + responseMessage + ", responseBody=" + responseBody + ")")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UploadResponse) return false
            if (this.responseCode != other.responseCode) return false
            if (this.responseMessage != other.responseMessage) return false
            if (this.responseBody != other.responseBody) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = this.responseCode
            result = 31 * result + (if (this.responseMessage != null) this.responseMessage.hashCode() else 0)
            result = 31 * result + (if (this.responseBody != null) this.responseBody.hashCode() else 0)
            return result
        }
    }

    @Throws(IOException::class)
    private fun putToUrl(url: String, bytes: ByteArray): UploadResponse? {
        var ret: UploadResponse? = null
        val uri = Uri.parse(url)
        // A URL without a host produces an empty Host header.
        val host = uri.host ?: ""

        // PUT request carrying the raw bytes
        val requestBuilder = Request.Builder()
        val length = bytes.size
        // With a null media type, the body sets no Content-Type.
        requestBuilder.method("PUT", bytes.toRequestBody(null, 0, length))
        val headersBuilder = Headers.Builder()
        headersBuilder.add("Content-Length", bytes.size.toString())
        headersBuilder.add("Host", host)
        requestBuilder.headers(headersBuilder.build())
        requestBuilder.url(url)
        val request = requestBuilder.build()

        val call = HttpClientHolder.client.value.newCall(request)
        // execute blocks the calling thread until the response arrives. The body is read fully
        // into a string and closed.
        call.execute().use { res ->
            val body = res.body?.use { it.string() }
            ret = UploadResponse(res.code, res.message, body)
        }
        return ret
    }

    class UploadFileWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
        @Throws(UploadFileTooLargeException::class)
        override fun doWork(): Result {

            val input = inputData

            val fileUriStr = input.getString("fileUri")
            val fileUri = if (fileUriStr != null) Uri.parse(fileUriStr) else null
            val uploadUrl = input.getString("uploadUrl")
            // A missing input key fails immediately without any output data.
            if (fileUri == null) {
                return Result.failure()
            }
            if (uploadUrl == null) {
                return Result.failure()
            }

            // An UploadFileTooLargeException from uploadFile is not caught here, so it propagates
            // out of doWork.
            val res = uploadFile(applicationContext, fileUri, uploadUrl)
            val dataBuilder = Data.Builder()
            // A null response is recorded as code -1 with a null message and a null body.
            dataBuilder
                .putInt("responseCode", res?.responseCode ?: -1)
                .putString("responseMessage", res?.responseMessage)
                .putString("responseBody", res?.responseBody)


            val output = dataBuilder.build()
            return if (res != null && res.responseCode == 200) {
                Result.success(output)
            } else {
                Result.failure(output)
            }
        }
    }
}
