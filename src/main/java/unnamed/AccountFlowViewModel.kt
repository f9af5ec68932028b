/*
 * Runs a multi-step account dialog (password login, phone signup with a one-time code,
 * forgot-password reset, profile entry and third-party sign-in) as one state machine held in a
 * StateFlow. User actions and backend results go through submitIntent. submitIntent computes a new
 * AccountUiState and a list of one-shot effects, stores the state through updateState, which
 * mirrors chosen fields into SavedStateHandle, and emits the effects on a SharedFlow. When a user
 * action moves loadState into Loading, submitIntent launches a private suspend helper. The helper
 * calls a repository wrapper and sends its outcome back as a ResultReceived intent, so each
 * request is a round trip through the same entry point. The nested factory builds all
 * collaborators around one shared repository and error mapper.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class AccountFlowViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val reducer: AccountFlowReducer,
    private val emailAuthRepository: AccessTokenManager2,
    private val accountCheckRepository: AccountTokenRequester,
    private val passwordResetRepository: ActivationTokenValidator,
    private val phoneAuthRepository: ApiCallUseCase,
    private val registrationRepository: OtpVerificationUseCase,
    private val thirdPartyAuthRepository: NewAccountChecker,
    private val phoneLoginRepository: DramaRequestExecutor,
    private val configRepository: LoginDetailsFetcher
) : ViewModel() {

    /**
     * Built once at construction from whatever updateState last wrote to the handle. If af_step is
     * absent, the whole restore is skipped and a default AccountUiState is used. A route not found
     * in SignInStep.routeMap falls back to MainLogin.
     */
    private val state = MutableStateFlow(
        // 從 SavedStateHandle 還原狀態
        savedStateHandle.get<String>("af_step")?.let { stepRoute ->
            val step = SignInStep.routeMap[stepRoute] ?: SignInStep.MainLogin

            // valueOf throws for a name that matches no constant, and runCatching turns that into
            // null, so an unknown af_kind restores as no kind instead of crashing.
            val accountKind = savedStateHandle.get<String>("af_kind")?.let { kindStr ->
                runCatching { AccountKind.valueOf(kindStr) }.getOrNull()
            }

            // 無法直接還原的步驟改導回可重新開始的步驟
            val safeStep = when (step) {
                // Password and captcha are never written to the handle, so steps that need them
                // restart earlier. A restored SignUpOtp goes to MainLogin, ForgotInputOtp and
                // ForgotSetPassword go to ForgotInputPhone with the saved phone kept, and
                // PasswordUpdated returns to MainLogin. For example, a restore while on
                // ForgotSetPassword shows ForgotInputPhone, where a new code can be requested.
                SignInStep.SignUpOtp -> SignInStep.MainLogin
                SignInStep.ForgotInputOtp -> SignInStep.ForgotInputPhone
                SignInStep.ForgotSetPassword -> SignInStep.ForgotInputPhone
                SignInStep.PasswordUpdated -> SignInStep.MainLogin
                // InputProfile is kept only for a non-mobile kind, whose profile submission in
                // loginWithPhone sends just name and email. For a mobile or missing kind that
                // submission needs the unsaved captcha, so the flow restarts at MainLogin.
                SignInStep.InputProfile ->
                    if (accountKind == null || accountKind.isMobile()) SignInStep.MainLogin else step
                else -> step
            }

            val isLogin = savedStateHandle.get<Boolean>("af_is_login") ?: false

            // loadState is always Idle after restore, so no request counts as in flight and the
            // busy guard in submitIntent does not block input. fieldErrors, globalError,
            // signInConfig and loginProvider are not saved and take their AccountUiState defaults.
            AccountUiState(
                currentStep = safeStep,
                isLogin = isLogin,
                accountKind = accountKind,
                formData = FormData(
                    account = savedStateHandle.get<String>("af_account") ?: "",
                    phone = savedStateHandle.get<String>("af_phone") ?: "",
                    name = savedStateHandle.get<String>("af_name") ?: "",
                    email = savedStateHandle.get<String>("af_email") ?: "",
                    password = "", // 密碼不會被保存，也不還原
                    captcha = ""
                ),
                loadState = LoadState.Idle,
                entryContext = savedStateHandle.get<String>("af_entry"),
            )
        } ?: AccountUiState()
    )

    /**
     * Read-only view for the UI. The only writer of state is updateState.
     */
    val stateFlow = state.asStateFlow()

    /**
     * Carries one-shot effects such as navigation, toasts and close requests. With no replay or
     * buffer, emit waits for each active collector, and effects emitted while nothing collects are
     * dropped, so a collector must be active before intents that produce effects arrive.
     */
    private val mutableEffectFlow = MutableSharedFlow<AccountFlowEffect>()
    val effectFlow = mutableEffectFlow.asSharedFlow()

    // 帳號密碼登入連續失敗的次數
    private val pendingRequestCount = AtomicInteger(0)

    // 更新狀態並同步寫入 SavedStateHandle
    private fun updateState(newState: AccountUiState) {
        // Mirrors only route, isLogin, kind name, account, phone, name, email and entry context.
        // Password, captcha, loadState, errors, signInConfig and loginProvider stay in memory
        // only, which the restore logic relies on. A null kind or entry is written as null and
        // reads back as absent.
        state.value = newState
        savedStateHandle["af_step"] = newState.currentStep.route
        savedStateHandle["af_is_login"] = newState.isLogin
        savedStateHandle["af_kind"] = newState.accountKind?.name
        savedStateHandle["af_account"] = newState.formData.account
        savedStateHandle["af_phone"] = newState.formData.phone
        savedStateHandle["af_name"] = newState.formData.name
        savedStateHandle["af_email"] = newState.formData.email
        savedStateHandle["af_entry"] = newState.entryContext
    }

    // 結束處理中狀態
    fun clearError() {
        // Changes loadState only: errors stay as they are and no effect is emitted. Used to leave
        // Loading when a request is abandoned, as in the catch of handleThirdPartyCredentialResult
        // and the step check in registerWithPhone.
        updateState(state.value.copy(loadState = LoadState.Idle))
    }

    /**
     * 統一的意圖進入點
     */
    fun submitIntent(intent: AccountLoginAction) {
        // All branches below read this one snapshot, so a result intent is judged against the step
        // current when it arrives, not the step when its request was launched.
        val currentState = this.state.value
        val step = currentState.currentStep
        val kind = currentState.accountKind
        val formData = currentState.formData
        val previousLoadState = currentState.loadState

        // While Loading, the listed user-driven intents reduce to the unchanged state with no
        // effects, so a second submit or a back press cannot start anything mid-request. Intents
        // not listed still pass, because they are how a pending request ends: the ResultReceived
        // family, LoginRouteToSignup, PostLoginCompleted and SignInConfigResultReceived.
        val result: AccountFlowReducer.Reduction =
            if (previousLoadState == LoadState.Loading && (
                    intent is AccountLoginAction.ThirdPartySignIn ||
                        intent is AccountLoginAction.MobileOneTapLogin ||
                        intent is AccountLoginAction.SubmitLogin ||
                        intent is AccountLoginAction.ForgotPassword ||
                        intent is AccountLoginAction.SubmitPhone ||
                        intent is AccountLoginAction.SubmitOtp ||
                        intent is AccountLoginAction.SubmitNewPassword ||
                        intent is AccountLoginAction.SubmitProfile ||
                        intent is AccountLoginAction.ResendOtp ||
                        intent is AccountLoginAction.BackPressed ||
                        intent is AccountLoginAction.OpenTerms ||
                        intent is AccountLoginAction.OpenPrivacy ||
                        intent is AccountLoginAction.RelayEvent
                    )
            ) {
                // 處理中時忽略使用者操作
                AccountFlowReducer.Reduction(currentState, emptyList())
            } else when (intent) {
                is AccountLoginAction.ThirdPartySignIn -> {
                    val provider = intent.provider
                    if (step != SignInStep.MainLogin) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // Both Google providers share one kind. The when is exhaustive over
                        // AccountProvider, so adding a provider fails to compile here and in the
                        // matching mapping in handleThirdPartyCredentialResult.
                        val newKind = when (provider) {
                            AccountProvider.FACEBOOK -> AccountKind.FACEBOOK
                            AccountProvider.GOOGLE, AccountProvider.GOOGLE_ONE_TAP -> AccountKind.GOOGLE
                            AccountProvider.APPLE -> AccountKind.APPLE
                            AccountProvider.MOBILE_ONE_TAP -> AccountKind.MOBILE
                            AccountProvider.PARTNER_INDIHOME -> AccountKind.PARTNER_INDIHOME
                            AccountProvider.PARTNER_FIRSTMEDIA -> AccountKind.PARTNER_FIRSTMEDIA
                            AccountProvider.PARTNER_HOME_PLUS -> AccountKind.PARTNER_HOMEPLUS
                        }
                        // Enters Loading, but the request dispatcher at the end of submitIntent
                        // starts nothing for this intent (it falls to else). The sign-in itself
                        // starts from the LaunchThirdPartySignIn effect.
                        AccountFlowReducer.Reduction(
                            currentState.copy(accountKind = newKind, loadState = LoadState.Loading),
                            listOf(AccountFlowEffect.LaunchThirdPartySignIn(provider))
                        )
                    }
                }
                is AccountLoginAction.MobileOneTapLogin -> {
                    if (step != SignInStep.MainLogin) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // Same as SubmitLogin, but always sets loginProvider to MOBILE_ONE_TAP,
                        // which later stops PostLoginCompleted from emitting SaveCredential.
                        // Errors from the last attempt are cleared before the request starts.
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                accountKind = AccountKind.MOBILE,
                                formData = currentState.formData.copy(account = intent.account, password = intent.password),
                                loadState = LoadState.Loading,
                                fieldErrors = emptyMap(),
                                globalError = null,
                                loginProvider = AccountProvider.MOBILE_ONE_TAP
                            ),
                            emptyList()
                        )
                    }
                }
                is AccountLoginAction.SubmitLogin -> {
                    if (step != SignInStep.MainLogin) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // Stores the typed account and password and enters Loading; the dispatcher
                        // then runs loginWithEmail with this new state. loginProvider follows
                        // isOneTap: isOneTap=false leaves it null, so a later successful
                        // PostLoginCompleted emits SaveCredential.
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                accountKind = AccountKind.MOBILE,
                                formData = currentState.formData.copy(account = intent.account, password = intent.password),
                                loadState = LoadState.Loading,
                                fieldErrors = emptyMap(),
                                globalError = null,
                                loginProvider = if (intent.isOneTap) AccountProvider.MOBILE_ONE_TAP else null
                            ),
                            emptyList()
                        )
                    }
                }
                is AccountLoginAction.ForgotPassword -> {
                    if (step != SignInStep.MainLogin && step != SignInStep.MainLogin) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // Moves straight to ForgotInputPhone with no Loading and no request,
                        // keeping intent.phone in the form.
                        val nextStep = SignInStep.ForgotInputPhone
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                currentStep = nextStep,
                                formData = currentState.formData.copy(phone = intent.phone)
                            ),
                            listOf(AccountFlowEffect.NavigateTo(nextStep))
                        )
                    }
                }
                is AccountLoginAction.SubmitPhone -> {
                    // Accepted on MainLogin, where it starts a signup code request, and on
                    // ForgotInputPhone, where it starts a reset code request. checkAccountExists
                    // derives the request type from this step.
                    if (step != SignInStep.MainLogin && step != SignInStep.ForgotInputPhone) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                formData = currentState.formData.copy(phone = intent.phone),
                                loadState = LoadState.Loading,
                                fieldErrors = emptyMap(),
                                globalError = null
                            ),
                            emptyList()
                        )
                    }
                }
                is AccountLoginAction.SubmitOtp -> {
                    if (step != SignInStep.SignUpOtp && step != SignInStep.ForgotInputOtp) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // The entered code goes into captcha, which sendPasswordReset then
                        // verifies. The same captcha is later the token for the new-password or
                        // signup call.
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                formData = currentState.formData.copy(captcha = intent.code),
                                loadState = LoadState.Loading,
                                fieldErrors = emptyMap(),
                                globalError = null
                            ),
                            emptyList()
                        )
                    }
                }
                is AccountLoginAction.SubmitNewPassword -> {
                    if (step != SignInStep.ForgotSetPassword) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // The new password replaces any typed login password in formData.
                        // registerWithPhone sends it together with the verified captcha and the
                        // phone.
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                formData = currentState.formData.copy(password = intent.password),
                                loadState = LoadState.Loading,
                                fieldErrors = emptyMap(),
                                globalError = null
                            ),
                            emptyList()
                        )
                    }
                }
                is AccountLoginAction.SubmitProfile -> {
                    if (step != SignInStep.InputProfile) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // Name and email overwrite any values prefilled from a RequireProfile
                        // result. loginWithPhone picks from accountKind whether they go into a
                        // phone signup or a profile request.
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                formData = currentState.formData.copy(name = intent.name, email = intent.email),
                                loadState = LoadState.Loading,
                                fieldErrors = emptyMap(),
                                globalError = null
                            ),
                            emptyList()
                        )
                    }
                }
                is AccountLoginAction.ResendOtp -> {
                    if (step != SignInStep.SignUpOtp && step != SignInStep.ForgotInputOtp) {
                        AccountFlowReducer.Reduction(currentState, emptyList())
                    } else {
                        // Unlike SubmitPhone, the phone is unchanged, so checkAccountExists
                        // requests again for the stored phone. SignUpOtp gives SIGNUP through its
                        // else branch, and ForgotInputOtp gives FORGOT_PASSWORD.
                        AccountFlowReducer.Reduction(
                            currentState.copy(
                                loadState = LoadState.Loading,
                                fieldErrors = emptyMap(),
                                globalError = null
                            ),
                            emptyList()
                        )
                    }
                }
                is AccountLoginAction.BackPressed -> {
                    val mainLogin = SignInStep.MainLogin
                    // Each step maps to its parent with a NavigateBack effect. On MainLogin the
                    // state is kept and Close(false) is emitted. This when is exhaustive over
                    // SignInStep, so adding a step fails to compile until its back target is
                    // chosen here.
                    when (step) {
                        mainLogin -> AccountFlowReducer.Reduction(currentState, listOf(AccountFlowEffect.Close(false)))
                        SignInStep.SignUpOtp -> AccountFlowReducer.Reduction(
                            currentState.copy(currentStep = mainLogin),
                            listOf(AccountFlowEffect.NavigateBack(mainLogin))
                        )
                        SignInStep.InputProfile -> AccountFlowReducer.Reduction(
                            currentState.copy(currentStep = mainLogin),
                            listOf(AccountFlowEffect.NavigateBack(mainLogin))
                        )
                        // Only this exit clears the stored phone. Going back from ForgotInputOtp
                        // or ForgotSetPassword keeps it, so a code can be requested again for the
                        // same number.
                        SignInStep.ForgotInputPhone -> AccountFlowReducer.Reduction(
                            currentState.copy(
                                currentStep = mainLogin,
                                formData = currentState.formData.copy(phone = "")
                            ),
                            listOf(AccountFlowEffect.NavigateBack(mainLogin))
                        )
                        SignInStep.ForgotInputOtp -> AccountFlowReducer.Reduction(
                            currentState.copy(currentStep = SignInStep.ForgotInputPhone),
                            listOf(AccountFlowEffect.NavigateBack(SignInStep.ForgotInputPhone))
                        )
                        SignInStep.ForgotSetPassword -> AccountFlowReducer.Reduction(
                            currentState.copy(currentStep = SignInStep.ForgotInputPhone),
                            listOf(AccountFlowEffect.NavigateBack(SignInStep.ForgotInputPhone))
                        )
                        SignInStep.PasswordUpdated -> AccountFlowReducer.Reduction(
                            currentState.copy(currentStep = mainLogin),
                            listOf(AccountFlowEffect.NavigateBack(mainLogin))
                        )
                        // Back does nothing once the flow is completed.
                        SignInStep.Completed -> AccountFlowReducer.Reduction(currentState, emptyList())
                    }
                }
                is AccountLoginAction.OpenTerms ->
                    AccountFlowReducer.Reduction(currentState, listOf(AccountFlowEffect.OpenDocument(PolicyType.TERMS)))
                is AccountLoginAction.OpenPrivacy ->
                    AccountFlowReducer.Reduction(currentState, listOf(AccountFlowEffect.OpenDocument(PolicyType.PRIVACY)))
                is AccountLoginAction.LoginRouteToSignup -> {
                    // Sent by loginWithEmail when the account is not registered. It returns to
                    // MainLogin in signup mode, copies the typed account into phone and sets Idle
                    // so the busy guard lets the following SubmitPhone through. Trace: login with
                    // account A → RouteToSignup → phone=A, Idle → SubmitPhone(A) on MainLogin
                    // enters Loading → checkAccountExists requests a SIGNUP code for A.
                    AccountFlowReducer.Reduction(
                        currentState.copy(
                            currentStep = SignInStep.MainLogin,
                            isLogin = false,
                            formData = formData.copy(phone = formData.account),
                            loadState = LoadState.Idle,
                            loginProvider = null
                        ),
                        emptyList()
                    )
                }
                is AccountLoginAction.LoginResultReceived -> {
                    // On success, isLogin is set and the state stays Loading until a
                    // PostLoginCompleted intent resets it. Failures go to reducer.handleError,
                    // whose state and effects are used as returned.
                    when (val outcome = intent.result) {
                        is RequestOutcome.Success -> AccountFlowReducer.Reduction(
                            currentState.copy(isLogin = true, loadState = LoadState.Loading),
                            listOf(AccountFlowEffect.LoginSucceeded(false))
                        )
                        is RequestOutcome.Failure -> reducer.handleError(currentState, outcome.error)
                    }
                }
                is AccountLoginAction.OtpRequestResultReceived -> {
                    val code = intent.code
                    when (val outcome = intent.result) {
                        is RequestOutcome.Success -> {
                            // 回傳的驗證碼寫入表單
                            val updatedFormData =
                                if (!code.isNullOrEmpty()) currentState.formData.copy(captcha = code) else formData
                            // A returned non-empty code is written into captcha; a null code
                            // leaves the form as it was. From MainLogin the flow enters SignUpOtp,
                            // from ForgotInputPhone it enters ForgotInputOtp, and both navigate
                            // and end Loading.
                            if (step == SignInStep.MainLogin) {
                                val nextStep = SignInStep.SignUpOtp
                                AccountFlowReducer.Reduction(
                                    currentState.copy(currentStep = nextStep, formData = updatedFormData, loadState = LoadState.Idle),
                                    listOf(AccountFlowEffect.NavigateTo(nextStep))
                                )
                            } else if (step == SignInStep.ForgotInputPhone) {
                                val nextStep = SignInStep.ForgotInputOtp
                                AccountFlowReducer.Reduction(
                                    currentState.copy(currentStep = nextStep, formData = updatedFormData, loadState = LoadState.Idle),
                                    listOf(AccountFlowEffect.NavigateTo(nextStep))
                                )
                            } else if (step != SignInStep.SignUpOtp && step != SignInStep.ForgotInputOtp) {
                                // On any step other than the two OTP steps, a late result only
                                // ends Loading.
                                AccountFlowReducer.Reduction(currentState.copy(loadState = LoadState.Idle), emptyList())
                            } else {
                                // 重新發送驗證碼
                                val toast = AccountFlowEffect.ShowToast(ToastType.OK)
                                // On an OTP step this is a resend. PrefillOtp, emitted only when a
                                // code came back, comes before the OK toast. For example, a null
                                // code on ForgotInputOtp gives only ShowToast(OK) and keeps the
                                // existing captcha.
                                val effects = ArrayList<AccountFlowEffect>()
                                if (!code.isNullOrEmpty()) {
                                    effects.add(AccountFlowEffect.PrefillOtp(code))
                                }
                                effects.add(toast)
                                AccountFlowReducer.Reduction(
                                    currentState.copy(formData = updatedFormData, loadState = LoadState.Idle),
                                    effects
                                )
                            }
                        }
                        is RequestOutcome.Failure -> reducer.handleError(currentState, outcome.error)
                    }
                }
                is AccountLoginAction.OtpVerifyResultReceived -> {
                    when (val outcome = intent.result) {
                        is RequestOutcome.Success -> {
                            if (step == SignInStep.SignUpOtp) {
                                // A signup code for a third-party kind can skip the profile step
                                // only if signInConfig has an option whose grantType equals the
                                // kind's grant type and that does not require a profile. If
                                // signInConfig was never loaded, option is null and InputProfile
                                // follows. For MOBILE, isThirdParty is false, so InputProfile
                                // always follows.
                                val isThirdParty = kind != null && !kind.isMobile()
                                val option = currentState.signInConfig?.loginOptions?.firstOrNull {
                                    it.grantType == kind?.toGrantType()
                                }
                                if (isThirdParty && option != null && !option.requiresProfile) {
                                    // 第三方帳號不需填寫個人資料，直接完成登入
                                    AccountFlowReducer.Reduction(
                                        currentState.copy(loadState = LoadState.Loading),
                                        listOf(AccountFlowEffect.LoginSucceeded(true))
                                    )
                                } else {
                                    val nextStep = SignInStep.InputProfile
                                    AccountFlowReducer.Reduction(
                                        currentState.copy(currentStep = nextStep, loadState = LoadState.Idle),
                                        listOf(AccountFlowEffect.NavigateTo(nextStep))
                                    )
                                }
                            } else if (step == SignInStep.ForgotInputOtp) {
                                // In the forgot flow a verified code leads to the new-password
                                // step, and the captcha stays in formData as the token for
                                // registerWithPhone.
                                val nextStep = SignInStep.ForgotSetPassword
                                AccountFlowReducer.Reduction(
                                    currentState.copy(currentStep = nextStep, loadState = LoadState.Idle),
                                    listOf(AccountFlowEffect.NavigateTo(nextStep))
                                )
                            } else {
                                AccountFlowReducer.Reduction(currentState.copy(loadState = LoadState.Idle), emptyList())
                            }
                        }
                        is RequestOutcome.Failure -> reducer.handleError(currentState, outcome.error)
                    }
                }
                is AccountLoginAction.PasswordResetResultReceived -> {
                    when (val outcome = intent.result) {
                        is RequestOutcome.Success -> {
                            if (step == SignInStep.ForgotSetPassword) {
                                // Only ForgotSetPassword advances to PasswordUpdated; on other
                                // steps the result just ends Loading.
                                val nextStep = SignInStep.PasswordUpdated
                                AccountFlowReducer.Reduction(
                                    currentState.copy(currentStep = nextStep, loadState = LoadState.Idle),
                                    listOf(AccountFlowEffect.NavigateTo(nextStep))
                                )
                            } else {
                                AccountFlowReducer.Reduction(currentState.copy(loadState = LoadState.Idle), emptyList())
                            }
                        }
                        is RequestOutcome.Failure -> reducer.handleError(currentState, outcome.error)
                    }
                }
                is AccountLoginAction.SignUpResultReceived -> {
                    when (val outcome = intent.result) {
                        is RequestOutcome.Success -> AccountFlowReducer.Reduction(
                            currentState.copy(loadState = LoadState.Loading),
                            listOf(AccountFlowEffect.LoginSucceeded(true))
                        )
                        is RequestOutcome.Failure -> reducer.handleError(currentState, outcome.error)
                    }
                }
                is AccountLoginAction.RequireProfileResultReceived -> {
                    when (val outcome = intent.result) {
                        is RequestOutcome.Success -> {
                            // Only a non-mobile kind treats the profile request as a finished
                            // login. For a mobile or missing kind the result only ends Loading.
                            if (kind != null && !kind.isMobile()) {
                                AccountFlowReducer.Reduction(
                                    currentState.copy(loadState = LoadState.Loading),
                                    listOf(AccountFlowEffect.LoginSucceeded(true))
                                )
                            } else {
                                AccountFlowReducer.Reduction(currentState.copy(loadState = LoadState.Idle), emptyList())
                            }
                        }
                        is RequestOutcome.Failure -> reducer.handleError(currentState, outcome.error)
                    }
                }
                is AccountLoginAction.ThirdPartySignInResultReceived -> {
                    // Receives the resolveNewAccount result or a cancelled or failed provider
                    // sign-in from handleThirdPartyCredentialResult. Unlike the RequestOutcome
                    // results, a failure here is shown directly with ShowError and does not pass
                    // through reducer.handleError.
                    when (val flowResult = intent.result) {
                        is AccountFlowResult.Success -> AccountFlowReducer.Reduction(
                            currentState.copy(loadState = LoadState.Loading),
                            listOf(AccountFlowEffect.LoginSucceeded(false))
                        )
                        is AccountFlowResult.RequireProfile -> {
                            // A missing name or email becomes an empty field, which loginWithPhone
                            // sends as it is for a non-mobile kind.
                            val nextStep = SignInStep.InputProfile
                            AccountFlowReducer.Reduction(
                                currentState.copy(
                                    currentStep = nextStep,
                                    formData = currentState.formData.copy(
                                        name = flowResult.name ?: "",
                                        email = flowResult.email ?: ""
                                    ),
                                    loadState = LoadState.Idle
                                ),
                                listOf(AccountFlowEffect.NavigateTo(nextStep))
                            )
                        }
                        is AccountFlowResult.Cancelled ->
                            AccountFlowReducer.Reduction(currentState.copy(loadState = LoadState.Idle), emptyList())
                        is AccountFlowResult.Failure -> AccountFlowReducer.Reduction(
                            currentState.copy(loadState = LoadState.Idle),
                            listOf(AccountFlowEffect.ShowError(flowResult.error))
                        )
                    }
                }
                is AccountLoginAction.PostLoginCompleted -> {
                    // Ends the Loading left by the LoginSucceeded paths. Effects keep their order.
                    // SaveCredential is added first, only for a MOBILE kind whose provider is not
                    // MOBILE_ONE_TAP, then ShowOnboarding for a new user or Close(true) otherwise.
                    // For example, a password login by an existing user emits SaveCredential then
                    // Close(true).
                    val idleState = currentState.copy(loadState = LoadState.Idle)
                    if (intent.isSuccess) {
                        val effects = ArrayList<AccountFlowEffect>()
                        if (kind == AccountKind.MOBILE && currentState.loginProvider != AccountProvider.MOBILE_ONE_TAP) {
                            effects.add(AccountFlowEffect.SaveCredential)
                        }
                        if (intent.isNewUser) {
                            effects.add(AccountFlowEffect.ShowOnboarding)
                        } else {
                            effects.add(AccountFlowEffect.Close(true))
                        }
                        AccountFlowReducer.Reduction(idleState, effects)
                    } else {
                        // A failed post-login step ends Loading and shows a fixed custom message.
                        AccountFlowReducer.Reduction(
                            idleState,
                            listOf(AccountFlowEffect.ShowError(AccountError.Custom("\u767b\u5165\u5f8c\u8655\u7406\u5931\u6557")))
                        )
                    }
                }
                is AccountLoginAction.RelayEvent ->
                    AccountFlowReducer.Reduction(currentState, listOf(AccountFlowEffect.RelayEvent(intent.event)))
                is AccountLoginAction.SignInConfigResultReceived -> {
                    // Not blocked by the busy guard, so config can arrive during a request.
                    // Success stores intent.config, whose loginOptions the signup OTP branch
                    // reads. Failure records globalError and shows it.
                    when (val outcome = intent.result) {
                        is RequestOutcome.Success -> AccountFlowReducer.Reduction(
                            currentState.copy(signInConfig = intent.config),
                            emptyList()
                        )
                        is RequestOutcome.Failure -> {
                            val error = outcome.error
                            AccountFlowReducer.Reduction(
                                currentState.copy(globalError = error),
                                listOf(AccountFlowEffect.ShowError(error))
                            )
                        }
                    }
                }
            }

        // The state is stored before any effect is emitted or request started, so effect handlers
        // reading stateFlow and the request helpers both see the new state.
        val newState = result.state
        updateState(newState)

        if (result.effects.isNotEmpty()) {
            // Effects are emitted in list order from one coroutine, since each emit can suspend
            // until collectors have received it.
            viewModelScope.launch {
                result.effects.forEach { effect ->
                    mutableEffectFlow.emit(effect)
                }
            }
        }

        // 剛進入處理中狀態時送出對應的請求
        if (newState.loadState == LoadState.Loading && previousLoadState != LoadState.Loading) {
            // A request starts only on the edge from non-Loading to Loading. Results that keep
            // Loading, such as a successful LoginResultReceived, start nothing, and neither do
            // intents ignored by the guard. The helper gets newState, not a later state.value, and
            // its outcome comes back through submitIntent.
            viewModelScope.launch {
                when (intent) {
                    is AccountLoginAction.SubmitLogin, is AccountLoginAction.MobileOneTapLogin -> loginWithEmail(newState)
                    is AccountLoginAction.SubmitPhone, is AccountLoginAction.ResendOtp -> checkAccountExists(newState)
                    is AccountLoginAction.SubmitOtp -> sendPasswordReset(newState)
                    is AccountLoginAction.SubmitNewPassword -> registerWithPhone(newState)
                    is AccountLoginAction.SubmitProfile -> loginWithPhone(newState)
                    else -> Unit
                }
            }
        }
    }

    private suspend fun checkAccountExists(currentState: AccountUiState) {
        val phone = currentState.formData.phone

        // The request type follows the step: MainLogin, or a resend from SignUpOtp, gives SIGNUP;
        // the forgot steps give FORGOT_PASSWORD.
        val type = when (currentState.currentStep) {
            SignInStep.MainLogin -> AccountFlowType.SIGNUP
            SignInStep.ForgotInputPhone, SignInStep.ForgotInputOtp -> AccountFlowType.FORGOT_PASSWORD
            else -> AccountFlowType.SIGNUP
        }

        // res.data is passed on as the code to prefill. Both outcomes come back as
        // OtpRequestResultReceived, and failures go on to reducer.handleError.
        when (val res = accountCheckRepository.requestActivationToken(phone, type)) {
            is Result.Success -> {
                submitIntent(
                    AccountLoginAction.OtpRequestResultReceived(RequestOutcome.Success, res.data)
                )
            }
            is Result.Error -> {
                submitIntent(
                    AccountLoginAction.OtpRequestResultReceived(RequestOutcome.Failure(res.error), null)
                )
            }
        }
    }

    /**
     * 處理第三方登入取得的憑證結果
     */
    fun handleThirdPartyCredentialResult(provider: AccountProvider, credentialResult: LoginState) {
        // Checks neither loadState nor the step, so it runs whenever a provider result is handed
        // in.
        val currentState = state.value

        val kind = when (provider) {
            AccountProvider.GOOGLE, AccountProvider.GOOGLE_ONE_TAP -> AccountKind.GOOGLE
            AccountProvider.FACEBOOK -> AccountKind.FACEBOOK
            AccountProvider.APPLE -> AccountKind.APPLE
            AccountProvider.MOBILE_ONE_TAP -> AccountKind.MOBILE
            AccountProvider.PARTNER_INDIHOME -> AccountKind.PARTNER_INDIHOME
            AccountProvider.PARTNER_FIRSTMEDIA -> AccountKind.PARTNER_FIRSTMEDIA
            AccountProvider.PARTNER_HOME_PLUS -> AccountKind.PARTNER_HOMEPLUS
        }

        // The kind is set first, outside the coroutine, so loginWithPhone and the signup OTP check
        // then treat the account as the provider's kind. The write is skipped when the kind
        // already matches.
        if (currentState.accountKind != kind) {
            updateState(currentState.copy(accountKind = kind))
        }

        viewModelScope.launch {
            // An exception from resolveNewAccount or from the reduction it triggers only ends
            // Loading through clearError; no error effect is emitted.
            try {
                when (credentialResult) {
                    is LoginState.Success -> {
                        val flowResult = thirdPartyAuthRepository.resolveNewAccount(
                            provider,
                            credentialResult.accessToken
                        )
                        submitIntent(AccountLoginAction.ThirdPartySignInResultReceived(flowResult))
                    }
                    is LoginState.Cancelled -> {
                        submitIntent(AccountLoginAction.ThirdPartySignInResultReceived(AccountFlowResult.Cancelled))
                    }
                    is LoginState.Error -> {
                        submitIntent(AccountLoginAction.ThirdPartySignInResultReceived(AccountFlowResult.Failure(credentialResult.error)))
                    }
                }
            } catch (e: Exception) {
                clearError()
            }
        }
    }

    private suspend fun loginWithPhone(currentState: AccountUiState) {
        val name = currentState.formData.name
        val email = currentState.formData.email
        val kind = currentState.accountKind

        // Mobile or missing kind: a phone signup with the verified captcha as token, plus phone
        // and password. Name and email go as null when empty. An empty captcha fails locally with
        // AccountError.Unknown and makes no call.
        if (kind == null || kind.isMobile()) {
            val token = currentState.formData.captcha
            val phone = currentState.formData.phone
            val password = currentState.formData.password

            val safeName = name.takeIf { it.isNotEmpty() }
            val safeEmail = email.takeIf { it.isNotEmpty() }

            if (token.isEmpty()) {
                submitIntent(AccountLoginAction.SignUpResultReceived(RequestOutcome.Failure(AccountError.Unknown)))
                return
            }

            when (val result = registrationRepository.verifyOtp(token, phone, password, safeName, safeEmail)) {
                is Result.Success -> submitIntent(AccountLoginAction.SignUpResultReceived(RequestOutcome.Success))
                is Result.Error -> submitIntent(AccountLoginAction.SignUpResultReceived(RequestOutcome.Failure(result.error)))
            }
        } else {
            // Third-party kind: only name and email are sent, and the outcome comes back as
            // RequireProfileResultReceived.
            when (val result = phoneLoginRepository.executeRequest(name, email)) {
                is Result.Success -> submitIntent(AccountLoginAction.RequireProfileResultReceived(RequestOutcome.Success))
                is Result.Error -> submitIntent(AccountLoginAction.RequireProfileResultReceived(RequestOutcome.Failure(result.error)))
            }
        }
    }

    /**
     * 以帳號密碼登入
     */
    private suspend fun loginWithEmail(currentState: AccountUiState) {
        // The account field is sent as the email argument. The failure counter resets on success
        // or signup routing and grows by one per error.
        val email = currentState.formData.account
        val password = currentState.formData.password

        when (val result = emailAuthRepository.login(email, password)) {
            is EmailLoginResult.Success -> {
                pendingRequestCount.set(0)
                submitIntent(AccountLoginAction.LoginResultReceived(RequestOutcome.Success))
            }
            is EmailLoginResult.RouteToSignup -> {
                pendingRequestCount.set(0)
                // 帳號尚未註冊：回到主登入頁並以該帳號發送驗證碼
                submitIntent(AccountLoginAction.LoginRouteToSignup)
                // LoginRouteToSignup has already copied the account into phone and set Idle, so
                // state.value holds the account as phone, and SubmitPhone passes the busy guard to
                // start a SIGNUP code request.
                submitIntent(AccountLoginAction.SubmitPhone(state.value.formData.phone))
            }
            is EmailLoginResult.Error -> {
                pendingRequestCount.incrementAndGet()
                submitIntent(AccountLoginAction.LoginResultReceived(RequestOutcome.Failure(result.error)))
            }
        }
    }

    /**
     * 驗證使用者輸入的驗證碼
     */
    private suspend fun sendPasswordReset(currentState: AccountUiState) {
        val phone = currentState.formData.phone
        val code = currentState.formData.captcha

        // Both branches use the captcha as token; only the flow type differs, FORGOT_PASSWORD on
        // ForgotInputOtp and SIGNUP otherwise.
        val (token, flowType) = if (currentState.currentStep == SignInStep.ForgotInputOtp) {
            code to AccountFlowType.FORGOT_PASSWORD
        } else {
            code to AccountFlowType.SIGNUP
        }

        // An empty code fails without a network call and is reported like any other verification
        // failure.
        if (token.isNullOrEmpty()) {
            submitIntent(AccountLoginAction.OtpVerifyResultReceived(RequestOutcome.Failure(AccountError.Unknown)))
            return
        }

        when (val res = passwordResetRepository.checkActivationToken(token, phone, flowType)) {
            is Result.Success -> {
                submitIntent(AccountLoginAction.OtpVerifyResultReceived(RequestOutcome.Success))
            }
            is Result.Error -> {
                submitIntent(AccountLoginAction.OtpVerifyResultReceived(RequestOutcome.Failure(res.error)))
            }
        }
    }

    private suspend fun registerWithPhone(currentState: AccountUiState) {
        // Reached from SubmitNewPassword. On ForgotSetPassword it sends the verified captcha,
        // phone and new password; on any other step it just ends Loading.
        if (currentState.currentStep != SignInStep.ForgotSetPassword) {
            clearError()
            return
        }

        val token = currentState.formData.captcha
        val phone = currentState.formData.phone
        val password = currentState.formData.password

        // Without a stored captcha it fails locally with AccountError.Unknown and sends nothing.
        if (token.isEmpty()) {
            submitIntent(AccountLoginAction.PasswordResetResultReceived(RequestOutcome.Failure(AccountError.Unknown)))
            return
        }

        when (val res = phoneAuthRepository.execute(token, phone, password)) {
            is Result.Success -> submitIntent(AccountLoginAction.PasswordResetResultReceived(RequestOutcome.Success))
            is Result.Error -> submitIntent(AccountLoginAction.PasswordResetResultReceived(RequestOutcome.Failure(res.error)))
        }
    }

    /**
     * Builds the view model with a SavedStateHandle scoped to the given dialog's saved state.
     * Entries in defaultArgs seed that handle, so any af_* keys there are read by the restore
     * logic at construction.
     */
    class AccountFlowViewModelFactory(
        private val appContext: Context,
        owner: AccountFlowDialog,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // Each create call makes one repository and one error mapper, shared by all eight
            // wrappers, plus a fresh reducer.
            val repository = AccountFlowRepositoryImpl(appContext)
            val errorMapper = ErrorMapper()

            // The cast is unchecked: an AccountFlowViewModel is returned whatever modelClass was
            // requested.
            @Suppress("UNCHECKED_CAST")
            return AccountFlowViewModel(
                savedStateHandle = handle,
                reducer = AccountFlowReducer(),
                emailAuthRepository = AccessTokenManager2(repository, errorMapper),
                accountCheckRepository = AccountTokenRequester(repository, errorMapper),
                passwordResetRepository = ActivationTokenValidator(repository, errorMapper),
                phoneAuthRepository = ApiCallUseCase(repository, errorMapper),
                registrationRepository = OtpVerificationUseCase(repository, errorMapper),
                thirdPartyAuthRepository = NewAccountChecker(repository, errorMapper),
                phoneLoginRepository = DramaRequestExecutor(repository, errorMapper),
                configRepository = LoginDetailsFetcher(repository, errorMapper)
            ) as T
        }
    }
}
