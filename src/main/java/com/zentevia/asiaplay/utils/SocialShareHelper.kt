package com.zentevia.asiaplay.utils

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import java.io.File
import java.util.ArrayList

object SocialShareHelper {
    /**
     * Returns a shareable [Uri] for external apps to access, converting the raw [fileUri] if necessary.
     *
     * If the [fileUri] uses the content:// scheme, it is assumed to already be a shareable URI and is returned as-is.
     *
     * Otherwise, the method extracts the file path from [fileUri], validates its existence, and generates a shareable
     * content URI via [FileProvider].
     *
     * @param context The [Context] used to access package information and URI generation.
     * @param fileUri The [Uri] representing either a content URI or a file URI to process.
     *
     * @return A [Uri] that can be safely shared with external apps.
     *
     * @throws ShareUriPathInvalidException If a file URI is provided but its path is `null` or invalid.
     * @throws ShareFileNotExistException If the resolved file does not exist on disk.
     * @throws IllegalArgumentException If [FileProvider] fails to resolve a URI for the file.
     */
    @Throws(
        ShareUriPathInvalidException::class,
        ShareFileNotExistException::class
    )
    fun getShareableUri(context: Context, fileUri: Uri?): Uri? {
        // A null URI returns null instead of throwing.
        fileUri ?: return null

        // content:// URID can be shared as-is; other schemes gets wrapped with FileProvider
        if (fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
            return fileUri
        } else {
            // Extract the file path from the URI
            val filePath = fileUri.path
            // Any scheme other than content, including file or no scheme, is treated as a local
            // path.
            if (filePath == null) {
                throw ShareUriPathInvalidException("File path is invalid or null.")
            }

            // Convert the file path to a FileProvider URI
            val file = File(filePath)
            if (!file.exists()) {
                throw ShareFileNotExistException("File does not exist.")
            }

            // The authority must match a FileProvider declared for this package. getUriForFile
            // throws IllegalArgumentException for files outside that provider's configured paths.
            val authority = "${context.packageName}.provider"
            return FileProvider.getUriForFile(context, authority, file)
        }
    }

    /**
     * Shares one or more files with a title and a message.
     *
     * Automatically converts file paths to shareable [Uri]s using [FileProvider] if needed.
     *
     * - If only one file is provided, it will use `ACTION_SEND`.
     * - If multiple files are provided, it will use `ACTION_SEND_MULTIPLE`.
     * - If no files are provided, it shares the title and message as plain text.
     *
     * @param activity The [ComponentActivity] requesting the share action.
     * @param title The title or subject for the share intent.
     * @param message The message to share.
     * @param fileUris The list of file [Uri]s to include. Can be empty for text-only sharing.
     *
     * @throws ShareMimeTypeException If the MIME type of the file(s) cannot be determined.
     * @throws ShareUriPathInvalidException If the path of a file URI is invalid or null.
     * @throws ShareFileNotExistException If a file URI does not exist on disk.
     * @throws IllegalArgumentException If [FileProvider] fails to resolve a URI for the file.
     */
    @Throws(
        SocialShareHelperException::class
    )
    fun shareFiles(
        activity: ComponentActivity,
        message: String,
        title: String,
        fileUris: List<Uri>,
    ) {
        val shareIntent = Intent().apply {
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, message)
            // The multiple flag and ACTION_SEND_MULTIPLE apply only to two or more URIs. A single
            // URI uses ACTION_SEND.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileUris.size > 1)
            action = if (fileUris.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
            // The read grant is added whenever at least one URI is present, so receivers can open
            // content URIs.
            if (fileUris.isNotEmpty()) addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Grant read access to the receiving app
        }

        val clipUris = ArrayList<Uri>()
        if (fileUris.size > 1) { // Share multiple file
            shareIntent.type = "*/*"
            val shareableUris = fileUris.mapNotNull { fileUri ->
                try {
                    getShareableUri(activity, fileUri)
                } catch (_: Exception) {
                    null // skip any that fail
                }
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(shareableUris))
            clipUris.addAll(shareableUris)

        } else if (fileUris.size == 1) { // Share single file
            // In the single-file case, conversion exceptions propagate to the caller. A null
            // result leaves the intent without a stream or type.
            val shareableUri = getShareableUri(activity, fileUris.firstOrNull())
            if (shareableUri != null) {
                // The type is resolved through the content resolver. A null type throws instead of
                // sending an untyped intent.
                val mimeType = activity.contentResolver.getType(shareableUri)
                if (mimeType != null) shareIntent.type = mimeType
                else throw ShareMimeTypeException("Cannot determine MIME type.")
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareableUri)
                clipUris.add(shareableUri)
            }
        } else shareIntent.type = "text/plain"  // No file uris, share as plain text

        // ClipData holds every converted URI so each one receives the read grant.
        clipUris.firstOrNull()?.let { uri ->
            val clip = ClipData.newUri(activity.contentResolver, null, uri)
            clipUris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
            shareIntent.clipData = clip
        }

        activity.startActivity(Intent.createChooser(shareIntent, title))
    }
}
