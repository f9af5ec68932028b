/*
 * Sends each account login action to the view model call that handles it, passing the current UI
 * state. Third-party taps do nothing.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.util.CPLog
import unnamed.AccountLoginAction.*

internal suspend fun sideEffectHandlerCoroutine(
    viewModel: AccountFlowViewModel,
    effect: AccountLoginAction,
    state: AccountUiState
) {
    // Unhandled actions and failing side effects both end in clearError()
    try {
        when (effect) {
            is SubmitPhone, is RequestResendOtp -> viewModel.checkAccountExists(state)
            is SubmitOtp -> viewModel.sendPasswordReset(state)
            is SubmitPassword -> viewModel.registerWithPhone(state)
            is SubmitProfile -> viewModel.loginWithPhone(state)
            is SubmitLogin -> viewModel.sendPasswordReset(state)
            is OneTapPasswordLogin -> viewModel.loginWithEmail(state)
            is TapThirdParty -> Unit
            else -> {
                CPLog.LOG_LEVEL
                viewModel.clearError()
            }
        }
    } catch (ex: Exception) {
        CPLog.LOG_LEVEL
        viewModel.clearError()
    }
}
