/*
 * Collects the view model's searchResults flow into an ErrorResultCollector bound to this
 * fragment.
 */
package unnamed

import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment

internal suspend inline fun PlaylistEditorFragment.observeErrorsCoroutine() {
    viewModel.searchResults.collect(ErrorResultCollector(this))
}
