/*
 * Reacts to each playlist save result emitted by the editor's flow. On success it announces a new
 * playlist id, returns the id as a fragment result and navigates back. On failure it reports the
 * exception. The progress dialog is dismissed in both cases.
 */
package unnamed

import android.os.Bundle
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

internal class ErrorResultCollector<T>(
    private val fragment: PlaylistEditorFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emitted values must be these triples; any other type throws ClassCastException here.
        val (resultPlaylistId, errors, exception) = value as Triple<String?, GqlBaseErrors?, Throwable?>
        if (resultPlaylistId != null) {
            // The sticky event is sent only when the edited playlist had no id yet, that is, when
            // it was newly created.
            if (fragment.viewModel.playlist.id.isNullOrEmpty()) {
                EventBus.getDefault().postSticky(PlayListId(resultPlaylistId))
            }
            fragment.requestFragmentKey?.let {
                fragment.W().d0(Bundle().apply { putString("resultPlaylistId", resultPlaylistId) }, it)
            }
            fragment.R()?.onBackPressedDispatcher?.c()
        } else {
            fragment.onError(exception)
        }
        fragment.dismissProgressDialog()
    }
}
