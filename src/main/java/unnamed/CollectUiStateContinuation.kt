/*
 * While the dialog's view lifecycle is at least STARTED, passes every readOnlyState emission to a
 * UiStateCollector for this dialog; collection stops below STARTED and starts again on return.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog

private suspend fun ChangePasswordDialog.collectUiState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.readOnlyState.collect(UiStateCollector(this@collectUiState))
    }
}
