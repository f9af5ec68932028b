package unnamed

import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * 處理 requestForgotPasswordOtp 的非同步網路回應。
 * 扮演 HTTP 回應與 Kotlin Coroutine 之間的轉接器 (Adapter)：將伺服器回傳的錯誤 JSON 交由 [ErrorParser] 解析，
 * 並透過 Continuation 將結果（[ApiCallResult.Success] 或 [ApiCallResult.Failure]）回傳給呼叫端，以恢復暫停中的協程。
 */
class OtpRequestCallback(
    private val continuation: CancellableContinuation<ApiCallResult<ForgetPasswordActivationToken>>
) : BarcodeWriterBase(13) {

    /**
     * 網路請求失敗時的回調，將錯誤轉換為 ApiCallResult.Failure
     */
    override fun onFailure(status: Int, response: JSONObject?, s: String?, tr: Throwable?) {
        // 1. 將伺服器傳回的 JSONObject 解析為錯誤物件
        val errorObj = if (response != null) ErrorParser.parseApiErrorJson(response) else null
        // 2. 記錄失敗日誌
        CPLog.a
        // 3. 封裝 ApiCallResult.Failure，包含 Http 狀態碼與解析後的錯誤物件
        val fail = ApiCallResult.Failure<ForgetPasswordActivationToken>(status, errorObj, tr)
        // 4. 恢復協程並回傳結果
        continuation.resumeWith(Result.success(fail))
    }

    /**
     * 網路請求成功時的回調，將資料包裝為 ApiCallResult.Success
     */
    override fun onSuccess(obj: Any?) {
        // 1. 將原始 Object 轉型為 ForgetPasswordActivationToken
        val token = obj as ForgetPasswordActivationToken?
        if (token != null) {
            // 2. 記錄成功日誌
            CPLog.a
            // 3. 封裝 ApiCallResult.Success
            continuation.resumeWith(Result.success(ApiCallResult.Success(token)))
        } else {
            // 4. 成功但沒有資料，回傳 -1 狀態碼的 Failure
            CPLog.a
            // Both callbacks resume with Result.success, so the waiting coroutine never sees an
            // exception. A success with a null body becomes Failure with status -1 and no error
            // object or throwable, which keeps it apart from real HTTP statuses.
            continuation.resumeWith(Result.success(ApiCallResult.Failure(-1, null, null)))
        }
    }
}
