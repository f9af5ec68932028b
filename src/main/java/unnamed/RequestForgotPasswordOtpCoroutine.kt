package unnamed

import com.zentevia.asiaplay.cloud.apiparam.ObtainForgetPasswordTokenByCellPhoneParams
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 向伺服器請求忘記密碼 OTP (One-Time Password) 驗證碼
 *
 * 功能說明：
 *   1. 封裝 `obtainForgetPasswordTokenByCellPhone` API 呼叫，
 *      透過 [suspendCancellableCoroutine] 轉為可取消的 suspend 函式
 *   2. API 回應結果透過 [ApiCallResult] 密封類別統一回傳，
 *      呼叫端可透過 `when` / `is` 檢查成功或失敗狀態
 *   3. 協程取消時會中止進行中的請求
 *
 * @param phone 使用者的手機號碼
 * @return [ApiCallResult.Success] 包含 [ForgetPasswordActivationToken]；
 *         [ApiCallResult.Failure] 包含 HTTP 狀態碼與解析後的錯誤物件
 *
 * @see ObtainForgetPasswordTokenByCellPhoneParams API 請求參數封裝
 * @see ForgetPasswordActivationToken 伺服器回傳的驗證碼交易 token
 */
suspend fun AccountFlowRepositoryImpl.requestForgotPasswordOtp(phone: String): ApiCallResult<ForgetPasswordActivationToken> {
    // Suspends until OtpRequestCallback resumes it, and network errors arrive as ApiCallResult.Failure
    // rather than being thrown.
    return suspendCancellableCoroutine { cont ->
        // 建構 API 請求參數（將手機號碼包裝為 API 要求的物件）
        val call = apiService.obtainForgetPasswordTokenByCellPhone(
            ObtainForgetPasswordTokenByCellPhoneParams(phone)
        )

        // 當 Coroutine 被取消時，中止尚未完成的請求
        cont.invokeOnCancellation { call.cancel() }

        // The cancellation handler is registered before enqueue, so a later cancellation always
        // reaches this call.
        call.enqueue(OtpRequestCallback(cont))
    }
}
