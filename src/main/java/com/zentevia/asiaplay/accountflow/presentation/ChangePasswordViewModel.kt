/*
 * Runs a password change through UserProfileRepository and publishes the outcome as one
 * ChangePasswordUiState flow for the screen to observe. changePassword sets the loading state and
 * clears old errors. When the repository result arrives, it either sets isSuccess or maps the
 * failure's error code to a field error or a generic message. reset and clearErrors each clear one
 * flag after the screen has shown it. The nested Factory builds the view model with a repository
 * made from a Context.
 */
package com.zentevia.asiaplay.accountflow.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.repository.ChangePasswordApiException
import com.zentevia.asiaplay.repository.UserProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val repository: UserProfileRepository
) : ViewModel() {

    /**
     * Only this class writes the state; observers read it through uiState, a read-only view of the
     * same flow.
     */
    private val mutableUiState = MutableStateFlow(ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> = mutableUiState.asStateFlow()

    fun changePassword(currentPassword: String, newPassword: String) {
        viewModelScope.launch {
            // Errors from the previous attempt are cleared before the call, but isSuccess is left
            // unchanged.
            mutableUiState.update {
                it.copy(
                    isLoading = true,
                    currentPasswordError = null,
                    newPasswordError = null,
                    globalError = null
                )
            }

            // onSuccess returns the same result, so exactly one of the two chained branches runs.
            repository.changePassword(currentPassword, newPassword)
                .onSuccess {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            isSuccess = true
                        )
                    }
                }
                .onFailure {
                    // Any exception that is not a ChangePasswordApiException gives a null code and
                    // falls through to system_error. For example, "110013" sets only
                    // newPasswordError and leaves the other two errors null.
                    val errorCode = (it as? ChangePasswordApiException)?.errorCode
                    mutableUiState.update { state ->
                        state.copy(
                            isLoading = false,
                            currentPasswordError = if (errorCode == "110007") {
                                R.string.account_password_reset_old_password_incorrect
                            } else {
                                null
                            },
                            newPasswordError = if (errorCode == "110013") {
                                R.string.account_password_reset_same_password
                            } else {
                                null
                            },
                            globalError = if (
                                errorCode == "110007" ||
                                errorCode == "110013"
                            ) {
                                null
                            } else {
                                R.string.system_error
                            }
                        )
                    }
                }
        }
    }

    /**
     * Clears only globalError; field errors and isSuccess are kept.
     */
    fun reset() {
        mutableUiState.update { it.copy(globalError = null) }
    }

    /**
     * Resets isSuccess to false; all error fields are left unchanged.
     */
    fun clearErrors() {
        mutableUiState.update { it.copy(isSuccess = false) }
    }

    /**
     * Builds the repository from the given Context. create ignores modelClass and always returns
     * this view model cast to T.
     */
    class Factory(
        private val context: Context
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            return ChangePasswordViewModel(
                UserProfileRepository(context)
            ) as T
        }
    }
}
