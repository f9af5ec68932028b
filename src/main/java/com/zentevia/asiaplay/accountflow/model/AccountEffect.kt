package com.zentevia.asiaplay.accountflow.model

/**
 * 副作用密封類別。
 */
sealed class AccountEffect {
    /** 導航至指定步驟 */
    data class NavigateTo(val step: AccountStep) : AccountEffect()
    /** 返回指定步驟 */
    data class NavigateBack(val step: AccountStep) : AccountEffect()
    /** 關閉 dialog（帶成功 / 取消標記） */
    data class CloseDialog(val success: Boolean) : AccountEffect()
    /** 執行登入後流程 */
    data class RunPostLoginPipeline(val isSignUp: Boolean = false) : AccountEffect()
    /** 顯示訊息提示 */
    data class ShowMessageToast(val messageResId: Int, val iconType: SnackbarIconType) : AccountEffect()
    /** 以 toast 顯示錯誤提示 */
    data class ShowErrorToast(val error: AccountFlowError) : AccountEffect()
    /** 以 dialog 顯示錯誤提示 */
    data class ShowErrorDialog(val error: AccountFlowError) : AccountEffect()
    /** 開啟網頁文件 */
    data class OpenWebDocument(val type: WebDocumentType) : AccountEffect()
    /** 註冊完成 */
    data object ShowSignUpComplete : AccountEffect()
    /** UAT OTP 自動帶入 */
    data class PrefillUatOtp(val otpCode: String) : AccountEffect()
    /** 顯示「全部登入方式」bottom sheet */
    data class ShowAllLoginOptionsSheet(val loginOptions: List<AccountLoginOption>) : AccountEffect()
    /** 觸發第三方登入 */
    data class LaunchThirdPartySignIn(val provider: ThirdPartyProviderType) : AccountEffect()
}
