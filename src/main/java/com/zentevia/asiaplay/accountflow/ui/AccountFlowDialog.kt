package com.zentevia.asiaplay.accountflow.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.accountflow.domain.PostLoginPipeline
import com.zentevia.asiaplay.accountflow.domain.PostLoginResult
import com.zentevia.asiaplay.accountflow.domain.provider.AppleSignInProvider
import com.zentevia.asiaplay.accountflow.domain.provider.FacebookSignInProvider
import com.zentevia.asiaplay.accountflow.domain.provider.GoogleSignInProvider
import com.zentevia.asiaplay.accountflow.domain.provider.PartnerConfig
import com.zentevia.asiaplay.accountflow.domain.provider.PartnerWebSignInProvider
import com.zentevia.asiaplay.accountflow.domain.provider.ThirdPartyCredentialResult
import com.zentevia.asiaplay.accountflow.domain.provider.ThirdPartySignInProvider
import com.zentevia.asiaplay.accountflow.model.AccountEffect
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountKind
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.AccountUiState
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.accountflow.model.LoadingState
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.accountflow.model.WebDocumentType
import com.zentevia.asiaplay.accountflow.presentation.AccountFlowViewModel
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowHost
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowPage
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowTrackingHelper
import com.zentevia.asiaplay.accountflow.ui.page.ForgotInputPhonePage
import com.zentevia.asiaplay.accountflow.ui.page.ForgotOtpPage
import com.zentevia.asiaplay.accountflow.ui.page.ForgotResetPasswordPage
import com.zentevia.asiaplay.accountflow.ui.page.InputProfilePage
import com.zentevia.asiaplay.accountflow.ui.page.MainLoginPage
import com.zentevia.asiaplay.accountflow.ui.page.PasswordUpdatedPage
import com.zentevia.asiaplay.accountflow.ui.page.SignUpOtpPage
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.DialogRegisterNewBinding
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.event.CloseRegisterDialogEvent
import com.zentevia.asiaplay.event.DeviceIdUpdatedEvent
import com.zentevia.asiaplay.event.LegacyGoogleSignInEvent
import com.zentevia.asiaplay.event.OneTapSignInEvent
import com.zentevia.asiaplay.event.RegisterUnLockEvent
import com.zentevia.asiaplay.register.OnDismissLoginResultListener
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper
import com.google.android.gms.common.api.ApiException
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever
import com.zentevia.asiaplay.utils.ScreenUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * Sign-in, sign-up and password-reset dialog. Each step is a page in one ViewFlipper, with its
 * page object cached in stepHandlers. stepStack holds the back history with the shown step on
 * top, and the view model's uiState and effects drive navigation.
 */
class AccountFlowDialog : SpringDialogFragment2() {

    lateinit var accountFlowViewModel: AccountFlowViewModel
    var viewBinding: DialogRegisterNewBinding? = null
    var progressDialog: AccountDialogHolder? = null
    lateinit var args: AccountFlowDialogArgs
    var smsRetriever: SMSActivationCodeRetriever? = null
    /**
     * Maps each step to its ViewFlipper child index; filled by addStepView. A step with no entry
     * has no page.
     */
    val stepIndices = LinkedHashMap<AccountStep, Int>()
    /**
     * Back history; the displayed step is on top.
     */
    val stepStack = Stack<AccountFlowPage>()
    /**
     * Pages are created once per step and cleared in onDestroyView.
     */
    val stepHandlers = LinkedHashMap<AccountStep, AccountFlowPage>()
    /**
     * Registered as field initializers because registerForActivityResult must run before the
     * fragment is created. The SMS consent screen hands its message to the retriever; the partner
     * pages are opened through their providers.
     */
    val phoneSmsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            smsRetriever?.handleIntent(data)
        }
    }
    val indihomeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        partnerProviders[ThirdPartyProviderType.PARTNER_INDIHOME]?.onActivityResult(result.resultCode, result.data)
    }
    val firstMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        partnerProviders[ThirdPartyProviderType.PARTNER_FIRSTMEDIA]?.onActivityResult(result.resultCode, result.data)
    }
    val partnerProviders = LinkedHashMap<ThirdPartyProviderType, PartnerWebSignInProvider>()

    /**
     * What the pages see of the dialog. activity may be null once the dialog is detached.
     */
    val host = object : AccountFlowHost {
        override val fragment: Fragment
            get() = this@AccountFlowDialog
        override val activity: FragmentActivity?
            get() = this@AccountFlowDialog.activity
        override val smsRetriever: SMSActivationCodeRetriever?
            get() = getOrCreateSmsRetriever()
        override val region: String?
            get() = RegionSku.getTerritoryCode()

        /**
         * True when the page is the one shown, so an SMS code reaches only the page on screen.
         */
        override fun navigateToPage(target: AccountFlowPage): Boolean = isStepShowing(target)
        override fun showKeyboard(editText: EditText?) = this@AccountFlowDialog.showKeyboard(editText)
        override fun hideKeyboard(editText: EditText?) = this@AccountFlowDialog.hideKeyboard(editText)
        override fun finishFlow() = dismissAllowingStateLoss()
        override fun onFlowCompleted() {
            isCancelled = false
        }
    }
    var isCancelled = true

    /** Told, when the dialog closes, whether the member signed in (PromotionCampaignManager). */
    var loginResultListener: OnDismissLoginResultListener? = null

    fun setOnLoginResultListener(listener: OnDismissLoginResultListener?) {
        loginResultListener = listener
    }

    /**
     * Lets the loading dialog refer back to this fragment without keeping it alive.
     */
    class WeakDialogRef(dialog: AccountFlowDialog) {
        val dialog: WeakReference<AccountFlowDialog> = WeakReference<AccountFlowDialog>(dialog)
    }

    companion object {
        /**
         * Shows the dialog immediately and also returns it. backgroundConfig is stored only when
         * non-null, and onCreate then reads null.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            activity: FragmentActivity,
            backgroundConfig: BackgroundConfig?,
            referralSource: String?,
            loginFinishedIntent: Intent?,
            displayExplainText: String? = null
        ): AccountFlowDialog {
            val dialog = AccountFlowDialog()
            val bundle = Bundle()
            if (backgroundConfig != null) {
                bundle.putParcelable("backgroundConfig", backgroundConfig)
            }
            bundle.putString("displayExplainText", displayExplainText)
            bundle.putString("referralSource", referralSource)
            bundle.putParcelable("extra_pending_intent", loginFinishedIntent)
            bundle.putBoolean("deviceKickOut", false)
            dialog.arguments = bundle
            dialog.showSafely(activity)
            return dialog
        }
    }

    override fun animationType(): SpringDialogFragment2.AnimationType {
        return SpringDialogFragment2.AnimationType.TRANSITION
    }

    override fun onCloseRequested() {
        handleBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!ScreenUtils.isTabletDevice(activity)) {
            ScreenUtils.lockPortrait(activity)
        }
        val argumentsBundle = arguments ?: Bundle()
        // API 34 has the typed getParcelable. Older releases use the untyped call with a safe
        // cast, so a value of the wrong type becomes null instead of throwing.
        val backgroundConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            argumentsBundle.getParcelable("backgroundConfig", BackgroundConfig::class.java)
        } else {
            argumentsBundle.getParcelable<Parcelable>("backgroundConfig") as? BackgroundConfig
        }
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            argumentsBundle.getParcelable("extra_pending_intent", Intent::class.java)
        } else {
            argumentsBundle.getParcelable<Parcelable>("extra_pending_intent") as? Intent
        }
        args = AccountFlowDialogArgs(
            backgroundConfig,
            argumentsBundle.getString("displayExplainText"),
            argumentsBundle.getString("referralSource"),
            pendingIntent,
            argumentsBundle.getBoolean("deviceKickOut", false)
        )
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        val binding = DialogRegisterNewBinding.inflate(layoutInflater, viewGroup, false)
        this.viewBinding = binding
        // Registered per view and unregistered in onDestroyView, so event handlers run only while
        // viewBinding is set.
        EventBus.getDefault().register(this)
        AccountFlowDialogHelper.applyContentInsets(activity, binding.contentContainer, binding.posterContainer, binding.poster)
        AccountFlowDialogHelper.loadBackground(this, args.backgroundConfig, binding.posterBackground, binding.poster)

        // Partner logins open the portal's login page of the partner; its result comes back
        // through the launcher registered for it.
        partnerProviders[ThirdPartyProviderType.PARTNER_INDIHOME] = PartnerWebSignInProvider(
            PartnerConfig(ThirdPartyProviderType.PARTNER_INDIHOME, ZenteViaWebPage.getIndihomeLoginUrl())
        ).also { it.launcher = indihomeLauncher }
        partnerProviders[ThirdPartyProviderType.PARTNER_FIRSTMEDIA] = PartnerWebSignInProvider(
            PartnerConfig(ThirdPartyProviderType.PARTNER_FIRSTMEDIA, ZenteViaWebPage.getLoginProviderUrl("firstmedia"))
        ).also { it.launcher = firstMediaLauncher }

        val factory = AccountFlowViewModel.Factory(requireContext(), this, arguments)
        val viewModel = ViewModelProvider(this, factory)[AccountFlowViewModel::class.java]
        this.accountFlowViewModel = viewModel
        // A restored view model keeps its step; a new one starts on MainLogin and loads the
        // config, whose arrival in uiState lets handleState build the first page.
        viewModel.initialize()

        // Both flows are collected only while the view is at least STARTED. After each restart
        // handleState can see the current state again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    accountFlowViewModel.effects.collect { effect -> handleEffect(effect) }
                }
                launch {
                    accountFlowViewModel.uiState.collect { state -> handleState(state) }
                }
            }
        }

        // Step pages are inflated with the full_screen_material_dialog theme, not the plain
        // context theme.
        val dialogInflater = layoutInflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.full_screen_material_dialog))

        // Registration order fixes the flipper indices. MainLogin goes first, so on an empty
        // flipper it is index 0, the page handleBackPressed treats as the entry page.
        this.addStepView(dialogInflater, AccountStep.MainLogin, R.layout.main_sign_in, R.id.main_login_signup_page)
        this.addStepView(dialogInflater, AccountStep.SignUpOtp, R.layout.dialog_verification_code, R.id.dialog_register_input_verification_code)
        this.addStepView(dialogInflater, AccountStep.InputProfile, R.layout.dialog_one_more_step, R.id.dialog_one_more_step_page)
        this.addStepView(dialogInflater, AccountStep.ForgotInputPhone, R.layout.dialog_forgot_password, R.id.dialog_forgot_password_page)
        // Uses the same layout as SignUpOtp but gets its own inflated copy and view ID, so the two
        // code steps never share views.
        this.addStepView(dialogInflater, AccountStep.ForgotInputOtp, R.layout.dialog_verification_code, R.id.dialog_verification_code_page)
        this.addStepView(dialogInflater, AccountStep.ForgotSetPassword, R.layout.dialog_set_password, R.id.dialog_set_password_page)
        this.addStepView(dialogInflater, AccountStep.PasswordUpdated, R.layout.dialog_password_updated, R.id.dialog_password_updated_page)

        // The back action stays hidden until showStep or NavigateBack sets it.
        binding.actionBack.visibility = View.GONE
        val restoredState = accountFlowViewModel.uiState.value
        val currentStep = restoredState.currentStep
        if (currentStep != AccountStep.MainLogin) {
            // Rebuild the back stack leading to a step restored from saved state. Every step but
            // the last is bound and pushed without being shown, so Back can return through them.
            val stepsToReconstruct = AccountFlowRestorationHelper.stepsBetween(currentStep, AccountStep.MainLogin, restoredState.accountKind)
            for (step in stepsToReconstruct.dropLast(1)) {
                val page = getOrCreateStep(step) ?: continue
                bindStepState(page, restoredState)
                if (!stepStack.contains(page)) {
                    stepStack.push(page)
                }
            }
            val finalPage = stepsToReconstruct.lastOrNull()?.let { getOrCreateStep(it) }
            if (finalPage != null) {
                bindStepState(finalPage, restoredState)
                showStep(finalPage, false, true)
            }
        }
        binding.actionBack.setOnClickListener { handleBackPressed() }
        return binding.root
    }

    /**
     * Idempotent: a page is added only if no flipper child already has viewId and the step has no
     * index yet. The recorded index is the child count before adding, which is the new child's
     * position.
     */
    fun addStepView(inflater: LayoutInflater, step: AccountStep, layoutId: Int, viewId: Int) {
        val flipper = viewBinding!!.viewFlipper
        val childCount = flipper.childCount
        val viewExists = (0 until childCount).any { flipper.getChildAt(it).id == viewId }
        if (!viewExists && stepIndices[step] == null) {
            val stepView = inflater.inflate(layoutId, flipper, false)
            stepView.id = viewId
            flipper.addView(stepView)
            stepIndices[step] = childCount
        }
    }

    /**
     * Created once and cached; the SMS consent screen's result goes back to it.
     */
    fun getOrCreateSmsRetriever(): SMSActivationCodeRetriever? {
        val activity = activity ?: return smsRetriever
        return smsRetriever ?: SMSActivationCodeRetriever(activity, phoneSmsLauncher).also { smsRetriever = it }
    }

    override fun onStop() {
        super.onStop()
        smsRetriever?.stop()
    }

    override fun onResume() {
        super.onResume()
        stepStack.lastOrNull()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        stepStack.lastOrNull()?.onPause()
    }

    fun hideLoading() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
        progressDialog = null
    }

    /**
     * A step counts as showing only if it has a page and that page is the displayed child.
     */
    fun isStepShowing(page: AccountFlowPage): Boolean {
        val stepIndex = stepIndices[page.step]
        return stepIndex != null && stepIndex == viewBinding?.viewFlipper?.displayedChild
    }

    /**
     * Opens the keyboard only for an empty field, leaving a prefilled one alone. Input method
     * failures are ignored.
     */
    fun showKeyboard(editText: EditText?) {
        val context: Context? = activity
        if (editText != null && context != null && editText.text.isNullOrEmpty()) {
            try {
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (editText.isFocusable) {
                    editText.requestFocus()
                }
                inputMethodManager.showSoftInput(editText, 0, null)
            } catch (e: Exception) {
            }
        }
    }

    fun hideKeyboard(editText: EditText?) {
        val context: Context? = activity
        if (editText != null && context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * The shown page handles Back first; the view model then decides where Back leads.
     */
    fun handleBackPressed() {
        val page = stepStack.lastOrNull()
        page?.handleBack()
        accountFlowViewModel.submitIntent(AccountIntent.BackPressed)
    }

    /**
     * Phones are locked to portrait in onCreate. Tablets can rotate, so their window size is
     * reapplied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowStyle()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // AutofillManager exists from API 26. Cancelling ends the autofill session for the form
        // fields so it does not outlive the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.getSystemService(AutofillManager::class.java)?.cancel()
        }
        super.onDismiss(dialog)
        loginResultListener?.onDismiss(!isCancelled)
    }

    override fun onDestroyView() {
        // Unregistering before viewBinding is cleared keeps main-thread event handlers from
        // reaching a null binding.
        EventBus.getDefault().unregister(this)
        hideLoading()
        stepHandlers.values.forEach { page -> page.clearBackground() }
        stepHandlers.clear()
        stepStack.clear()
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * The window is styled before super.onStart, which shows the dialog, so it first appears with
     * these settings.
     */
    override fun onStart() {
        applyWindowStyle()
        super.onStart()
    }

    fun applyWindowStyle() {
        val context = context ?: return
        AccountFlowDialogHelper.applyDialogSize(
            dialog,
            viewBinding?.root,
            ScreenUtils.isTabletDevice(context),
            context.resources.getDimensionPixelSize(R.dimen.accountFlow_dialog_maxWidth_tablet)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CloseRegisterDialogEvent) {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /** The steps unlock themselves; the dialog has nothing to do. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RegisterUnLockEvent) {
    }

    /** The signed-in member's device is registered: the flow is done. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceIdUpdatedEvent) {
        hideLoading()
        if (isAdded) {
            isCancelled = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * The One Tap sheet's answer: its Google ID token signs in, as the Google button's does; a
     * closed sheet cancels and an unreadable answer fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OneTapSignInEvent) {
        val result = if (event.resultCode != Activity.RESULT_OK || event.data == null) {
            ThirdPartyCredentialResult.Cancelled
        } else {
            try {
                val token = GoogleOneTapSignInHelper.obtainHelper().obtainSignInCredentialFromIntent(event.data).googleIdToken
                if (token != null) ThirdPartyCredentialResult.Success(token)
                else ThirdPartyCredentialResult.Error(AccountFlowError.SocialSignInFailed(ThirdPartyProviderType.GOOGLE_ONE_TAP.providerName, "null token"))
            } catch (e: ApiException) {
                ThirdPartyCredentialResult.Error(AccountFlowError.SocialSignInFailed(ThirdPartyProviderType.GOOGLE_ONE_TAP.providerName, e.statusCode.toString()))
            }
        }
        accountFlowViewModel.handleThirdPartyCredentialResult(ThirdPartyProviderType.GOOGLE_ONE_TAP, result)
    }

    /** The older Google sign-in's account: its ID token signs in; no account cancels. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LegacyGoogleSignInEvent) {
        val token = event.account?.idToken
        accountFlowViewModel.handleThirdPartyCredentialResult(ThirdPartyProviderType.GOOGLE,
            if (token != null) ThirdPartyCredentialResult.Success(token) else ThirdPartyCredentialResult.Cancelled)
    }

    fun handleEffect(effect: AccountEffect) {
        val activity = activity ?: return
        when (effect) {
            is AccountEffect.NavigateTo -> {
                val page = getOrCreateStep(effect.step) ?: return
                // Binds the step from the current state before showing it with a slide.
                bindStepState(page, accountFlowViewModel.uiState.value)
                showStep(page, false, false)
            }
            is AccountEffect.NavigateBack -> {
                val stack = stepStack
                // Reverse slide direction for going back. These animations stay on the flipper
                // until a non-immediate showStep replaces them.
                viewBinding!!.viewFlipper.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_left_in)
                viewBinding!!.viewFlipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out)
                // With one entry or none there is no earlier step to show.
                if (stack.size <= 1) {
                    dismissAllowingStateLoss()
                    return
                }
                val current = stack.peek()
                // Pops until the top is the target step or one entry is left. A target that is
                // not on the stack unwinds to the bottom entry.
                while (stack.size > 1 && stack.peek().step != effect.step) {
                    stack.pop()
                }
                val previous = stack.peek()
                if (current != previous) {
                    current.onPause()
                    current.clearFieldError()
                    previous.onResume()
                }
                trackStepView(previous, false)
                viewBinding!!.actionBack.visibility = if (previous.isBackEnabled()) View.VISIBLE else View.GONE
            }
            is AccountEffect.CloseDialog -> {
                isCancelled = !effect.success
                dismissAllowingStateLoss()
            }
            is AccountEffect.RunPostLoginPipeline -> {
                val state = accountFlowViewModel.uiState.value
                viewLifecycleOwner.lifecycleScope.launch {
                    val result = PostLoginPipeline(AccountFlowRepositoryImpl(activity)).execute(
                        activity,
                        state.formData.phone,
                        args.loginFinishedIntent ?: Intent(),
                        is3rdParty = state.accountKind != AccountKind.MOBILE,
                        isSignUp = effect.isSignUp
                    )
                    accountFlowViewModel.submitIntent(AccountIntent.PostLoginCompleted(result is PostLoginResult.Success, effect.isSignUp))
                }
            }
            is AccountEffect.ShowMessageToast -> {
                val rootView = view
                if (rootView != null) {
                    AccountFlowDialogHelper.showSnackbar(rootView, effect.messageResId, effect.iconType)
                }
            }
            is AccountEffect.ShowErrorToast -> {
                Toast.makeText(activity, effect.error.resolveErrorMessage(activity), Toast.LENGTH_SHORT).show()
            }
            is AccountEffect.ShowErrorDialog -> {
                AlertDialog.Builder(activity)
                    .setMessage(effect.error.resolveErrorMessage(activity))
                    .setPositiveButton(activity.getString(R.string.word_button_ok), null)
                    .show()
            }
            is AccountEffect.OpenWebDocument -> {
                val type = when (effect.type) {
                    WebDocumentType.TERMS -> WebCMS.WebCMSRequireType.LEGAL
                    WebDocumentType.PRIVACY -> WebCMS.WebCMSRequireType.PRIVACY
                }
                WebCMS.showWebPage(activity, type, true, { page -> page.showWithTag(activity, type.name) }, lifecycle)
            }
            is AccountEffect.ShowSignUpComplete -> {
                isCancelled = false
                dismissAllowingStateLoss()
                val completePage = AccountSignUpCompletePageDialog()
                // The completion page reads "background_config", a different key from this
                // dialog's "backgroundConfig".
                completePage.arguments = bundleOf(Pair("background_config", args.backgroundConfig))
                completePage.showWithTag(activity, AccountSignUpCompletePageDialog::class.java.name)
            }
            is AccountEffect.PrefillUatOtp -> {
                // The code is filled only when the current step is one of the two code-entry
                // steps; otherwise it is dropped.
                when (val page = stepHandlers[accountFlowViewModel.uiState.value.currentStep]) {
                    is SignUpOtpPage -> page.fillOtpCode(effect.otpCode)
                    is ForgotOtpPage -> page.fillOtpCode(effect.otpCode)
                    else -> {}
                }
            }
            is AccountEffect.ShowAllLoginOptionsSheet -> {
                if (!childFragmentManager.isStateSaved) {
                    // Copied into an ArrayList so bundleOf can store it.
                    val sheet = LoginOptionsBottomSheetFragment()
                    sheet.arguments = bundleOf(Pair("arg_options", ArrayList(effect.loginOptions)))
                    sheet.show(childFragmentManager, "LoginOptionsBottomSheet")
                }
            }
            is AccountEffect.LaunchThirdPartySignIn -> launchThirdPartySignIn(activity, effect.provider)
        }
    }

    /**
     * The provider's answer, whatever it is, goes back to the view model, which ends the loading
     * state on every outcome.
     */
    fun launchThirdPartySignIn(activity: FragmentActivity, provider: ThirdPartyProviderType) {
        val signInProvider: ThirdPartySignInProvider? = when (provider) {
            ThirdPartyProviderType.GOOGLE, ThirdPartyProviderType.GOOGLE_ONE_TAP -> GoogleSignInProvider()
            ThirdPartyProviderType.FACEBOOK -> FacebookSignInProvider()
            ThirdPartyProviderType.APPLE -> AppleSignInProvider()
            else -> partnerProviders[provider]
        }
        if (signInProvider == null) {
            accountFlowViewModel.handleThirdPartyCredentialResult(
                provider,
                ThirdPartyCredentialResult.Error(AccountFlowError.SocialSignInFailed(provider.providerName, "unsupported"))
            )
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = try {
                signInProvider.signIn(activity)
            } catch (e: Exception) {
                ThirdPartyCredentialResult.Error(AccountFlowError.SocialSignInFailed(provider.providerName, e.message.orEmpty()))
            }
            accountFlowViewModel.handleThirdPartyCredentialResult(provider, result)
        }
    }

    fun handleState(viewState: AccountUiState) {
        if (viewState.loadingState == LoadingState.Loading) {
            val activity = activity
            if (progressDialog == null && activity != null) {
                progressDialog = AccountDialogHolder.show(activity, false).also { it.listener = WeakDialogRef(this) }
            }
        } else {
            hideLoading()
        }
        // Runs only while no MainLogin page exists and the config has loaded. It builds and
        // force-shows the entry page.
        if (viewState.currentStep == AccountStep.MainLogin && viewState.signInConfig != null && stepHandlers[AccountStep.MainLogin] == null) {
            val page = getOrCreateStep(AccountStep.MainLogin)
            if (page != null) {
                bindStepState(page, viewState)
                showStep(page, true, true)
            }
        }
        // Errors go to the current step's page; if that step has no page, they are not shown.
        if (viewState.fieldErrors.isNotEmpty()) {
            val context = context
            val page = stepHandlers[viewState.currentStep]
            if (context != null && page != null) {
                page.showFieldErrors(viewState.fieldErrors, context)
            }
        }
    }

    /**
     * Copies form values from the state into a page before it is shown, in the order each page's
     * applyArgs reads them.
     */
    fun bindStepState(page: AccountFlowPage, state: AccountUiState) {
        val form = state.formData
        when (page.step) {
            AccountStep.MainLogin -> page.applyArgs(form.account.ifEmpty { form.phone }, form.password)
            AccountStep.ForgotInputPhone -> {
                val context = activity ?: return
                // Region picks the phone-number prompt and hint. The Taiwan text is the default
                // when neither Singapore nor Indonesia matches.
                var prompt = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Taiwan_mobile_number_without_country_code)
                var hint = context.getString(R.string.SignUpPage_PlaceHolderPhone_TW)
                if (RegionSku.isSingapore()) {
                    prompt = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Sg_mobile_number_without_country_code)
                    hint = context.getString(R.string.SignUpPage_PlaceHolderPhone_SG)
                } else if (RegionSku.isIndonesia()) {
                    prompt = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Id_mobile_number_without_country_code)
                    hint = context.getString(R.string.SignUpPage_PlaceHolderPhone_ID)
                }
                page.applyArgs(prompt, hint, form.phone)
            }
            AccountStep.SignUpOtp, AccountStep.ForgotInputOtp -> page.applyArgs(form.phone, form.otp)
            AccountStep.InputProfile -> page.applyArgs(form.name, form.email)
            AccountStep.ForgotSetPassword -> page.applyArgs(form.phone)
            else -> page.applyArgs()
        }
    }

    /**
     * Pages are created once per step and cached. Returns null for MainLogin until signInConfig
     * has loaded, and for PartnerWeb, which opens in its own activity. Neither null is cached, so
     * a later call can still create MainLogin.
     */
    fun getOrCreateStep(step: AccountStep): AccountFlowPage? {
        stepHandlers[step]?.let { return it }
        val index = stepIndices[step] ?: return null
        val pageView = viewBinding!!.viewFlipper.getChildAt(index)
        val referralSource = args.referralSource.orEmpty()
        val submit: (AccountIntent) -> Unit = { intent -> accountFlowViewModel.submitIntent(intent) }
        val page = when (step) {
            AccountStep.MainLogin -> {
                val config = accountFlowViewModel.uiState.value.signInConfig ?: return null
                MainLoginPage(host, pageView, referralSource, config.loginOptions, submit)
            }
            AccountStep.SignUpOtp -> SignUpOtpPage(host, pageView, referralSource, submit)
            AccountStep.InputProfile -> InputProfilePage(host, pageView, referralSource, submit)
            AccountStep.ForgotInputPhone -> ForgotInputPhonePage(host, pageView, referralSource, submit)
            AccountStep.ForgotInputOtp -> ForgotOtpPage(host, pageView, referralSource, submit)
            AccountStep.ForgotSetPassword -> ForgotResetPasswordPage(host, pageView, referralSource, submit)
            AccountStep.PasswordUpdated -> PasswordUpdatedPage(host, pageView, referralSource, submit)
            AccountStep.PartnerWeb -> return null
        }
        stepHandlers[step] = page
        return page
    }

    fun showStep(page: AccountFlowPage, force: Boolean, immediate: Boolean) {
        val activity = activity ?: return
        // A step with no flipper page cannot be shown.
        val index = stepIndices[page.step] ?: return
        // Without force, showing the page that is already displayed does nothing. The first
        // MainLogin display passes force because that page may already be the displayed child.
        if (!force && index == viewBinding!!.viewFlipper.displayedChild) {
            return
        }
        val currentTop = if (stepStack.size > 0) stepStack.peek() else null
        // Animations are replaced only when not immediate; otherwise the flipper keeps whatever it
        // had.
        if (!immediate) {
            viewBinding!!.viewFlipper.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in)
            viewBinding!!.viewFlipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out_full)
        }
        // Navigating to a step already on the stack truncates everything above it instead of
        // pushing a duplicate, so Back from there skips the removed steps.
        if (stepStack.contains(page)) {
            while (stepStack.peek() != page) {
                stepStack.pop()
            }
        } else {
            stepStack.push(page)
        }
        // Order matters: flip the page, then pause the old top before resuming the new one.
        trackStepView(page, force)
        if (currentTop != null && currentTop != page) {
            currentTop.onPause()
        }
        page.onResume()
        page.focusInput()
        viewBinding!!.actionBack.visibility = if (page.isBackEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Flips the ViewFlipper to the step's page and records the screen view.
     */
    fun trackStepView(page: AccountFlowPage, force: Boolean) {
        val activity = activity ?: return
        val index = stepIndices[page.step] ?: return
        // Switching pages cancels autofill (API 26+) so suggestions for the old page's fields are
        // dropped.
        val stepChanged = if (index != viewBinding!!.viewFlipper.displayedChild) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.getSystemService(AutofillManager::class.java)?.cancel()
            }
            viewBinding!!.viewFlipper.displayedChild = index
            true
        } else {
            false
        }
        // A screen view is logged only when the page changed or force is set, so re-showing the
        // current page is not counted twice.
        if (force || stepChanged) {
            AccountFlowTrackingHelper.trackScreen(activity, page.step)
        }
    }
}
