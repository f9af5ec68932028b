/*
 * Runs a password change through the view model's repository and mirrors its progress in
 * sharedState. It first sets loading and clears all three errors. On success it clears loading and
 * sets success. On failure it maps the exception's error code to one field-specific or general
 * message.
 */
package unnamed

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.repository.ChangePasswordApiException
import kotlinx.coroutines.flow.update

suspend fun changePassword(viewModel: ChangePasswordViewModel, oldPassword: String, newPassword: String) {
    viewModel.sharedState.update { current ->
        current.copy(
            isLoading = true,
            oldPasswordError = null,
            newPasswordError = null,
            generalError = null
        )
    }
    
    viewModel.repository.updatePassword(oldPassword, newPassword)
        .onSuccess {
            viewModel.sharedState.update { current ->
                current.copy(
                    isLoading = false,
                    success = true
                )
            }
        }
        .onFailure { throwable ->
            val errorCode = (throwable as? ChangePasswordApiException)?.errorCode
            // Exactly one error is set. A failure that is not a ChangePasswordApiException has a
            // null code, so it falls into generalError.
            viewModel.sharedState.update { current ->
                current.copy(
                    isLoading = false,
                    oldPasswordError = if (errorCode == "110007")
                        R.string.account_password_reset_old_password_incorrect else null,
                    newPasswordError = if (errorCode == "110013")
                        R.string.account_password_reset_same_password else null,
                    generalError = if (errorCode != "110007" && errorCode != "110013")
                        R.string.system_error else null
                )
            }
        }
}
