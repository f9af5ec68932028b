/*
 * Runs a multi-step account flow (password login, OTP sign-up, password reset, third-party sign-in
 * and profile completion) as a single-state MVI loop. Every change goes through submitIntent,
 * which asks the state machine to reduce the current AccountUiState and an AccountIntent into a
 * new state plus one-shot effects. The new state is published on uiState and mirrored into
 * SavedStateHandle, and the effects go out on the effects SharedFlow. When a reduce moves
 * loadingState into Loading, handleSideEffect launches the matching network handler. Each handler
 * reports its outcome by submitting another result intent, so network results re-enter the same
 * reduce path. initialize starts the flow by either keeping the restored step or starting at
 * MainLogin, and the nested Factory wires one repository and error mapper into all use cases.
 */
package com.zentevia.asiaplay.accountflow.presentation

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zentevia.asiaplay.accountflow.core.AccountFlowStateMachine
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.CredentialResult
import com.zentevia.asiaplay.accountflow.domain.OtpPurpose
import com.zentevia.asiaplay.accountflow.domain.UseCaseResult
import com.zentevia.asiaplay.accountflow.domain.provider.ThirdPartyCredentialResult
import com.zentevia.asiaplay.accountflow.domain.usecase.CreateMobileAccountUseCase
import com.zentevia.asiaplay.accountflow.domain.usecase.FetchLoginConfigUseCase
import com.zentevia.asiaplay.accountflow.domain.usecase.RequestOtpUseCase
import com.zentevia.asiaplay.accountflow.domain.usecase.ResetPasswordUseCase
import com.zentevia.asiaplay.accountflow.domain.usecase.SubmitCredentialUseCase
import com.zentevia.asiaplay.accountflow.domain.usecase.ThirdPartySignInUseCase
import com.zentevia.asiaplay.accountflow.domain.usecase.UpdateProfileUseCase
import com.zentevia.asiaplay.accountflow.domain.usecase.VerifyOtpUseCase
import com.zentevia.asiaplay.accountflow.model.AccountEffect
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountIntentResult
import com.zentevia.asiaplay.accountflow.model.AccountKind
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.AccountUiState
import com.zentevia.asiaplay.accountflow.model.FormData
import com.zentevia.asiaplay.accountflow.model.LoadingState
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.accountflow.model.ThirdPartySignInResult
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * 帳號流程主 ViewModel。
 *
 * 透過 [AccountIntent] 接收使用者操作 → [AccountFlowStateMachine] 計算新狀態 → 推送 UI 更新 / Effect。
 * 同步工作（純計算）直接在 MVI 內完成；非同步副作用由 [handleSideEffect] 啟動 coroutine 執行。
 */
class AccountFlowViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val stateMachine: AccountFlowStateMachine,
    private val submitCredentialUseCase: SubmitCredentialUseCase,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val createMobileAccountUseCase: CreateMobileAccountUseCase,
    private val socialSignInUseCase: ThirdPartySignInUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val fetchLoginConfigUseCase: FetchLoginConfigUseCase,
) : ViewModel() {

    /**
     * When the handle already holds a saved step, the state is rebuilt from it. Otherwise the flow
     * starts from AccountUiState.empty().
     */
    private val mutableUiState = MutableStateFlow(restoreState() ?: AccountUiState.empty())
    /**
     * Read-only view for the UI; every write goes through updateState, so the saved-state copy
     * always matches what is published here.
     */
    val uiState: StateFlow<AccountUiState> = mutableUiState.asStateFlow()

    /**
     * Replay is 0, so an effect emitted while nothing collects is dropped rather than kept for a
     * later collector; with collectors present, up to 16 effects can queue before emit suspends.
     */
    private val mutableEffects = MutableSharedFlow<AccountEffect>(extraBufferCapacity = 16)
    val effects: SharedFlow<AccountEffect> = mutableEffects.asSharedFlow()

    /**
     * Counts consecutive failed password logins in memory only, so a new ViewModel instance, for
     * example after process death, starts again at 0.
     */
    private val loginFailureCount = AtomicInteger(0)

    /**
     * 啟動流程：有已保存的 step 時沿用（必要時重新載入登入設定），否則從 MainLogin 開始。
     */
    fun initialize() {
        // KEY_STEP is written by every updateState call, so this branch also covers a second
        // initialize call on the same instance: once the fresh path has run, a repeated call keeps
        // the current step instead of resetting to MainLogin.
        if (savedStateHandle.contains(KEY_STEP)) {
            // SavedState 恢復路徑：從 config change / process death 回來，直接使用還原的 step。
            if (mutableUiState.value.currentStep == AccountStep.MainLogin &&
                mutableUiState.value.signInConfig == null
            ) {
                // A restored MainLogin never carries signInConfig because saveState does not store
                // it, so the config has to be fetched again here.
                loadLoginConfig()
            }
            return
        }
        // 全新進入：從 MainLogin 開始，由呼叫端決定是否跳轉到其他 step。
        updateState(AccountUiState(currentStep = AccountStep.MainLogin))
        loadLoginConfig()
    }

    /**
     * 向 backend 拉取第三方登入設定（供應商清單、引導區、合作方資訊）。
     * 結果（成功或失敗）皆交由狀態機處理。
     */
    private fun loadLoginConfig() {
        viewModelScope.launch {
            // Both outcomes are turned into LoginConfigResultReceived intents, so the config
            // reaches the state only through reduce and never by direct assignment.
            when (val result = fetchLoginConfigUseCase.fetchLoginConfig()) {
                is UseCaseResult.Success -> {
                    submitIntent(AccountIntent.LoginConfigResultReceived(AccountIntentResult.Success, result.data))
                }
                is UseCaseResult.Error -> {
                    submitIntent(AccountIntent.LoginConfigResultReceived(AccountIntentResult.Failure(result.error)))
                }
            }
        }
    }

    /**
     * 提交意圖 → 狀態機 reduce → 更新 UI → 依條件啟動副作用。
     */
    fun submitIntent(intent: AccountIntent) {
        // The read, reduce and write happen with no suspension in between; handlers call this from
        // viewModelScope, which runs on the main dispatcher, so calls from the UI and from
        // handlers do not interleave mid-update.
        val currentState = mutableUiState.value
        val result = stateMachine.reduce(currentState, intent)

        // State is published before effects and side effects start, so uiState collectors and the
        // handlers launched below already see the reduced state.
        updateState(result.newState)

        if (result.effects.isNotEmpty()) {
            // Emission happens in a launched coroutine because emit is a suspending call; effects
            // from one reduce result keep their order.
            viewModelScope.launch {
                result.effects.forEach { mutableEffects.emit(it) }
            }
        }

        // Only the transition into Loading starts work. Example: from Idle, SubmitLogin reduces to
        // Loading, so handleSubmitLogin runs. A second SubmitLogin tapped while still Loading goes
        // from Loading to Loading and starts nothing, so no duplicate request is sent.
        if (result.newState.loadingState == LoadingState.Loading &&
            currentState.loadingState != LoadingState.Loading
        ) {
            handleSideEffect(intent, result.newState)
        }
    }

    private fun updateState(newState: AccountUiState) {
        // Assigning an equal value does not re-emit on a StateFlow, but saveState below still runs
        // on every call.
        mutableUiState.value = newState
        saveState(newState)
    }

    /**
     * 將使用者當前選擇的供應商映射至 [AccountKind]，與目前狀態不同時更新。
     */
    private fun selectProviderKind(provider: ThirdPartyProviderType) {
        val state = mutableUiState.value
        // Used as an expression with no else branch, so every ThirdPartyProviderType must be
        // mapped here or the code does not compile; both Google types map to the same kind.
        val inferredKind = when (provider) {
            ThirdPartyProviderType.GOOGLE, ThirdPartyProviderType.GOOGLE_ONE_TAP -> AccountKind.GOOGLE
            ThirdPartyProviderType.FACEBOOK -> AccountKind.FACEBOOK
            ThirdPartyProviderType.APPLE -> AccountKind.APPLE
            ThirdPartyProviderType.MOBILE_ONE_TAP -> AccountKind.MOBILE
            ThirdPartyProviderType.PARTNER_INDIHOME -> AccountKind.PARTNER_INDIHOME
            ThirdPartyProviderType.PARTNER_FIRSTMEDIA -> AccountKind.PARTNER_FIRSTMEDIA
            ThirdPartyProviderType.PARTNER_HOME_PLUS -> AccountKind.PARTNER_HOMEPLUS
        }
        // Skips the write when the kind already matches, so no redundant saveState runs.
        if (state.accountKind != inferredKind) {
            updateState(state.copy(accountKind = inferredKind))
        }
    }

    /**
     * 接收平台第三方登入結果並轉發至狀態機處理。
     */
    fun handleThirdPartyCredentialResult(
        provider: ThirdPartyProviderType,
        credentialResult: ThirdPartyCredentialResult,
    ) {
        // 先同步 accountKind，確保後續後端流程（reduce / 本地 profile 判斷）一致。
        selectProviderKind(provider)
        // Unlike the handlers below, this work is not gated on a Loading transition; it runs on
        // every call, and each credential outcome becomes exactly one
        // ThirdPartySignInResultReceived intent.
        viewModelScope.launch {
            try {
                when (credentialResult) {
                    is ThirdPartyCredentialResult.Success -> {
                        // Only this branch calls the backend; cancellation and platform errors are
                        // forwarded without a network call.
                        val signInResult = socialSignInUseCase.execute(
                            provider = provider,
                            credential = credentialResult.credential,
                        )
                        submitIntent(AccountIntent.ThirdPartySignInResultReceived(signInResult))
                    }
                    is ThirdPartyCredentialResult.Cancelled -> {
                        submitIntent(AccountIntent.ThirdPartySignInResultReceived(ThirdPartySignInResult.Cancelled))
                    }
                    is ThirdPartyCredentialResult.Error -> {
                        submitIntent(AccountIntent.ThirdPartySignInResultReceived(ThirdPartySignInResult.Error(credentialResult.error)))
                    }
                }
            } catch (e: Exception) {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : handleThirdPartyCredentialResult failed for provider: $provider", e)
                }
                // Without this reset, an exception from the use case would leave in place whatever
                // loading state the earlier tap set.
                resetLoadingState()
            }
        }
    }

    /**
     * 依意圖類型執行非同步網路呼叫。
     * 所有分支共用 try-catch，非預期例外時記錄並重設載入狀態，防止 loading state 永久卡住。
     */
    private fun handleSideEffect(intent: AccountIntent, state: AccountUiState) {
        viewModelScope.launch {
            try {
                // SubmitLogin and OneTapPasswordLogin share one handler, as do SubmitPhone and
                // RequestResendOtp, so a resend repeats the same requestOtp call with the purpose
                // picked from the current step.
                when (intent) {
                    is AccountIntent.SubmitLogin, is AccountIntent.OneTapPasswordLogin -> {
                        handleSubmitLogin(state)
                    }
                    is AccountIntent.SubmitOtp -> {
                        handleSubmitOtp(state)
                    }
                    is AccountIntent.SubmitPassword -> {
                        handleSubmitPassword(state)
                    }
                    is AccountIntent.SubmitPhone, is AccountIntent.RequestResendOtp -> {
                        handleSubmitPhone(state)
                    }
                    is AccountIntent.SubmitProfile -> {
                        handleSubmitProfile(state)
                    }
                    is AccountIntent.TapThirdParty -> {
                        // Effect 已由 reduce 發射，平台層負責顯示對應 SignIn UI
                    }
                    // 不應到達此處：submitIntent 僅在 isLoading 時呼叫 handleSideEffect，
                    // 且所有會設定 isLoading 的 intent 都已在上方 handle。
                    // 此 else 作為防禦性 fallback，確保不會永久卡住 loading state。
                    else -> {
                        if (CPLog.enabled) {
                            Log.e(CPLog.TAG, "$TAG : handleSideEffect: unhandled intent $intent, resetting loading state")
                        }
                        resetLoadingState()
                    }
                }
            } catch (e: Exception) {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : handleSideEffect failed for intent: $intent", e)
                }
                resetLoadingState()
            }
        }
    }

    // ══════════════════════════════════════════
    //  Side-effect 實作
    //  各 handler 接收 `state` 參數而非讀取 `mutableUiState.value`，
    //  因為 `submitIntent` 已在 `handleSideEffect` 啟動 coroutine 前
    //  透過 `updateState` 同步更新 `mutableUiState`；傳入 reduce 後的新狀態
    //  可確保每個 handler 使用的是 intent 處理後的最新快照，
    //  免疫 coroutine 排程延遲造成的競態條件。
    // ══════════════════════════════════════════

    /**
     * 使用 submitCredential API 提交登入，結果由後端明確識別：
     *   - LoginSuccess：帳密正確 → 呼叫 LoginResultReceived(Success)。
     *   - RouteToSignup：帳號未註冊 → 呼叫 LoginRouteToSignup + SubmitPhone。
     *   - Error：遞增失敗計數，超過閾值阻擋。
     *
     * @param state 當前的 AccountUiState 快照，由呼叫端從 reduce 回傳的
     *   新狀態直接傳入，而非讀取 [mutableUiState]。
     */
    private suspend fun handleSubmitLogin(state: AccountUiState) {
        // Login sends formData.account, while the sign-up redirect below sends formData.phone; the
        // two are separate fields both in FormData and in saved state.
        val phone = state.formData.account
        val password = state.formData.password

        // The check runs before any network call. Example: after five Error results in a row the
        // counter is 5, so the sixth attempt submits TooManyRequests without calling
        // submitCredential. When AccountFlowStateMachine.isEnabled is false, the count still grows
        // but never blocks.
        if (AccountFlowStateMachine.isEnabled && loginFailureCount.get() >= 5) {
            submitIntent(AccountIntent.LoginResultReceived(AccountIntentResult.Failure(AccountFlowError.TooManyRequests)))
            return
        }

        // The counter is reset on both LoginSuccess and RouteToSignup, so only consecutive Error
        // results add up toward the limit.
        when (val result = submitCredentialUseCase.execute(phone, password)) {
            is CredentialResult.LoginSuccess -> {
                loginFailureCount.set(0)
                submitIntent(AccountIntent.LoginResultReceived(AccountIntentResult.Success))
            }
            is CredentialResult.RouteToSignup -> {
                loginFailureCount.set(0)
                // LoginRouteToSignup is reduced first so that the following SubmitPhone is reduced
                // against the state it produces; SubmitPhone starts handleSubmitPhone only if that
                // reduce moves loadingState from a non-Loading value into Loading.
                submitIntent(AccountIntent.LoginRouteToSignup)
                // 登入失敗 → 註冊跳轉時，以 ViewModel 內最新的手機號碼發送 OTP。
                val latestPhone = mutableUiState.value.formData.phone
                // Reading mutableUiState instead of the state parameter picks up any formData
                // change made by the LoginRouteToSignup reduce just above.
                submitIntent(AccountIntent.SubmitPhone(latestPhone))
            }
            is CredentialResult.Error -> {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : handleSubmitLogin: error=${result.error}")
                }
                loginFailureCount.incrementAndGet()
                submitIntent(AccountIntent.LoginResultReceived(AccountIntentResult.Failure(result.error)))
            }
        }
    }

    /**
     * 決定 OTP 驗證的 purpose：
     *   - [AccountStep.ForgotInputOtp]：忘記密碼流程 → [OtpPurpose.FORGOT_PASSWORD]
     *   - 其他步驟 → [OtpPurpose.SIGNUP]
     */
    private suspend fun handleSubmitOtp(state: AccountUiState) {
        val phone = state.formData.phone
        // Both branches read formData.otp, and only the purpose differs. Example: at
        // ForgotInputOtp the pair is (otp, FORGOT_PASSWORD); at any other step it is (otp,
        // SIGNUP).
        val (token, purpose) = if (state.currentStep == AccountStep.ForgotInputOtp) {
            state.formData.otp to OtpPurpose.FORGOT_PASSWORD
        } else {
            state.formData.otp to OtpPurpose.SIGNUP
        }
        // saveState never writes otp, so after a restore it is empty and this path reports
        // OtpExpired without calling the verify API.
        if (token.isEmpty()) {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "$TAG : handleSubmitOtp: token is null or empty")
            }
            submitIntent(AccountIntent.OtpVerifyResultReceived(AccountIntentResult.Failure(AccountFlowError.OtpExpired)))
            return
        }
        // The purpose follows the same step test as handleSubmitPhone, where ForgotInputOtp also
        // maps to FORGOT_PASSWORD and the other steps used here map to SIGNUP.
        when (val result = verifyOtpUseCase.execute(token, phone, purpose)) {
            is UseCaseResult.Success -> {
                submitIntent(AccountIntent.OtpVerifyResultReceived(AccountIntentResult.Success))
            }
            is UseCaseResult.Error -> {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : handleSubmitOtp: error=${result.error}")
                }
                submitIntent(AccountIntent.OtpVerifyResultReceived(AccountIntentResult.Failure(result.error)))
            }
        }
    }

    /**
     * 設置新密碼流程（忘記密碼的最後一步）。
     *
     * 呼叫者須確保 [AccountUiState.currentStep] 為 [AccountStep.ForgotSetPassword]；
     * 其他 step 若誤觸會重設載入狀態並直接 return。
     */
    private suspend fun handleSubmitPassword(state: AccountUiState) {
        // forgotResetPassword 是忘記密碼流程專屬的終點；只有在正確的 step 才允許呼叫。
        // 其他 step 發送 SubmitPassword 時重設載入狀態，避免 loading 永久卡住。
        if (state.currentStep != AccountStep.ForgotSetPassword) {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "$TAG : handleSubmitPassword: unexpected step ${state.currentStep}, resetting loading state")
            }
            // resetLoadingState reads the live state rather than this parameter, so it keeps the
            // current step and only clears loading.
            resetLoadingState()
            return
        }

        // token 存放於 OTP 欄位（formData.otp）。
        val token = state.formData.otp
        val phone = state.formData.phone
        val password = state.formData.password

        // A ForgotSetPassword state rebuilt by restoreState starts with an empty otp, so unless a
        // later reduce fills it in, submitting ends here without a reset call.
        if (token.isEmpty()) {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "$TAG : handleSubmitPassword: token is empty, session lost after process death")
            }
            submitIntent(AccountIntent.PasswordResultReceived(AccountIntentResult.Failure(AccountFlowError.OtpExpired)))
            return
        }

        // Success and failure both end in PasswordResultReceived, so the state machine, not this
        // handler, decides which step follows.
        when (val result = resetPasswordUseCase.resetPassword(token, phone, password)) {
            is UseCaseResult.Success -> {
                submitIntent(AccountIntent.PasswordResultReceived(AccountIntentResult.Success))
            }
            is UseCaseResult.Error -> {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : forgotPassword handleSubmitPassword: reset error=${result.error}")
                }
                submitIntent(AccountIntent.PasswordResultReceived(AccountIntentResult.Failure(result.error)))
            }
        }
    }

    /**
     * 依當前流程步驟決定 OTP 用途後呼叫 requestOtp API。
     */
    private suspend fun handleSubmitPhone(state: AccountUiState) {
        // The phone comes from the reduced state, not from the SubmitPhone intent's argument, and
        // RequestResendOtp uses the same field, so a resend goes to the number already held in
        // formData.
        val phone = state.formData.phone
        val step = state.currentStep
        // 決定 OTP 用途：
        // - 主登入畫面（手機號碼登入）→ SIGNUP
        // - 忘記密碼輸入手機號碼 → FORGOT_PASSWORD
        // - 重新發送 OTP（已在忘記密碼的 OTP 輸入步驟）→ FORGOT_PASSWORD
        // - 其他步驟 → SIGNUP
        val purpose = when (step) {
            AccountStep.MainLogin -> OtpPurpose.SIGNUP
            AccountStep.ForgotInputPhone, AccountStep.ForgotInputOtp -> OtpPurpose.FORGOT_PASSWORD
            else -> OtpPurpose.SIGNUP
        }
        // On success, result.data is passed along with the result intent so reduce can use it.
        when (val result = requestOtpUseCase.requestOtp(phone, purpose)) {
            is UseCaseResult.Success -> {
                submitIntent(AccountIntent.OtpRequestResultReceived(AccountIntentResult.Success, result.data))
            }
            is UseCaseResult.Error -> {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : handleSubmitPhone: error=${result.error}")
                }
                submitIntent(AccountIntent.OtpRequestResultReceived(AccountIntentResult.Failure(result.error)))
            }
        }
    }

    /**
     * 依帳號類型決定 profile 動作：
     * - 無帳號類型或需更新 profile 的帳號類型：呼叫 updateProfile
     * - 其他：呼叫 createAccount（含 OTP 驗證）
     */
    private suspend fun handleSubmitProfile(state: AccountUiState) {
        // name and email reach updateProfile unchanged, empty strings included; only the
        // createAccount branch below turns empty values into null.
        val nickname = state.formData.name
        val contact = state.formData.email
        val accountKind = state.accountKind

        // 依帳號類型分支，而非依 `isLogin`。
        val shouldUpdateProfile = accountKind == null || accountKind.needsProfileUpdate()

        // The branch depends on accountKind, which selectProviderKind sets and restoreState
        // rebuilds from KEY_ACCOUNT_KIND; a saved name that no longer parses restores as null and
        // so takes the updateProfile branch.
        if (shouldUpdateProfile) {
            when (val result = updateProfileUseCase.execute(nickname, contact)) {
                is UseCaseResult.Success -> submitIntent(AccountIntent.ProfileResultReceived(AccountIntentResult.Success))
                is UseCaseResult.Error -> submitIntent(AccountIntent.ProfileResultReceived(AccountIntentResult.Failure(result.error)))
            }
        } else {
            // The create branch relies on the otp, phone and password collected in earlier steps;
            // otp and password are not saved, so after a restore they are empty.
            val otp = state.formData.otp
            val phone = state.formData.phone
            val password = state.formData.password
            // Example: a name of "" becomes null, while a non-empty email passes through
            // unchanged.
            val name = nickname.ifEmpty { null }
            val email = contact.ifEmpty { null }

            // An empty otp fails as OtpExpired before createAccount is called, the same way
            // handleSubmitOtp and handleSubmitPassword treat an empty token.
            if (otp.isEmpty()) {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : handleSubmitProfile: otp is empty")
                }
                submitIntent(AccountIntent.CreateAccountResultReceived(AccountIntentResult.Failure(AccountFlowError.OtpExpired)))
                return
            }
            when (val result = createMobileAccountUseCase.createAccount(otp, phone, password, name, email)) {
                is UseCaseResult.Success -> submitIntent(AccountIntent.CreateAccountResultReceived(AccountIntentResult.Success))
                is UseCaseResult.Error -> submitIntent(AccountIntent.CreateAccountResultReceived(AccountIntentResult.Failure(result.error)))
            }
        }
    }

    /**
     * 供提前返回路徑使用：僅清除載入狀態、不改變其他 UI 欄位。
     */
    private fun resetLoadingState() {
        // Reads the live value rather than a handler's snapshot, so changes that other intents
        // made after the handler started are kept.
        val current = mutableUiState.value
        updateState(current.copy(loadingState = LoadingState.Idle))
    }

    companion object {
        private const val TAG = "AccountFlowVM"
        /**
         * Whether this key is present is what both restoreState and initialize use to tell a
         * restored flow from a fresh one.
         */
        private const val KEY_STEP = "af_step"
        private const val KEY_IS_LOGIN = "af_is_login"
        private const val KEY_ACCOUNT_KIND = "af_kind"
        private const val KEY_ACCOUNT = "af_account"
        private const val KEY_PHONE = "af_phone"
        private const val KEY_NAME = "af_name"
        private const val KEY_EMAIL = "af_email"
        private const val KEY_ENTRY_CONTEXT = "af_entry"
    }

    // ── SavedState ──

    private fun saveState(state: AccountUiState) {
        // Runs on every updateState; otp, password, loadingState and signInConfig are not written
        // here.
        savedStateHandle[KEY_STEP] = state.currentStep.key
        savedStateHandle[KEY_IS_LOGIN] = state.isLogin
        // A null kind is stored as null, and restoreState reads it back as null.
        savedStateHandle[KEY_ACCOUNT_KIND] = state.accountKind?.name
        savedStateHandle[KEY_ACCOUNT] = state.formData.account
        savedStateHandle[KEY_PHONE] = state.formData.phone
        savedStateHandle[KEY_NAME] = state.formData.name
        savedStateHandle[KEY_EMAIL] = state.formData.email
        savedStateHandle[KEY_ENTRY_CONTEXT] = state.entryContext
    }

    /**
     * Called from the mutableUiState initializer, so it runs once per ViewModel instance, always
     * before initialize.
     */
    private fun restoreState(): AccountUiState? {
        // With no saved step, null makes the constructor fall back to AccountUiState.empty().
        val stepKey = savedStateHandle.get<String>(KEY_STEP) ?: return null
        val kindName = savedStateHandle.get<String>(KEY_ACCOUNT_KIND)
        val accountKind = kindName?.let {
            // valueOf throws for a name outside the enum, so runCatching turns an unknown saved
            // name into a null kind instead of a crash.
            runCatching { AccountKind.valueOf(it) }
                .getOrNull()
        }
        val restoredStep = AccountStep.fromKey(stepKey)
        // The step is passed through AccountStep.resolveNextStep together with the restored kind. otp and
        // password always restart empty because saveState never writes them.
        return AccountUiState(
            currentStep = AccountStep.resolveNextStep(restoredStep, accountKind),
            isLogin = savedStateHandle.get<Boolean>(KEY_IS_LOGIN) ?: false,
            accountKind = accountKind,
            formData = FormData(
                account = savedStateHandle.get<String>(KEY_ACCOUNT) ?: "",
                phone = savedStateHandle.get<String>(KEY_PHONE) ?: "",
                name = savedStateHandle.get<String>(KEY_NAME) ?: "",
                email = savedStateHandle.get<String>(KEY_EMAIL) ?: "",
                otp = "",
                password = "",
            ),
            entryContext = savedStateHandle.get<String>(KEY_ENTRY_CONTEXT),
        )
    }

    // ── Factory ──

    class Factory(
        private val context: Context,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        /**
         * create ignores key and modelClass and always builds an AccountFlowViewModel, cast
         * unchecked to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // One repository and one error mapper are built per create call and shared by all
            // eight use cases; the factory keeps the Context it was given for building the
            // repository.
            val repository = AccountFlowRepositoryImpl(context)
            val errorMapper = AccountFlowErrorMapper()
            return AccountFlowViewModel(
                savedStateHandle = handle,
                stateMachine = AccountFlowStateMachine(),
                submitCredentialUseCase = SubmitCredentialUseCase(repository, errorMapper),
                requestOtpUseCase = RequestOtpUseCase(repository, errorMapper),
                verifyOtpUseCase = VerifyOtpUseCase(repository, errorMapper),
                resetPasswordUseCase = ResetPasswordUseCase(repository, errorMapper),
                createMobileAccountUseCase = CreateMobileAccountUseCase(repository, errorMapper),
                socialSignInUseCase = ThirdPartySignInUseCase(repository, errorMapper),
                updateProfileUseCase = UpdateProfileUseCase(repository, errorMapper),
                fetchLoginConfigUseCase = FetchLoginConfigUseCase(repository, errorMapper),
            ) as T
        }
    }
}
