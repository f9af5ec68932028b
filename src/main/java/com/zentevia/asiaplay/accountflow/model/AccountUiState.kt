/*
 * Holds one immutable snapshot of the account flow: the step, form input, loading flag, errors and
 * sign-in settings, so any update means building a copy.
 */
package com.zentevia.asiaplay.accountflow.model

data class AccountUiState(
    val currentStep: AccountStep = AccountStep.MainLogin,
    val isLogin: Boolean = false,
    val accountKind: AccountKind? = null,
    val formData: FormData = FormData(),
    val loadingState: LoadingState = LoadingState.Idle,
    val fieldErrors: Map<FieldKey, AccountFlowError> = emptyMap(),
    val globalError: AccountFlowError? = null,
    val entryContext: String? = null,
    val cooldownUntil: Long = 0L,
    val signInConfig: AccountSignInConfig? = null,
) {
    companion object {
        /**
         * Same as calling the constructor with every default.
         */
        fun empty() = AccountUiState()
    }
}
