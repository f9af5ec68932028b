/*
 * Closes a dialog in response to a shared event stream: each function collects navigator.events
 * only while a lifecycle is at least STARTED and dismisses the dialog when a DismissDialog event
 * carries a matching tag. The second function also forwards every event to a caller callback.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.launch

// 현재 프래그먼트를 대상으로 한 닫기 이벤트를 받으면 이 다이얼로그를 닫는다.
fun <T> T.observeActivityEvents() where T : FragmentHost, T : DialogFragment {
    // If currentFragment or analytics is null, nothing is collected and the dialog never closes
    // through this path.
    val fragment = currentFragment ?: return
    val view = analytics ?: return
    view.lifecycleScope.launch {
        // The collection follows the fragment's lifecycle, while the launching coroutine belongs
        // to analytics' lifecycleScope.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            navigator.events.collect { event ->
                if (CPLog.LOG_LEVEL >= CPLog.LEVEL_DEBUG) {
                }
                when (event) {
                    is DialogEvent.DismissDialog -> {
                        // Only events whose tag equals the hosted fragment's tag close this
                        // dialog, so events for other dialogs are ignored.
                        if (event.dialogTag == fragment.tag) {
                            dismiss()
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

// 닫기 이벤트를 처리한 뒤 모든 이벤트를 onEvent로 넘긴다.
fun <T> T.observeActivityEventsWith(onEvent: (DialogEvent) -> Unit) where T : FragmentHost, T : DialogFragment {
    val view = analytics ?: run {
        if (CPLog.LOG_LEVEL >= CPLog.LEVEL_WARN) {
        }
        return
    }

    view.lifecycleScope.launch {
        view.repeatOnLifecycle(Lifecycle.State.STARTED) {
            navigator.events.collect { event ->
                if (CPLog.LOG_LEVEL >= CPLog.LEVEL_DEBUG) {
                }
                when (event) {
                    is DialogEvent.DismissDialog -> {
                        if (event.dialogTag == containerTag) {
                            dismiss()
                        }
                    }
                    else -> {}
                }
                // This runs after the dismiss check and for every event, including a DismissDialog
                // that has just closed this dialog.
                onEvent(event)
            }
        }
    }
}
