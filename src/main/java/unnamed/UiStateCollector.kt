/*
 * Applies each ChangePasswordUiState to the change-password dialog. It sets the confirm button,
 * shows or clears the field errors, shows an alert for a system error and, after a successful
 * reset, sends an OTP and closes the dialog. systemError and resetSuccess are one-shot flags. Each
 * is cleared in the view model's sharedState with a compareAndSet loop, so a later emission does
 * not repeat the alert or the reset steps. Emissions are ignored while the dialog has no activity.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.flow.FlowCollector
import com.zentevia.asiaplay.MyProfileCacheStore

class UiStateCollector(
    val dialog: ChangePasswordDialog
) : FlowCollector<ChangePasswordUiState> {

    override suspend fun emit(uiState: ChangePasswordUiState) {
        // This early return also skips clearing the one-shot flags, so they stay set until an
        // emission arrives while the dialog is attached.
        val activity = dialog.activity ?: return

        // Confirm button is enabled only when not loading and both password fields are filled
        val confirmButton = dialog.binding.confirmButton
        // For example, not loading with password "abc" and an empty confirm field gives false.
        val enableConfirm = !uiState.isLoading &&
            !dialog.binding.passwordEdit.text.isNullOrEmpty() &&
            !dialog.binding.confirmPasswordEdit.text.isNullOrEmpty()
        confirmButton.isEnabled = enableConfirm

        // Password error
        val passwordError = uiState.passwordError
        if (passwordError != null) {
            with(dialog.binding.passwordLayout) {
                requestFocus()
                // Focus is requested first, and the error text is set by ShowErrorRunnable, which
                // post queues to run later on the view's thread.
                post(ShowErrorRunnable(dialog, uiState))
            }
        } else {
            val passwordLayout = dialog.binding.passwordLayout
            with(passwordLayout) {
                // Turning off error mode and restoring the default input background resets the
                // field's look once the error is gone.
                error = null
                isErrorEnabled = false
                val inputLayout = this
                val editText = inputLayout.editText
                val parent = editText?.parent
                (parent as? View)?.background = null
                inputLayout.setBackgroundResource(R.drawable.selector_login_input_field_bg)
            }
        }

        // Confirm error
        val confirmError = uiState.confirmPasswordError
        if (confirmError != null) {
            with(dialog.binding.confirmPasswordLayout) {
                requestFocus()
                // The same focus-then-post order as the password field, but with
                // ShowConfirmErrorRunnable.
                post(ShowConfirmErrorRunnable(dialog, uiState))
            }
        } else {
            val confirmLayout = dialog.binding.confirmPasswordLayout
            with(confirmLayout) {
                error = null
                isErrorEnabled = false
                val inputLayout = this
                val editText = inputLayout.editText
                val parent = editText?.parent
                (parent as? View)?.background = null
                inputLayout.setBackgroundResource(R.drawable.selector_login_input_field_bg)
            }
        }

        // System error
        val systemError = uiState.systemError
        if (systemError != null) {
            // The alert is built only when d0 is non-null and the dialog still has an activity and
            // a message. The flag below is cleared either way.
            if (dialog.d0 != null) {
                val message = dialog.X().getString(R.string.system_error)
                val positiveButtonText = dialog.X().getString(R.string.word_button_ok)
                val context = dialog.activity
                if (context != null && message != null) {
                    val builder: androidx.appcompat.app.d.a = AlertDialogBuilder(context)
                    builder.a.g = message
                    // If the OK label string is null, the label is read again from the activity's
                    // context.
                    val positive = positiveButtonText ?: context.getString(R.string.word_button_ok)
                    builder.c(positive, null)
                    builder.e()
                }
            }
            // mutate shared state: clear systemError
            val sharedState = dialog.viewModel.sharedState
            var success = false
            // If another writer changes the value between the read and compareAndSet, the loop
            // retries with the fresh value, so only systemError is replaced and no other update is
            // lost.
            while (!success) {
                val cur = sharedState.value
                val newVal = cur.copy(systemError = null)
                success = sharedState.compareAndSet(cur, newVal)
            }
        }

        // Reset success
        if (uiState.resetSuccess) {
            // mutate shared state: clear resetSuccess
            val stateRef = dialog.viewModel.sharedState
            var success = false
            while (!success) {
                val cur = stateRef.value
                val newVal = cur.copy(resetSuccess = false)
                success = stateRef.compareAndSet(cur, newVal)
            }

            // get phone from the profile cache or from RecordTool
            var phoneNumber: String? = null
            val ctxRef = MyProfileCacheStore.contextRef
            // The cached cellPhone is used only when the context reference is still alive and the
            // login is by mobile. Otherwise the number comes from RecordTool.
            if (ctxRef != null && ctxRef.get() != null && LoginTool.isMobileLogin()) {
                val me = MyProfileCacheStore.meCache.get()
                if (me != null) {
                    val cellPhone = me.cellPhone
                    if (cellPhone != null) {
                        phoneNumber = cellPhone
                    }
                }
            }
            if (phoneNumber == null) {
                phoneNumber = RecordTool.getUserPhone()
            }
            if (phoneNumber.length != 0) {
                val currentActivity = dialog.activity
                // The OTP is sent only while the activity and the fragment are both alive and the
                // confirm field has text. For example, an empty confirm field skips sending but
                // still shows the toast and closes the dialog.
                if (currentActivity != null && !PageLifeUtils.isActivityDestroyed(currentActivity) && !PageLifeUtils.isFragmentDestroyed(dialog)) {
                    val confirmText = dialog.binding.confirmPasswordEdit.text?.toString()
                    if (confirmText != null && confirmText.length != 0) {
                        // Exceptions from sendOtp are swallowed, so the toast and S0 still run
                        // after a failed send.
                        try {
                            PasswordResetHelper.sendOtp(
                                currentActivity,
                                phoneNumber,
                                confirmText,
                                dialog.resultLauncher
                            )
                        } catch (e: Exception) {
                            // ignored
                        }
                    }
                }
            }

            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(
                activity,
                R.string.account_reset_password_desc,
                0
            ).show()
            dialog.S0()
        }
    }
}
