package unnamed

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.commonlib.util.CPLog
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

suspend fun AccountFlowDialog.postLoginPipelineCoroutine(activity: FragmentActivity, isRegistration: Boolean) {
    val currentState = accountFlowViewModel.stateFlow.state.value
    val kind = currentState.accountKind
    val formData = currentState.formData
    val isEmail = kind != null && !kind.isMobile()

    // 執行登入後流程，發生例外時視為沒有結果
    val outcome = try {
        // An empty account falls back to fallbackAccount, and any Exception from signIn other than
        // cancellation becomes a null outcome.
        postLoginPipeline.signIn(
            activity = activity,
            accountParam = formData.account.ifEmpty { formData.fallbackAccount },
            source = args.intent,
            isEmail = isEmail,
            isRegistration = isRegistration
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CPLog.a
        Log.w("AccountFlowDialog", "signIn failed", e)
        null
    }

    // 根據結果更新狀態機
    val isSuccess = outcome is SignInOutcome.Success || outcome is SignInOutcome.Failure

    // Only a Success or Failure outcome counts here; a null outcome or any other kind gives false.
    if (isSuccess) {
        isCancelled = true
    }

    // The completed intent is submitted unless the coroutine was cancelled, even after an exception.
    accountFlowViewModel.submitIntent(AccountLoginAction.PostLoginCompleted(isSuccess, isRegistration))
}
