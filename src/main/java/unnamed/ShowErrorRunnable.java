/*
 * Runnable that shows the error text from a change-password UI state on the dialog's input field,
 * resolving the state's string resource through the dialog.
 */
package unnamed;

import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorRunnable implements Runnable {
    public final ChangePasswordDialog dialog;
    public final ChangePasswordUiState state;

    public ShowErrorRunnable(ChangePasswordDialog dialog, ChangePasswordUiState state) {
        this.dialog = dialog;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangePasswordDialog dialog = this.dialog;
        ChangePasswordBinding binding = dialog.binding;
        // The dialog's binding must still exist when this runs; if it has been cleared,
        // checkNotNull throws instead of updating a view.
        Intrinsics.checkNotNull(binding);
        InputFieldStyler.showError(binding.inputField, dialog.getString(this.state.errorMessageRes));
    }
}
