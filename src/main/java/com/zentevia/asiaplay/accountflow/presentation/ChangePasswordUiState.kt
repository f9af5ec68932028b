/*
 * Holds the change-password screen's state: loading and success flags, plus optional
 * string-resource IDs for field and global errors.
 */
package com.zentevia.asiaplay.accountflow.presentation

import androidx.annotation.StringRes

data class ChangePasswordUiState(
    val isLoading: Boolean = false,
    @StringRes val currentPasswordError: Int? = null,
    @StringRes val newPasswordError: Int? = null,
    @StringRes val globalError: Int? = null,
    val isSuccess: Boolean = false
)
