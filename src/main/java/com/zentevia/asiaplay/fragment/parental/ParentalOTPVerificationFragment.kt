/*
 * Runs the email one-time-code step of the parental PIN reset inside a parental bottom sheet.
 * Arguments supply the profile and a typed email. The view wires the code boxes and buttons, and
 * onViewCreated builds the view model, subscribes to its results and sends the first code. sendOtp
 * swaps the parent's dialog for a loading dialog and asks the view model for a code, and the token
 * result closes that dialog again. validateCode sends the typed code for checking; a non-null
 * result passes it on through sendResultToManager, while onRequestError routes failures to the
 * page warning or to dialogs.
 */
package com.zentevia.asiaplay.fragment.parental

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentParentalOtpVerificationBinding
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo
import com.zentevia.asiaplay.repository.ParentalControlErrorType
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.viewmodel.ParentalOTPVerificationViewModel
import kotlinx.coroutines.launch
import unnamed.ActivityAlertDialogBuilder
import unnamed.CodeBoxesController
import unnamed.DialogHelper
import unnamed.EventBundleBuilder

class ParentalOTPVerificationFragment : BaseParentalFragment() {
    private lateinit var binding: FragmentParentalOtpVerificationBinding
    private lateinit var viewModel: ParentalOTPVerificationViewModel

    private lateinit var pinCodeBoxesLayout: CPCodeBoxesLayout
    private lateinit var resendButton: CPTextView
    private lateinit var warningIcon: ImageView
    private lateinit var warningTextView: CPTextView
    private var userProfile: GqlParentalControlUserProfile? = null
    private var userEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both arguments may be absent; contactEmail prefers a non-empty profile email and only
        // then falls back to userEmail.
        userProfile =
            arguments?.getParcelable<GqlParentalControlUserProfile>("parental_user_profile")
        userEmail = arguments?.getString("parental_user_email")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only views are wired here; the view model that sendOtp and validateCode use is created
        // later, in onViewCreated.
        binding = FragmentParentalOtpVerificationBinding.inflate(inflater, container, false)

        pinCodeBoxesLayout = binding.otpVerificationCodeBoxes

        //Ui Info
        pinCodeBoxesLayout.setCodeListener(object : CodeBoxesController.CodeBoxListener {
            override fun onCodeComplete() {
            }

            // An edit brings back the default tip text and clears the activated warning look.
            override fun onCodeChanged() {
                //Clear error state
                showWarning(getString(R.string.ParentalControl_SentOTP_Email_Tip))
                setWarningState(false)
            }
        })

        binding.otpVerificationCloseBtn.setOnClickListener { dismissIfAlive() }

        // The description shows the address from contactEmail: the profile's own email when it has
        // one, otherwise the one passed in the arguments.
        binding.otpVerificationDesc.text =
            resources.getString(R.string.ParentalControl_SentOTP_Email_Desc, contactEmail())

        binding.otpVerificationButton.setOnClickListener { validateCode() }

        resendButton = binding.otpVerificationResendButton
        // A quick second tap is ignored, so one code is sent.
        resendButton.setOnClickListener { view ->
            if (ClickBlocker.isLocked(view)) return@setOnClickListener
            // The lock is taken before sendOtp runs, so a second tap arriving meanwhile is seen as
            // locked.
            ClickBlocker.lockClickable(view)
            sendOtp()
        }

        warningIcon = binding.otpVerificationAlertCircle
        warningTextView = binding.otpVerificationWarningText

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A custom factory is needed because the view model takes a ParentalRepository, built on
        // the application context rather than the fragment's activity.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ParentalOTPVerificationViewModel(ParentalRepository(requireContext().applicationContext)) as T
        })[ParentalOTPVerificationViewModel::class.java]

        // The code is on its way: the loading dialog closes.
        viewModel.getTokenResult().observe(viewLifecycleOwner) { dismissParentalDialog() }

        // A checked code goes on to the new PIN as its token, with the email typed on the page
        // before when the profile has none.
        viewModel.getValidationResult().observe(viewLifecycleOwner) { valid ->
            if (valid == null) {
                // Only a null result counts as a failure here; any non-null value moves on to the
                // next step.
                showUnexpectedErrorDialog()
                return@observe
            }
            val bundle = Bundle()
            // The token passed on is the text still in the code boxes, so it is read when the
            // result arrives, not when validateToken was called.
            bundle.putString("parental_token", pinCodeBoxesLayout.inputText)
            // For example, with an empty profile email and a typed email, the bundle carries the
            // token and that email; with a profile email, it carries the token only.
            if (userProfile?.email.isNullOrEmpty()) {
                bundle.putString("parental_user_email", userEmail)
            }
            sendResultToManager(bundle)
        }

        viewModel.getErrorInfo().observe(viewLifecycleOwner) { error -> onRequestError(error) }

        // The first send happens only once the view model exists and all three observers are
        // registered, so its result and errors reach this page.
        sendOtp()

        //Event tracking
        val eventBundleBuilder = EventBundleBuilder()
        // Logged each time the view is created, including when it is recreated.
        eventBundleBuilder.putParam("position", "3rdparty")
        eventBundleBuilder.sendEvent(activity, "ParentalCtrlForgotPinVerify")
    }

    /**
     * Only the activated look and the boxes' enabled state follow the flag; the warning text is
     * set separately through showWarning.
     */
    fun setWarningState(error: Boolean) {
        warningIcon.isActivated = error
        warningTextView.isActivated = error
        pinCodeBoxesLayout.setBoxesEnabled(error)
    }

    fun sendOtp() {
        // Old input is cleared first so a new code is not typed onto a leftover one.
        pinCodeBoxesLayout.clearInput()

        //Show crossing dots.
        val parentalBottomSheetDialogFragment =
            (this.parentFragment as ParentalBottomSheetDialogFragment)
        // The parent's current dialog is replaced by a loading dialog, stored as the parent's
        // alertDialog so it can be closed later; this is skipped once the parent's activity is
        // destroyed.
        if (!PageLifeUtils.isActivityDestroyed(parentalBottomSheetDialogFragment.activity)) {
            parentalBottomSheetDialogFragment.dismissDialog()
            if (parentalBottomSheetDialogFragment.activity != null) {
                val activity = parentalBottomSheetDialogFragment.activity
                val loadingDialog = AccountDialogHolder()
                if (activity != null) {
                    DialogHelper.show(activity, loadingDialog, false, 0, false)
                }
                parentalBottomSheetDialogFragment.alertDialog = loadingDialog
            }
        }

        // A request needs a profile with at least one pin-code receive method, and only the first
        // method's name is used. With no profile, no method or no email, the generic error dialog
        // is shown instead.
        userProfile?.let { userInfo ->
            userInfo.tokenReceiveMethod?.pinCode?.firstOrNull()?.name?.let { method ->
                val email: String = contactEmail() ?: run {
                    showUnexpectedErrorDialog()
                    // This return leaves sendOtp, not just the lambda, so no request is made.
                    return
                }

                //Request Otp
                viewModel.viewModelScope.launch {
                    // The outcome arrives through the token-result or error LiveData, not as a
                    // return value here.
                    viewModel.receiveToken(method, email)
                }

                // Returning here skips the generic error dialog below, which is reached only when
                // no method was found.
                return
            }
        }

        showUnexpectedErrorDialog()
    }

    fun showWarning(message: String) {
        warningTextView.text = message
    }

    private fun contactEmail(): String? =
        if (!userProfile?.email.isNullOrEmpty()) userProfile?.email else userEmail

    /**
     * Checks the typed code against the one sent to the email; an empty code shows the
     * required-field warning instead.
     */
    private fun validateCode() {
        val code = pinCodeBoxesLayout.inputText
        // The check uses the same first receive method that sendOtp used to request the code.
        val method = userProfile?.tokenReceiveMethod?.pinCode?.firstOrNull()?.name
        if (code.isEmpty()) {
            showWarning(getString(R.string.ParentalControl_Required_field))
            setWarningState(true)
        } else if (method == null) {
            showUnexpectedErrorDialog()
        } else {
            // contactEmail may be null here and is passed on as it is.
            viewModel.validateToken(method, contactEmail(), code)
        }
    }

    /**
     * A code that could not be sent offers to try again; a wrong or malformed code is shown on the
     * page; anything else ends in the generic dialog.
     */
    private fun onRequestError(error: ParentalControlErrorInfo?) {
        when (error?.errorAction) {
            ParentalControlActionType.RECEIVE_TOKEN -> {
                // A failed send leaves no valid code, so the boxes are emptied and the loading
                // dialog closed before asking.
                pinCodeBoxesLayout.clearInput()
                dismissParentalDialog()
                // Without an activity no dialog can be built, so the generic error path is taken.
                val activity = activity ?: return showUnexpectedErrorDialog()
                // Cancel and back both close the page; try again runs sendOtp, which clears the
                // input and shows the loading dialog once more.
                val dialog: AlertDialog = ActivityAlertDialogBuilder(activity)
                    .setMessage(getString(R.string.ParentalControl_code_sent_failed))
                    .setNegativeButton(getString(R.string.ParentalControl_cancel)) { _, _ -> dismissIfAlive() }
                    .setPositiveButton(getString(R.string.ParentalControl_tryagain_CTA)) { _, _ -> sendOtp() }
                    .setOnCancelListener { dismissIfAlive() }
                    .show()
                // The button labels keep their given case instead of being shown in all capitals.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            }
            ParentalControlActionType.VALIDATION_TOKEN -> when (error.errorType) {
                // A rejected code keeps the user on the page with the error text and the activated
                // warning look.
                ParentalControlErrorType.INVALID_SMS_TOKEN -> {
                    showWarning(getString(R.string.ParentalControl_PIN_Error))
                    setWarningState(true)
                }
                // The generic ERROR type during validation is shown as a code-format message
                // rather than as a dialog.
                ParentalControlErrorType.ERROR -> {
                    showWarning(getString(R.string.ParentalControl_format_incorrect))
                    setWarningState(true)
                }
                else -> showUnexpectedErrorDialog()
            }
            else -> showUnexpectedErrorDialog()
        }
    }
}
