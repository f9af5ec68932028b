package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.navigation.SignInNavigation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * The live-TV page as the host of the playback's dialogs, under the page's host id: it takes the
 * dialog at the head of the queue, shows it through the closer and reports back how it ended.
 */
class EffectHost(
    val hostId: String,
    val viewModel: LiveTvPlaybackViewModel,
    val uiResumed: StateFlow<Boolean>,
    private val closer: EffectCloser,
    val scope: LifecycleCoroutineScope
) {
    var job: Job? = null

    /**
     * While the page is not presented only the close notice is handled. A dialog is shown until
     * its button is pressed; a failure while showing it is logged and the dialog stays claimed
     * until the page releases its dialogs.
     */
    suspend fun handleEffect() {
        val head = viewModel.dialogQueue.value.pending.firstOrNull() ?: return
        if (!uiResumed.value && head.dialog !is DialogRequest.ClosePlayer) return
        val entry = viewModel.acquireDialog(hostId) ?: return
        try {
            when (val dialog = entry.dialog) {
                DialogRequest.ClosePlayer -> {
                    viewModel.dismissDialog(entry.id, hostId)
                    closer.close()
                }
                is DialogRequest.PlaybackError -> {
                    closer.showDialogAndWait(closer.activity.getString(R.string.Channel_Commom_Unexpected_Hint), R.string.Channel_Commom_Unexpected_Confirm)
                    viewModel.confirmPlaybackError(entry.id, hostId)
                }
                is DialogRequest.PlayLogError -> {
                    closer.showDialogAndWait(closer.activity.getString(R.string.Channel_Commom_Unexpected_Hint), R.string.Channel_Commom_Unexpected_Confirm)
                    viewModel.confirmPlayLogError(entry.id, hostId)
                }
                // A prompt runs once: sign-in opens the account flow, a purchase tells what the
                // channel needs.
                DialogRequest.SubscriptionPrompt, is DialogRequest.PurchasePrompt -> {
                    if (viewModel.markDialogHandled(hostId, entry.id)) {
                        if (dialog is DialogRequest.SubscriptionPrompt) {
                            SignInNavigation.navigateToSignIn(closer.activity)
                        } else {
                            closer.showDialogAndWait(closer.activity.getString(R.string.Channel_Watch_Program_Pay_Required), R.string.COMMON_OKAY)
                        }
                    }
                    viewModel.dismissDialog(entry.id, hostId)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CPLog.e(LOG_TAG, "dialog ${entry.id} failed: ${e.message}")
        }
    }

    companion object {
        const val LOG_TAG = "EffectHost"
    }
}
