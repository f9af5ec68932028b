package com.zentevia.asiaplay.accountflow.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInType
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapTaskResult
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Stack
import unnamed.AccountEventSubscriber
import unnamed.AccountFlowAction
import unnamed.AccountFlowArgs
import unnamed.AccountFlowEvent
import unnamed.AccountFlowHost
import unnamed.AccountFlowInteractor
import unnamed.AccountFlowLayoutHelper
import unnamed.AccountFlowRepository
import unnamed.AccountFlowState
import unnamed.AccountFlowStep
import com.zentevia.asiaplay.accountflow.presentation.AccountFlowViewModel
import unnamed.AccountStepController
import unnamed.AccountType
import unnamed.AnalyticsManager
import unnamed.AppSettings
import unnamed.AppleLoginHandler
import unnamed.AutoCredentialSignInTask
import unnamed.BackClickListener
import unnamed.CredentialSaver
import unnamed.CredentialSignInTask
import unnamed.DialogRegisterNewBinding
import unnamed.DialogHelper
import unnamed.ErrorMessages
import unnamed.FacebookLoginHandler
import unnamed.FirstMediaLoginResultCallback
import unnamed.FocusRunnable
import unnamed.ForgotPasswordCodeStep
import unnamed.ForgotPasswordStep
import unnamed.GoogleLoginHandler
import unnamed.IndihomeLoginResultCallback
import unnamed.LegalDocument
import unnamed.LoadSignInConfigTask
import unnamed.LoadingState
import unnamed.LoginErrorEvent
import unnamed.LoginOptionResultListener
import unnamed.LoginProvider
import unnamed.LoginSourceTracker
import unnamed.LoginSuccessEvent
import unnamed.NicknameStep
import unnamed.OnAccountFlowDismissListener
import unnamed.OneTapActivityResultEvent
import unnamed.OneTapFailureListener
import unnamed.OneTapIntentResultCallback
import unnamed.OneTapLoginEvent
import unnamed.OneTapResultHandler
import unnamed.OneTapSuccessHandler
import unnamed.PartnerLoginConfig
import unnamed.PartnerLoginHandler
import unnamed.PasswordUpdatedStep
import unnamed.PrivacyPageCallback
import unnamed.RegionConfig
import unnamed.SavePasswordResultCallback
import unnamed.ScreenUtils
import unnamed.SetPasswordStep
import unnamed.ShowLoadingTask
import unnamed.SignInSelectionStep
import unnamed.SignInStatusEvent
import unnamed.SignUpVerificationCodeStep
import unnamed.SmsConsentResultCallback
import unnamed.SmsRetrieverHelper
import unnamed.SnackbarHelper
import unnamed.SocialCredential
import unnamed.SocialLoginHandler
import unnamed.SocialLoginOutcome
import unnamed.SocialLoginTask
import unnamed.StatusBarColorProvider
import unnamed.StepActionListener
import unnamed.StepAnimationListener
import unnamed.SupportedLoginOptions
import unnamed.TermsPageCallback
import unnamed.ThemedAlertDialogBuilder
import unnamed.WebPageUrls
import androidx.core.content.ContextCompat

/**
 * Sign-in, sign-up and password-reset dialog. Each step is a page in one ViewFlipper, with its
 * controller cached in stepHandlers. stepStack holds the back history with the shown step on top,
 * and the view model's uiState and events drive navigation.
 */
class AccountFlowDialog : SpringDialogFragment2(), AccountFlowHost {

    lateinit var accountFlowViewModel: AccountFlowViewModel
    var viewBinding: DialogRegisterNewBinding? = null
    var verificationCodePage: View? = null
    var oneMoreStepPage: View? = null
    var forgotPasswordPage: View? = null
    var verificationCodeSentPage: View? = null
    var setPasswordPage: View? = null
    var passwordUpdatedPage: View? = null
    var mainLoginSignupPage: View? = null
    var signinWebView: View? = null
    var progressDialog: AccountDialogHolder? = null
    lateinit var eventBus: EventBus
    lateinit var args: AccountFlowArgs
    var loadingDialog: AlertDialog? = null
    var isCancelled = false
    var dismissListener: OnAccountFlowDismissListener? = null
    var smsRetriever: SmsRetrieverHelper? = null
    var oneTapJob: Job? = null
    var oneTapDismissJob: Job? = null
    var loginHandlers: AccountFlowInteractor? = null
    val stepCallback = StepActionListener(this, 0)
    /**
     * Maps each step to its ViewFlipper child index; filled by addStepView. A step with no entry
     * has no page.
     */
    val stepIndices = LinkedHashMap<AccountFlowStep, Int>()
    /**
     * Back history; the displayed step is on top.
     */
    val stepStack = Stack<AccountStepController>()
    /**
     * Controllers are released in onDestroyView.
     */
    val stepHandlers = LinkedHashMap<AccountFlowStep, AccountStepController>()
    val socialLoginProviders = LinkedHashMap<LoginProvider, SocialLoginHandler>()
    /**
     * Launchers are registered as field initializers because registerForActivityResult must run
     * before the fragment is created.
     */
    val phoneSmsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SmsConsentResultCallback(this))
    /**
     * Used by the legacy one-tap prompt started in handleState.
     */
    val googleOneTapLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), OneTapIntentResultCallback())
    /**
     * Passed to CredentialSaver.savePassword when a SaveCredential event arrives.
     */
    val smsRetrieverLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), SavePasswordResultCallback(this))
    /**
     * Reports to IndihomeLoginResultCallback and is assigned to the PARTNER_INDIHOME handler in
     * onCreateView.
     */
    val facebookLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), IndihomeLoginResultCallback(this))
    /**
     * Reports to FirstMediaLoginResultCallback and is assigned to the PARTNER_FIRSTMEDIA handler
     * in onCreateView.
     */
    val appleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FirstMediaLoginResultCallback(this))
    /**
     * Computed on first use, in onStart or onConfigurationChanged.
     */
    val statusBarColor: Int by lazy(StatusBarColorProvider(this))

    /**
     * Lets the loading dialog refer back to this fragment without keeping it alive.
     */
    class WeakDialogRef(dialog: AccountFlowDialog) {
        val dialog: WeakReference<AccountFlowDialog> = WeakReference<AccountFlowDialog>(dialog)
    }

    companion object {
        /**
         * Shows the dialog immediately and also returns it. displayExplainText is always stored as
         * null and deviceKickOut as false. backgroundConfig is stored only when non-null, and
         * onCreate then reads null.
         */
        fun newInstance(activity: FragmentActivity, args: BackgroundConfig?, str: String?, intent: Intent?, mode: Int): AccountFlowDialog {
            val dialog = AccountFlowDialog()
            val bundle = Bundle()
            if (args != null) {
                bundle.putParcelable("backgroundConfig", args)
            }
            bundle.putString("displayExplainText", null)
            bundle.putString("referralSource", str)
            bundle.putParcelable("extra_pending_intent", intent)
            bundle.putBoolean("deviceKickOut", false)
            dialog.arguments = bundle
            dialog.showDialog(activity, AccountFlowDialog::class.java.name)
            return dialog
        }
    }

    override fun animationStyle(): SpringDialogFragment2.AnimationStyle {
        return SpringDialogFragment2.AnimationStyle.TRANSITION
    }

    @Suppress("DEPRECATION")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!ScreenUtils.isTablet(activity)) {
            ScreenUtils.lockPortrait(this)
        }
        val argumentsBundle = arguments
        if (argumentsBundle != null) {
            // API 34 has the typed getParcelable. Older releases use the untyped call with a safe
            // cast, so a value of the wrong type becomes null instead of throwing.
            val backgroundConfig = if (Build.VERSION.SDK_INT >= 34) {
                argumentsBundle.getParcelable("backgroundConfig", BackgroundConfig::class.java)
            } else {
                argumentsBundle.getParcelable<Parcelable>("backgroundConfig") as? BackgroundConfig
            }
            val displayExplainText = argumentsBundle.getString("displayExplainText")
            val referralSource = argumentsBundle.getString("referralSource")
            val pendingIntent = if (Build.VERSION.SDK_INT >= 34) {
                argumentsBundle.getParcelable("extra_pending_intent", Intent::class.java)
            } else {
                argumentsBundle.getParcelable<Parcelable>("extra_pending_intent") as? Intent
            }
            val deviceKickOut = argumentsBundle.getBoolean("deviceKickOut", false)
            // args is assigned only when arguments exist. onCreateView reads it, so the dialog
            // must be created with an arguments bundle, as newInstance does.
            args = AccountFlowArgs(backgroundConfig, displayExplainText, referralSource, pendingIntent, deviceKickOut)
            argumentsBundle.getString("opt_password")
        }
        val subscriber = AccountEventSubscriber.getInstance(activity)
        // The subscriber's own flag keeps it from being registered twice, which EventBus rejects
        // with an exception. It is not unregistered when the dialog goes away.
        if (!subscriber.isRegistered) {
            EventBus.getDefault().register(subscriber)
            subscriber.isRegistered = true
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        val inflate = layoutInflater.inflate(R.layout.dialog_register_new, viewGroup, false)
        // Any missing required view fails immediately with its resource name.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        }
        val root = inflate as ConstraintLayout
        val actionBack = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.actionBack)
            ?: throw missingView(R.id.actionBack)
        val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.contentContainer)
            ?: throw missingView(R.id.contentContainer)
        val overlayBottom = ViewBindings.findChildViewById<View>(inflate, R.id.overlayBottom)
            ?: throw missingView(R.id.overlayBottom)
        val poster = ViewBindings.findChildViewById<ImageView>(inflate, R.id.poster)
            ?: throw missingView(R.id.poster)
        val posterBackground = ViewBindings.findChildViewById<ImageView>(inflate, R.id.posterBackground)
            ?: throw missingView(R.id.posterBackground)
        val posterContainer = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.posterContainer)
            ?: throw missingView(R.id.posterContainer)
        // posterOverlay is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<ImageView>(inflate, R.id.posterOverlay)
            ?: throw missingView(R.id.posterOverlay)
        val viewFlipper = ViewBindings.findChildViewById<ViewFlipper>(inflate, R.id.viewFlipper)
            ?: throw missingView(R.id.viewFlipper)
        val binding = DialogRegisterNewBinding(
            root,
            actionBack,
            contentContainer,
            overlayBottom,
            poster,
            posterBackground,
            posterContainer,
            viewFlipper
        )
        this.viewBinding = binding
        ScreenUtils.applyImmersiveMode(this)
        // Registered per view and unregistered in onDestroyView, so event handlers run only while
        // viewBinding is set.
        EventBus.getDefault().let {
            eventBus = it
            it.register(this)
        }
        AccountFlowLayoutHelper.adjustPosterLayout(activity, binding.contentContainer, binding.posterContainer, binding.poster)
        AccountFlowLayoutHelper.bindBackground(this, args.backgroundConfig, binding.posterBackground, binding.poster)

        this.socialLoginProviders[LoginProvider.GOOGLE] = GoogleLoginHandler()

        this.socialLoginProviders[LoginProvider.FACEBOOK] = FacebookLoginHandler()

        this.socialLoginProviders[LoginProvider.APPLE] = AppleLoginHandler()

        // Partner logins open a web page built from the partner ID, with the background config's
        // partnerPageParam when present.
        this.socialLoginProviders[LoginProvider.PARTNER_INDIHOME] = PartnerLoginHandler(
            PartnerLoginConfig(
                LoginProvider.PARTNER_INDIHOME,
                WebPageUrls.obtainZenteViaPartnerLoginPage(LoginProvider.PARTNER_INDIHOME.partnerId()),
                args.backgroundConfig?.partnerPageParam
            )
        ).also { handler ->
            handler.launcher = facebookLauncher
        }

        this.socialLoginProviders[LoginProvider.PARTNER_FIRSTMEDIA] = PartnerLoginHandler(
            PartnerLoginConfig(
                LoginProvider.PARTNER_FIRSTMEDIA,
                WebPageUrls.obtainZenteViaPartnerLoginPage(LoginProvider.PARTNER_FIRSTMEDIA.partnerId()),
                args.backgroundConfig?.partnerPageParam
            )
        ).also { handler ->
            handler.launcher = appleLauncher
        }

        this.loginHandlers = AccountFlowInteractor(AccountFlowRepository(requireContext()))
        val factory = AccountFlowViewModel.Factory(requireContext(), this, arguments)
        val viewModel = ViewModelProvider(this, factory)[AccountFlowViewModel::class.java]
        this.accountFlowViewModel = viewModel
        // A stored "af_step" means the view model came back with saved state. In that case the
        // config is fetched again only when the state is on SignInSelection and has no config.
        // Otherwise the flow starts fresh on SignInSelection and loads the config; its arrival in
        // uiState lets handleState build the first page.
        if (viewModel.savedStateHandle.contains("af_step")) {
            if (viewModel.uiState.value.step == AccountFlowStep.SignInSelection && viewModel.uiState.value.signInConfig == null) {
                viewModel.viewModelScope.launch(block = LoadSignInConfigTask(viewModel))
            }
        } else {
            viewModel.updateState(AccountFlowState(AccountFlowStep.SignInSelection))
            viewModel.viewModelScope.launch(block = LoadSignInConfigTask(viewModel))
        }

        // Both flows are collected only while the view is at least STARTED. After each restart
        // handleState can see the current state again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    accountFlowViewModel.events.collect { event -> handleFlowEvent(event) }
                }
                launch {
                    accountFlowViewModel.uiState.collect { state -> handleState(state) }
                }
            }
        }

        // Step pages are inflated with the full_screen_material_dialog theme, not the plain
        // context theme.
        val dialogInflater = layoutInflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.full_screen_material_dialog))

        // Registration order fixes the flipper indices. SignInSelection goes first, so on an empty
        // flipper it is index 0, the page handleBackPressed treats as the entry page.
        this.addStepView(dialogInflater, AccountFlowStep.SignInSelection, R.layout.main_sign_in, R.id.main_login_signup_page)
        this.addStepView(dialogInflater, AccountFlowStep.SignUpVerificationCode, R.layout.dialog_verification_code, R.id.dialog_register_input_verification_code)
        this.addStepView(dialogInflater, AccountFlowStep.SignUpNickname, R.layout.dialog_one_more_step, R.id.dialog_one_more_step_page)
        this.addStepView(dialogInflater, AccountFlowStep.ForgotPassword, R.layout.dialog_forgot_password, R.id.dialog_forgot_password_page)
        // Uses the same layout as SignUpVerificationCode but gets its own inflated copy and view
        // ID, so the two code steps never share views.
        this.addStepView(dialogInflater, AccountFlowStep.ForgotPasswordCode, R.layout.dialog_verification_code, R.id.dialog_verification_code_page)
        this.addStepView(dialogInflater, AccountFlowStep.ResetPassword, R.layout.dialog_set_password, R.id.dialog_set_password_page)
        this.addStepView(dialogInflater, AccountFlowStep.ResetSuccess, R.layout.dialog_password_updated, R.id.dialog_password_updated_page)

        val constraintLayout = viewBinding!!.root
        // Looked up after addStepView so the pages exist. getOrCreateStep hands these views to the
        // step controllers.
        this.mainLoginSignupPage = constraintLayout.findViewById<View?>(R.id.main_login_signup_page)
        this.verificationCodePage = constraintLayout.findViewById<View?>(R.id.dialog_register_input_verification_code)
        this.oneMoreStepPage = constraintLayout.findViewById<View?>(R.id.dialog_one_more_step_page)
        this.forgotPasswordPage = constraintLayout.findViewById<View?>(R.id.dialog_forgot_password_page)
        this.verificationCodeSentPage = constraintLayout.findViewById<View?>(R.id.dialog_verification_code_page)
        this.setPasswordPage = constraintLayout.findViewById<View?>(R.id.dialog_set_password_page)
        this.passwordUpdatedPage = constraintLayout.findViewById<View?>(R.id.dialog_password_updated_page)
        this.signinWebView = constraintLayout.findViewById<View?>(R.id.dialog_signin_webview)

        // Tied to viewLifecycleOwner, so the listener is removed when the view is destroyed and
        // added again on the next onCreateView.
        childFragmentManager.setFragmentResultListener("login_option_selected", viewLifecycleOwner, LoginOptionResultListener(this))
        // The back action stays hidden until showStep or NavigateBack sets it.
        viewBinding!!.actionBack.visibility = View.GONE
        val currentStep = accountFlowViewModel.uiState.value.step
        if (currentStep != AccountFlowStep.SignInSelection) {
            // Rebuild the back stack leading to a step restored from saved state
            val restoredState = accountFlowViewModel.uiState.value
            // Walks previousStep back from the restored step and stops before SignInSelection,
            // returning the chain oldest first. For ResetPassword this gives [ForgotPassword,
            // ForgotPasswordCode, ResetPassword]; for SignUpNickname it gives just
            // [SignUpNickname]. The depth cap of 10 ends the walk even if previousStep ever forms
            // a cycle.
            val stepsToReconstruct = if (currentStep != AccountFlowStep.SignInSelection) {
                val steps = ArrayList<AccountFlowStep>()
                var cursor: AccountFlowStep? = currentStep
                var depth = 0
                while (cursor != null && cursor != AccountFlowStep.SignInSelection && depth < 10) {
                    steps.add(0, cursor)
                    cursor = previousStep(cursor)
                    if (cursor == null) break
                    depth++
                }
                steps
            } else {
                emptyList()
            }
            if (stepsToReconstruct.isNotEmpty()) {
                // Every step but the last is bound and pushed without being shown, so Back can
                // return through them. SignInSelection is never pushed here, so the first restored
                // step is the bottom of the rebuilt stack.
                for (i in 0 until stepsToReconstruct.size - 1) {
                    val step = stepsToReconstruct[i]
                    val handler = this.getOrCreateStep(step)
                    if (handler != null) {
                        this.bindStepState(handler, step, restoredState)
                        if (!this.stepStack.contains(handler)) {
                            this.stepStack.push(handler)
                        }
                    }
                }
                val finalStep = stepsToReconstruct.last()
                // getOrCreateStep returns null for Hidden, and for SignInSelection before its
                // config loads, so a restored Hidden step shows nothing.
                val finalHandler = this.getOrCreateStep(finalStep)
                if (finalHandler != null) {
                    this.bindStepState(finalHandler, finalStep, restoredState)
                    this.showStep(finalHandler, false, true)
                }
            }
        }
        viewBinding!!.actionBack.setOnClickListener(BackClickListener(this))
        return viewBinding!!.root
    }

    /**
     * Idempotent: a page is added only if no flipper child already has viewId and the step has no
     * index yet. The recorded index is the child count before adding, which is the new child's
     * position; with 3 children present the new page gets index 3.
     */
    fun addStepView(inflater: LayoutInflater, step: AccountFlowStep, layoutId: Int, viewId: Int) {
        val childCount = viewBinding!!.viewFlipper.childCount
        var viewExists = false
        for (i in 0 until childCount) {
            if (viewBinding!!.viewFlipper.getChildAt(i).id == viewId) {
                viewExists = true
                break
            }
        }
        if (!viewExists) {
            if (stepIndices[step] == null) {
                val stepView = inflater.inflate(layoutId, viewBinding!!.viewFlipper, false)
                stepView.id = viewId
                viewBinding!!.viewFlipper.addView(stepView)
                stepIndices[step] = childCount
            }
        }
    }

    override fun onStop() {
        super.onStop()
        smsRetriever?.unregister()
    }

    override fun onDestroy() {
        super.onDestroy()
        smsRetriever?.unregister()
    }

    /**
     * Parent of each step, used only to rebuild the stack after a restore. Only the
     * forgot-password branch is deeper than one level: ResetPassword, ForgotPasswordCode,
     * ForgotPassword, SignInSelection.
     */
    private fun previousStep(step: AccountFlowStep): AccountFlowStep? {
        return when (step) {
            AccountFlowStep.SignInSelection -> null
            AccountFlowStep.SignUpVerificationCode -> AccountFlowStep.SignInSelection
            AccountFlowStep.SignUpNickname -> AccountFlowStep.SignInSelection
            AccountFlowStep.ForgotPassword -> AccountFlowStep.SignInSelection
            AccountFlowStep.ForgotPasswordCode -> AccountFlowStep.ForgotPassword
            AccountFlowStep.ResetPassword -> AccountFlowStep.ForgotPasswordCode
            AccountFlowStep.ResetSuccess -> AccountFlowStep.SignInSelection
            AccountFlowStep.Hidden -> AccountFlowStep.SignInSelection
        }
    }

    /**
     * Also cancels the job started with the loading dialog. progressDialog is cleared only if it
     * was showing; one that is not showing stays referenced until handleState replaces it.
     */
    override fun hideLoading() {
        oneTapJob?.cancel(null)
        oneTapJob = null
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
            progressDialog = null
        }
    }

    override fun getRegion(): String {
        return RegionConfig.region
    }

    /**
     * A step counts as showing only if it has a page and that page is the displayed child.
     */
    override fun isStepShowing(step: AccountStepController): Boolean {
        val num = stepIndices[step.step()]
        return num != null && num == viewBinding!!.viewFlipper.displayedChild
    }

    /**
     * Opens the keyboard only for an empty field, leaving a prefilled one alone. Focus is
     * requested now and again by FocusRunnable after 500 ms; input method failures are ignored.
     */
    override fun showKeyboard(editText: EditText?) {
        val context: Context? = activity
        if (editText != null && context != null) {
            val text = editText.text
            if (text == null || text.length == 0) {
                try {
                    val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
                    if (editText.isFocusable) {
                        editText.requestFocus()
                        editText.postDelayed(FocusRunnable(editText), 500L)
                    }
                    inputMethodManager.showSoftInput(editText, 0, null)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Displayed child 0 is treated as the entry page; any later page goes back through the view
     * model.
     */
    override fun handleBackPressed() {
        if (viewBinding!!.viewFlipper.displayedChild > 0) {
            accountFlowViewModel.dispatch(AccountFlowAction.Back)
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun hideKeyboard(editText: EditText?) {
        val context: Context? = activity
        // Flag 1 is InputMethodManager.HIDE_IMPLICIT_ONLY.
        if (editText != null && context != null) {
            (context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 1)
        }
    }

    /**
     * Separate from progressDialog, and cleared only when it was showing.
     */
    fun dismissAccountDialogHolder() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                loadingDialog = null
            }
        }
    }

    /**
     * Phones are locked to portrait in onCreate. Tablets can rotate, so their window layout is
     * reapplied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ScreenUtils.isTablet(activity)) {
            val window = this.dialog?.window
            if (window != null) {
                ScreenUtils.applyTabletWindow(window, statusBarColor)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        oneTapDismissJob?.cancel(null)
        oneTapDismissJob = null
        // AutofillManager exists from API 26. Cancelling ends the autofill session for the form
        // fields so it does not outlive the dialog.
        if (Build.VERSION.SDK_INT >= 26) {
            activity?.getSystemService(AutofillManager::class.java)?.cancel()
        }
        super.onDismiss(dialog)
        // Runs after the dialog is dismissed and receives whether it was cancelled.
        dismissListener?.onDismiss(isCancelled)
    }

    override fun onDestroyView() {
        // Unregistering before viewBinding is cleared keeps main-thread event handlers from
        // reaching a null binding.
        eventBus.unregister(this)
        oneTapDismissJob?.cancel(null)
        oneTapDismissJob = null
        viewBinding = null
        stepHandlers.values.forEach { handler -> handler.release() }
        super.onDestroyView()
    }

    /**
     * Created once and cached. The receiver requires the sender to hold the Play services SEND
     * permission, so only Play services can deliver SMS_RETRIEVED to it.
     */
    override fun getSmsRetriever(): SmsRetrieverHelper {
        var retriever = smsRetriever
        if (retriever == null) {
            retriever = SmsRetrieverHelper(requireActivity(), phoneSmsLauncher)
            val retrieverActivity = retriever.activityRef.get()
            if (retrieverActivity != null && !retriever.isRegistered) {
                val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                ContextCompat.registerReceiver(retrieverActivity, retriever.receiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)
                retriever.isRegistered = true
            }
            smsRetriever = retriever
        }
        return retriever
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 123 && grantResults.isNotEmpty()) {
            val result = grantResults[0]
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The window is styled before super.onStart, which shows the dialog, so it first appears with
     * these settings. Tablets get a rounded background with the content clipped to it; phones get
     * a flat dark background.
     */
    override fun onStart() {
        val dialog = this.dialog
        val contentView = viewBinding!!.root
        val isTablet = ScreenUtils.isTablet(activity)
        val colorInt = statusBarColor
        if (dialog != null) {
            if (isTablet) {
                val window = dialog.window
                if (window != null) {
                    ScreenUtils.applyTabletWindow(window, colorInt)
                }
                contentView?.let {
                    it.setBackgroundResource(R.drawable.shape_rectangle_solid_ff121212_radius_14dp)
                    it.outlineProvider = ViewOutlineProvider.BACKGROUND
                    it.clipToOutline = true
                }
            } else {
                ScreenUtils.applyPhoneWindow(dialog.window)
                contentView?.let {
                    it.setBackgroundColor(dialog.context.resources.getColor(R.color.gray_ff121212, null))
                }
            }
        }
        super.onStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OneTapLoginEvent) {
        // Ignored once the user has left SignInSelection, so a late one-tap result does not act on
        // another step.
        if (isAdded && !PageLifeUtils.isFragmentDestroyed(this)) {
            if (!isOnEntryStep()) {
                return
            }
            LoginSourceTracker.track("Googleonetap")
            hideLoading()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OneTapActivityResultEvent) {
        val data = event.data
        if (isAdded && !PageLifeUtils.isFragmentDestroyed(this)) {
            if (!isOnEntryStep()) {
                return
            }
            // -1 is Activity.RESULT_OK.
            if (event.resultCode == -1 && data != null) {
                try {
                    val googleOneTapSignInHelper = GoogleOneTapSignInHelper.instance
                    val signInCredential: SignInCredential?
                    try {
                        val client = googleOneTapSignInHelper.signInClient
                        signInCredential = if (client != null) {
                            client.getSignInCredentialFromIntent(data)
                        } else {
                            null
                        }
                    } catch (e: ApiException) {
                        // Status 16 is CommonStatusCodes.CANCELED. Remembering it stops
                        // handleState from prompting automatically again. The rethrow goes to the
                        // outer catch and ends at hideLoading.
                        googleOneTapSignInHelper.isUserCanceled = e.statusCode == 16
                        throw e
                    }
                    if (signInCredential != null) {
                        val password = signInCredential.password
                        val id = signInCredential.id
                        val idToken = signInCredential.googleIdToken
                        // A Google ID token takes priority over a saved password. Successful paths
                        // return and leave the loading dialog to the login flow.
                        if (idToken != null && idToken.length != 0) {
                            accountFlowViewModel.socialLogin(LoginProvider.GOOGLE_ONE_TAP, SocialCredential.IdToken(idToken))
                            LoginSourceTracker.track("Googleonetap")
                            return
                        }
                        if (id.length > 0 && password != null && password.length != 0) {
                            accountFlowViewModel.dispatch(AccountFlowAction.OneTapPasswordLogin(id, password))
                            LoginSourceTracker.track("Mobileonetap")
                            return
                        }
                    }
                } catch (e: ApiException) {
                }
            }
            // Reached on cancel, error, a missing client or an empty credential.
            hideLoading()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SignInStatusEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginErrorEvent) {
        hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginSuccessEvent) {
        hideLoading()
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    fun handleFlowEvent(event: AccountFlowEvent) {
        when (event) {
            is AccountFlowEvent.NavigateBack -> {
                val targetStep = event.step
                val stack = stepStack
                val activity = activity
                if (activity != null) {
                    // Reverse slide direction for going back. These animations stay on the flipper
                    // until a non-immediate showStep replaces them.
                    viewBinding!!.viewFlipper.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_left_in)
                    viewBinding!!.viewFlipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out)
                    // With one entry or none there is no earlier step to show.
                    if (stack.size <= 1) {
                        dismissAllowingStateLoss()
                    } else {
                        val current = stack.peek()
                        current.prepare()
                        // Pops until the top is the target step or one entry is left. For
                        // [ForgotPassword, ForgotPasswordCode, ResetPassword] with target
                        // ForgotPassword, both later entries are removed and only
                        // ForgotPasswordCode gets onStepExit here. The current step is exited
                        // below, after it is hidden. A target that is not on the stack unwinds to
                        // the bottom entry.
                        while (stack.size > 1 && stack.peek().step() != targetStep) {
                            val popped = stack.pop()
                            if (popped != current) {
                                popped.onStepExit()
                            }
                        }
                        // When the target is the current step itself, the loop pops nothing. It is
                        // removed here so the page still moves back one step.
                        if (stack.peek() == current && stack.size > 1) {
                            stack.pop()
                        }
                        val previous = stack.peek()
                        // trackStepView below switches the flipper to this page and logs it as a
                        // screen view.
                        previous.prepare()
                        trackStepView(previous, false)
                        viewBinding!!.actionBack.visibility = if (!isSocialLoginVisible(previous)) 8 else 0
                        current.onStepHidden()
                        if (current != previous) {
                            current.onStepExit()
                            previous.onStepEnter()
                        }
                    }
                }
            }
            is AccountFlowEvent.Close -> {
                dismissAllowingStateLoss()
            }
            is AccountFlowEvent.ShowErrorDialog -> {
                // Nothing is shown when the error resolves to no message.
                val message = ErrorMessages.resolve(event.error, requireContext())
                val context = activity
                if (context != null && message != null) {
                    val builder = ThemedAlertDialogBuilder(context)
                    builder.setMessage(message)
                    val string = context.getString(R.string.word_button_ok)
                    builder.setPositiveButton(string, null)
                    builder.show()
                }
            }
            is AccountFlowEvent.ShowToast -> {
                val activity2 = activity
                if (activity2 != null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity2, ErrorMessages.resolve(event.error, activity2), 0).show()
                }
            }
            is AccountFlowEvent.ShowSnackbar -> {
                val rootView = view
                if (rootView != null) {
                    SnackbarHelper.show(rootView, event.messageRes, event.iconType)
                }
            }
            is AccountFlowEvent.OpenLegal -> {
                when (event.document) {
                    LegalDocument.TERMS -> {
                        val activity3 = activity
                        // return leaves handleFlowEvent entirely.
                        if (activity3 == null) {
                            return
                        }
                        WebCMS.showWebPage(activity3, WebCMS.WebCMSRequireType.LEGAL, true, TermsPageCallback(activity3, 0), lifecycle)
                    }
                    LegalDocument.PRIVACY -> {
                        val activity4 = activity
                        if (activity4 == null) {
                            return
                        }
                        WebCMS.showWebPage(activity4, WebCMS.WebCMSRequireType.PRIVACY, true, PrivacyPageCallback(activity4, 0), lifecycle)
                    }
                }
            }
            is AccountFlowEvent.NavigateTo -> {
                val targetStep = event.step
                val handler = getOrCreateStep(targetStep)
                if (handler != null) {
                    // Binds the step from the current state before showing it with a slide.
                    bindStepState(handler, targetStep, accountFlowViewModel.uiState.value)
                    showStep(handler, false, false)
                }
            }
            is AccountFlowEvent.SocialLogin -> {
                val provider = event.provider
                // A pending automatic sign-in is cancelled unless this login is one-tap itself.
                if (provider != LoginProvider.GOOGLE_ONE_TAP) {
                    oneTapDismissJob?.cancel(null)
                    oneTapDismissJob = null
                }
                // Each early exit reports Failure, so the view model always gets a result for the
                // request.
                if (!isAdded) {
                    accountFlowViewModel.dispatch(AccountFlowAction.SocialLoginResult(SocialLoginOutcome.Failure))
                    return
                }
                val activity5 = activity
                if (activity5 == null) {
                    accountFlowViewModel.dispatch(AccountFlowAction.SocialLoginResult(SocialLoginOutcome.Failure))
                    return
                }
                val loginHandler = socialLoginProviders[provider]
                if (loginHandler != null) {
                    viewLifecycleOwner.lifecycleScope.launch(block = SocialLoginTask(loginHandler, activity5, this, provider))
                } else {
                    accountFlowViewModel.dispatch(AccountFlowAction.SocialLoginResult(SocialLoginOutcome.Failure))
                }
            }
            is AccountFlowEvent.CredentialSignIn -> {
                // Unlike SocialLogin, this is dropped without reporting anything.
                if (!isAdded) {
                    return
                }
                val activity6 = activity
                if (activity6 != null) {
                    viewLifecycleOwner.lifecycleScope.launch(block = CredentialSignInTask(this, activity6, event.flag))
                }
            }
            is AccountFlowEvent.SignUpComplete -> {
                dismissAllowingStateLoss()
                val context2 = activity
                if (context2 != null) {
                    val config = args.backgroundConfig
                    val accountSignUpCompletePageDialog = AccountSignUpCompletePageDialog()
                    val bundle = Bundle()
                    // The completion page reads "background_config", a different key from this
                    // dialog's "backgroundConfig".
                    bundle.putParcelable("background_config", config)
                    accountSignUpCompletePageDialog.arguments = bundle
                    accountSignUpCompletePageDialog.showDialog(context2, AccountSignUpCompletePageDialog::class.java.name)
                }
            }
            is AccountFlowEvent.ShowLoginOptions -> {
                val list = event.options
                val fragment2 = LoginOptionsBottomSheetFragment()
                // Copied into an ArrayList so bundleOf can store it.
                val bundle2 = bundleOf(Pair("arg_options", ArrayList(list)))
                fragment2.arguments = bundle2
                if (!childFragmentManager.Q()) {
                    fragment2.Y0(childFragmentManager, "LoginOptionsBottomSheet")
                }
            }
            is AccountFlowEvent.FillOtpCode -> {
                val handler = stepHandlers[accountFlowViewModel.uiState.value.step]
                // The code is filled only when the current step is one of the two code-entry
                // steps; otherwise it is dropped.
                if (handler is SignUpVerificationCodeStep) {
                    val otpCode = event.code
                    handler.prepare()
                    handler.codeBoxes?.setInputText(otpCode)
                } else if (handler is ForgotPasswordCodeStep) {
                    val otpCode = event.code
                    handler.prepare()
                    handler.codeBoxes?.setInputText(otpCode)
                }
            }
            is AccountFlowEvent.SaveCredential -> {
                val flowState = accountFlowViewModel.uiState.value
                val activity7 = activity
                if (activity7 != null) {
                    val extractedParams = flowState.form
                    // Email is preferred as the identifier, falling back to the mobile number.
                    // Nothing is saved unless both identifier and password are non-empty, and save
                    // failures are ignored.
                    val resolvedPhoneNumber = extractedParams.email.ifEmpty { extractedParams.mobileNumber }
                    val referralCode = extractedParams.password
                    if (resolvedPhoneNumber.isNotEmpty() && referralCode.isNotEmpty()) {
                        try {
                            CredentialSaver.savePassword(activity7, resolvedPhoneNumber, referralCode, smsRetrieverLauncher)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    fun handleState(viewState: AccountFlowState) {
        val result = viewState.loadingState
        // A new Show always replaces any existing loading dialog and restarts ShowLoadingTask.
        // Without an activity the new dialog is recorded but not shown.
        if (result is LoadingState.Show) {
            val dialog = progressDialog
            if (dialog != null) {
                dialog.dismiss()
            }
            progressDialog = null
            val activity = activity
            val newDialog = AccountDialogHolder()
            if (activity != null) {
                DialogHelper.show(activity, newDialog, false, 0, false)
            }
            progressDialog = newDialog
            newDialog.listener = WeakDialogRef(this)
            oneTapJob?.cancel(null)
            oneTapJob = null
            oneTapJob = viewLifecycleOwner.lifecycleScope.launch(block = ShowLoadingTask(this))
        } else if (result is LoadingState.Hide) {
            hideLoading()
        }
        val autoTriggerOneTap = viewState.step
        // Runs only while no SignInSelection controller exists and the config has loaded. It
        // builds and force-shows the entry page, then starts automatic sign-in.
        if (autoTriggerOneTap == AccountFlowStep.SignInSelection && viewState.signInConfig != null && stepHandlers[AccountFlowStep.SignInSelection] == null) {
            val handler = getOrCreateStep(AccountFlowStep.SignInSelection)
            if (handler != null) {
                handler.setup()
                showStep(handler, true, true)
                val activity2 = activity
                if (activity2 != null) {
                    if (AppSettings.getInstance().useCredentialManager()) {
                        oneTapDismissJob = viewLifecycleOwner.lifecycleScope.launch(block = AutoCredentialSignInTask(activity2, this))
                    } else {
                        // Password-only by default. With Google accounts enabled, both saved
                        // passwords and Google ID tokens are requested.
                        var type = GoogleOneTapSignInType.PASSWORD
                        val featureConfig = AppSettings.getInstance().featureConfig
                        if (featureConfig != null && featureConfig.isGoogleAccountEnabled()) {
                            type = GoogleOneTapSignInType.ALL
                        }
                        val helper = GoogleOneTapSignInHelper.instance
                        val serverClientId = activity2.getString(R.string.default_web_client_id)
                        val launcher = googleOneTapLauncher
                        val callback = OneTapResultHandler()
                        // No prompt is shown when the activity is gone or the user already
                        // cancelled one-tap; the callback gets Failure instead.
                        if (PageLifeUtils.isActivityDestroyed(activity2)) {
                            callback.invoke(GoogleOneTapTaskResult.Failure, null)
                        } else if (helper.isUserCanceled) {
                            callback.invoke(GoogleOneTapTaskResult.Failure, null)
                        } else {
                            // An empty server client ID means no ID token can be requested, so the
                            // ID-token option stays unsupported even for ALL.
                            // setFilterByAuthorizedAccounts(false) lists every Google account on
                            // the device, not only ones used before.
                            val idTokenOptions = if (serverClientId.length != 0) {
                                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                    .setSupported(true)
                                    .setServerClientId(serverClientId)
                                    .setFilterByAuthorizedAccounts(false)
                                    .build()
                            } else {
                                null
                            }
                            var passwordRequest = BeginSignInRequest.PasswordRequestOptions.builder()
                                .setSupported(true)
                                .build()
                            val noPasswordRequest = BeginSignInRequest.PasswordRequestOptions.builder()
                                .setSupported(false)
                                .build()
                            var idTokenRequest = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                .setSupported(false)
                                .build()
                            when (type) {
                                GoogleOneTapSignInType.GOOGLE_ACCOUNT -> {
                                    if (idTokenOptions != null) {
                                        idTokenRequest = idTokenOptions
                                    }
                                    passwordRequest = noPasswordRequest
                                }
                                GoogleOneTapSignInType.PASSWORD -> {
                                }
                                else -> {
                                    if (idTokenOptions != null) {
                                        idTokenRequest = idTokenOptions
                                    }
                                }
                            }
                            val request = BeginSignInRequest.builder()
                                .setPasswordRequestOptions(passwordRequest)
                                .setGoogleIdTokenRequestOptions(idTokenRequest)
                                .build()
                            // Created once and kept on the shared helper, which onMessageEvent
                            // reuses to read the prompt's result.
                            if (helper.signInClient == null) {
                                helper.signInClient = Identity.getSignInClient(activity2)
                            }
                            val client = helper.signInClient!!
                            val task = client.beginSignIn(request)
                            val successHandler = OneTapSuccessHandler(activity2, launcher, callback, helper)
                            task.addOnSuccessListener { signInResult -> successHandler(signInResult) }
                            task.addOnFailureListener(OneTapFailureListener(callback))
                        }
                    }
                }
            }
        }
        // Errors go to the current step's controller; if that step has no controller, they are not
        // shown.
        if (viewState.errors.isNotEmpty()) {
            val context = context
            if (context != null) {
                val handler = stepHandlers[viewState.step]
                if (handler != null) {
                    handler.showErrors(viewState.errors, context)
                }
            }
        }
    }

    /**
     * Copies form values from the state into a step's setup before it is shown. SignInSelection
     * gets the mobile number (falling back to email) and the password; its setup is skipped
     * without an activity.
     */
    fun bindStepState(p5Var: AccountStepController, step: AccountFlowStep, a7Var: AccountFlowState) {
        if (p5Var is NicknameStep) {
            val accountType = a7Var.accountType
        }
        if (step == AccountFlowStep.SignInSelection) {
            if (activity != null) {
                val form = a7Var.form
                val defaultName = form.mobileNumber.ifEmpty { form.email }
                val defaultPhone = form.password.ifEmpty { form.password }
                p5Var.setup(defaultName, defaultPhone)
                return
            }
            return
        }
        if (step == AccountFlowStep.ForgotPassword) {
            val context = activity
            if (context != null) {
                // Region picks the phone-number prompt and hint. The Taiwan text is the default
                // when neither Singapore nor Indonesia matches.
                var rejectCode = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Taiwan_mobile_number_without_country_code)
                if (RegionConfig.isSingapore()) {
                    rejectCode = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Sg_mobile_number_without_country_code)
                } else if (RegionConfig.isIndonesia()) {
                    rejectCode = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Id_mobile_number_without_country_code)
                }
                var hint = context.getString(R.string.SignUpPage_PlaceHolderPhone_TW)
                if (RegionConfig.isSingapore()) {
                    hint = context.getString(R.string.SignUpPage_PlaceHolderPhone_SG)
                } else if (RegionConfig.isIndonesia()) {
                    hint = context.getString(R.string.SignUpPage_PlaceHolderPhone_ID)
                }
                p5Var.setup(rejectCode, hint, a7Var.form.mobileNumber)
            }
            return
        }
        if (step == AccountFlowStep.SignUpVerificationCode) {
            val form = a7Var.form
            p5Var.setup(form.mobileNumber, form.verificationCode)
            return
        }
        if (step == AccountFlowStep.SignUpNickname) {
            val form = a7Var.form
            p5Var.setup(form.nickname, form.nicknameHint)
            return
        }
        if (step == AccountFlowStep.ForgotPasswordCode) {
            val form = a7Var.form
            p5Var.setup(form.mobileNumber, form.verificationCode)
            return
        }
        if (step == AccountFlowStep.ResetPassword) {
            p5Var.setup(a7Var.form.mobileNumber)
        } else {
            p5Var.setup()
        }
    }

    fun isOnEntryStep(): Boolean {
        return accountFlowViewModel.uiState.value.step == AccountFlowStep.SignInSelection
    }

    /**
     * Controllers are created once per step and cached. Returns null for SignInSelection until
     * signInConfig has loaded, and for Hidden. Neither null is cached, so a later call can still
     * create SignInSelection.
     */
    fun getOrCreateStep(stepProvider: AccountFlowStep): AccountStepController? {
        val cachedStep = stepHandlers[stepProvider]
        if (cachedStep != null) {
            return cachedStep
        }
        var provider: AccountStepController? = null
        val callback = stepCallback
        if (stepProvider == AccountFlowStep.SignInSelection) {
            val authOptions = accountFlowViewModel.uiState.value.signInConfig ?: return null
            // Only login options whose type is in SupportedLoginOptions.TYPES are offered.
            provider = SignInSelectionStep(this, this.mainLoginSignupPage,
                authOptions.loginOptions.filter { option -> SupportedLoginOptions.TYPES.contains(option.type) },
                callback
            )
        } else if (stepProvider != AccountFlowStep.SignUpVerificationCode) {
            if (stepProvider == AccountFlowStep.SignUpNickname) {
                val textBuilder = NicknameStep(this, this.oneMoreStepPage, callback)
                val displayMode = accountFlowViewModel.uiState.value.accountType
                provider = textBuilder
            } else if (stepProvider == AccountFlowStep.ForgotPassword) {
                provider = ForgotPasswordStep(this, this.forgotPasswordPage, callback)
            } else if (stepProvider == AccountFlowStep.ForgotPasswordCode) {
                provider = ForgotPasswordCodeStep(this, this.verificationCodeSentPage, callback)
            } else if (stepProvider == AccountFlowStep.ResetPassword) {
                provider = SetPasswordStep(this, this.setPasswordPage, callback)
            } else if (stepProvider == AccountFlowStep.ResetSuccess) {
                provider = PasswordUpdatedStep(this, this.passwordUpdatedPage, callback)
            } else if (stepProvider != AccountFlowStep.Hidden) {
                throw NoWhenBranchMatchedException()
            }
        } else {
            provider = SignUpVerificationCodeStep(this, this.verificationCodePage, callback)
        }
        if (provider != null) {
            stepHandlers[stepProvider] = provider
        }
        return provider
    }

    fun showStep(p5Var: AccountStepController, force: Boolean, immediate: Boolean) {
        val activity = activity
        val stepName = p5Var.step()
        // A step with no flipper page, such as Hidden, cannot be shown.
        val index = stepIndices[stepName] ?: return
        if (activity == null) {
            return
        }
        // Without force, showing the page that is already displayed does nothing. The first
        // SignInSelection display passes force because that page may already be the displayed
        // child.
        if (!force && index == viewBinding!!.viewFlipper.displayedChild) {
            return
        }
        val isCompletePage = p5Var.isCompletePage()
        val currentTopHandler = if (stepStack.size > 0) stepStack.peek() else null
        val slideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in)
        // Animations are replaced only when not immediate; otherwise the flipper keeps whatever it
        // had. On the immediate path the shown/hidden callbacks are run right here instead of
        // after a slide.
        if (!immediate) {
            viewBinding!!.viewFlipper.inAnimation = slideIn
            viewBinding!!.viewFlipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out_full)
        } else if (isCompletePage) {
            p5Var.onStepShown()
        } else {
            currentTopHandler?.onStepHidden()
        }
        // Navigating to a step already on the stack truncates everything above it instead of
        // pushing a duplicate, so Back from there skips the removed steps.
        if (stepStack.contains(p5Var)) {
            while (stepStack.peek() != p5Var) {
                stepStack.pop()
            }
        } else {
            stepStack.push(p5Var)
        }
        // Order matters: prepare the new step, flip the page, then exit the old top before
        // entering the new one.
        p5Var.prepare()
        trackStepView(p5Var, force)
        currentTopHandler?.onStepExit()
        p5Var.onStepEnter()
        // 0 is View.VISIBLE and 8 is View.GONE.
        viewBinding!!.actionBack.visibility = if (isSocialLoginVisible(p5Var)) 0 else 8
        // The listener is attached to slideIn, which reaches the flipper only on the non-immediate
        // path. It gets the completion-page flag and the former top step so it can finish their
        // callbacks after the slide.
        slideIn.setAnimationListener(StepAnimationListener(isCompletePage, currentTopHandler, this, p5Var))
    }

    fun isSocialLoginVisible(p5Var: AccountStepController): Boolean {
        // True only on SignUpNickname when going back is allowed and the account is not Apple or
        // Google. Callers use it for the back action's visibility.
        val authState = accountFlowViewModel.uiState.value
        return p5Var.step() == AccountFlowStep.SignUpNickname && authState.isBackEnabled &&
            !listOf(AccountType.APPLE, AccountType.GOOGLE).contains(authState.accountType)
    }

    /**
     * Flips the ViewFlipper to the step's page and records the screen view.
     */
    fun trackStepView(p5Var: AccountStepController, force: Boolean) {
        val activity = activity ?: return
        val stepName = p5Var.step()
        val index = stepIndices[stepName] ?: return
        // Switching pages cancels autofill (API 26+) so suggestions for the old page's fields are
        // dropped.
        val stepChanged = if (index != viewBinding!!.viewFlipper.displayedChild) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.activity?.getSystemService(AutofillManager::class.java)?.cancel()
            }
            viewBinding!!.viewFlipper.displayedChild = index
            true
        } else {
            false
        }
        // A screen view is logged only when the page changed or force is set, so re-showing the
        // current page is not counted twice. Hidden logs nothing; every other step logs its page
        // name with content group SignupPage.
        if (force || stepChanged) {
            val currentStep = p5Var.step()
            val pageName: Pair<String?, String?> = when (currentStep) {
                AccountFlowStep.SignInSelection -> Pair("SignUpSelectionPage", "SignupPage")
                AccountFlowStep.SignUpVerificationCode -> Pair("SignUpMobileEnterVerificationCodePage", "SignupPage")
                AccountFlowStep.SignUpNickname -> Pair("SignUpMobileEnterNicknamePage", "SignupPage")
                AccountFlowStep.ForgotPassword -> Pair("ForgotPasswordEnterMobilePage", "SignupPage")
                AccountFlowStep.ForgotPasswordCode -> Pair("ForgotPasswordEnterCodePage", "SignupPage")
                AccountFlowStep.ResetPassword -> Pair("ForgotPasswordResetPasswordPage", "SignupPage")
                AccountFlowStep.ResetSuccess -> Pair("ForgotPasswordResetSuccessPage", "SignupPage")
                AccountFlowStep.Hidden -> Pair(null, null)
            }
            val pageKey = pageName.first
            val contentGroupKey = pageName.second
            if (pageKey != null) {
                val bundle = Bundle()
                if (contentGroupKey != null) {
                    bundle.putString(EventParams.KEY_CONTENT_GROUP, contentGroupKey)
                }
                AnalyticsManager.getInstance().trackScreen(activity, bundle, pageKey)
            }
        }
    }
}
