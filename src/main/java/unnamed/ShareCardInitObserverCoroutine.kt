package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * 結合 Kotlin Coroutines 與 Jetpack Lifecycle，在 STARTED 狀態下
 * 蒐集 ViewModel 的字串資料流。
 *
 * 透過 [androidx.lifecycle.repeatOnLifecycle]：
 * 1. 僅在 [Lifecycle.State.STARTED] 狀態下才進行資料蒐集。
 * 2. 離開 STARTED 狀態時取消蒐集，回到 STARTED 狀態時重新啟動。
 *
 * 收到的值不做任何處理。
 */
internal suspend fun SocialPersonalPlaylistShareCardFragment.observeShareCardState() {
    // Collection stops when the fragment leaves STARTED and restarts on return. collectLatest
    // cancels the empty block for each new value.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.textFlow.collectLatest {
        }
    }
}
