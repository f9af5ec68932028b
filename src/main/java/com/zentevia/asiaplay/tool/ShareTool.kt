/*
 * Shares a title and URL as plain text through the system chooser, attaching a thumbnail URI as
 * ClipData when one is ready. shareWithThumbnail hands loadThumbnailClip to a one-off
 * single-thread executor and posts sendWithThumbnail to the main looper. The two threads meet only
 * through a Ref.ObjectRef, which each side locks while writing or reading it. If loading throws or
 * yields no URI, null is stored and the share goes out without clip data.
 */
package com.zentevia.asiaplay.tool

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref
import unnamed.ShareThumbnailUtils
import java.util.concurrent.Executors

object ShareTool {
    private val TAG = "ShareTool"

    private fun sendShareIntent(context: Context, title: String?, shareUrl: String?, thumbnailClipData: ClipData?) {
        try {
            val intent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
                putExtra(Intent.EXTRA_TITLE, title)
                thumbnailClipData?.let {
                    clipData = it
                }
                // Plain assignment replaces any flags set before; the read grant lets the chosen
                // app open the URI placed in clipData.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            // When no activity can take the chooser, the exception is only printed, so callers get
            // no signal that the share did not start.
            context.startActivity(Intent.createChooser(intent, null))
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun shareWithThumbnail(context: Context, title: String?, shareUrl: String?) {
        // The thumbnail is loaded off the main thread; 200 ms later the share runs with whatever
        // thumbnailClip holds then. A thumbnail not ready by then is left out.
        val executor = Executors.newSingleThreadExecutor()
        val thumbnailClip = Ref.ObjectRef<ClipData?>()

        try {
            executor.execute { loadThumbnailClip(thumbnailClip, context) }
            // shutdown lets the queued load finish but accepts no new tasks, so the thread ends
            // after that one load.
            executor.shutdown()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            sendWithThumbnail(context, title, shareUrl, thumbnailClip)
        }, 200)
    }

    private fun loadThumbnailClip(thumbnailClip: Ref.ObjectRef<ClipData?>, context: Context) {
        var clip: ClipData? = null
        try {
            ShareThumbnailUtils.getThumbnailUri(context)?.let { uri ->
                clip = ClipData.newUri(context.contentResolver, null, uri)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The element is written even when clip is null, under the same lock the send side takes
        // before reading it.
        synchronized(thumbnailClip) { thumbnailClip.element = clip }
    }

    private fun sendWithThumbnail(
        context: Context,
        title: String?,
        shareUrl: String?,
        thumbnailClip: Ref.ObjectRef<ClipData?>
    ) {
        sendShareIntent(context, title, shareUrl, synchronized(thumbnailClip) { thumbnailClip.element })
    }
}
