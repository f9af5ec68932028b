package unnamed

import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.activity.LiveTVPlayerActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows the playback's dialogs over the live-TV page, one at a time, telling the page while one
 * is up; closing the page goes to the finisher.
 */
class EffectCloser(
    val activity: LiveTVPlayerActivity,
    private val finisher: () -> Unit,
    private val visibility: PlaybackEffectCallback
) {
    var dialog: AlertDialog? = null

    /**
     * Shows a non-cancelable message with one button and suspends until the button is pressed.
     * An earlier dialog is dismissed first; a finishing page shows nothing and returns at once.
     */
    suspend fun showDialogAndWait(message: String, buttonRes: Int) {
        if (activity.isFinishing || activity.isDestroyed) return
        suspendCancellableCoroutine { cont ->
            dialog?.dismiss()
            val created = ActivityAlertDialogBuilder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonRes) { _, _ -> if (cont.isActive) cont.resume(Unit) }
                .create()
            dialog = created
            created.setOnDismissListener {
                if (dialog === created) dialog = null
                visibility.emit(false)
            }
            cont.invokeOnCancellation { activity.runOnUiThread { if (created.isShowing) created.dismiss() } }
            created.show()
            visibility.emit(true)
        }
    }

    fun close() {
        finisher()
    }
}
