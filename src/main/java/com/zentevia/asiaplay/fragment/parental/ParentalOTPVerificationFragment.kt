package com.zentevia.asiaplay.fragment.parental

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import com.zentevia.asiaplay.view.CPTextView
import kotlinx.coroutines.launch
import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.ClickListener2
import unnamed.CodeBoxesController
import unnamed.DialogHelper
import unnamed.EventBundleBuilder
import unnamed.ParentalOtpBinding
import unnamed.ParentalOtpButtonClickListener
import unnamed.ParentalOtpClickListener
import unnamed.ParentalOtpErrorHandler
import unnamed.ParentalOtpResultHandler
import unnamed.ParentalOtpViewModel
import unnamed.ParentalOtpViewModelFactory
import unnamed.UiActionHandler

class ParentalOTPVerificationFragment : BaseParentalFragment() {
    private val callback: Callback? = null
    private lateinit var binding: ParentalOtpBinding
    private lateinit var viewModel: ParentalOtpViewModel

    private lateinit var pinCodeBoxesLayout: CPCodeBoxesLayout
    private lateinit var resendButton: CPTextView
    private lateinit var warningIcon: ImageView
    private lateinit var warningTextView: CPTextView
    private var userProfile: GqlParentalControlUserProfile? = null
    private var userEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without these arguments both values stay null, and sendOtp ends in the error dialog.
        userProfile =
            arguments?.getParcelable<GqlParentalControlUserProfile>("parental_user_profile")
        userEmail = arguments?.getString("parental_user_email")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ParentalOtpBinding.inflate(inflater, container, false)
        val rootView = binding.rootView

        pinCodeBoxesLayout = binding.codeBoxesLayout

        //Ui Info
        pinCodeBoxesLayout.setCodeListener(object : CodeBoxesController.CodeBoxListener {
            override fun onCodeEntered() {
            }

            // A reset brings back the default tip text and clears the activated warning look.
            override fun onCodeReset() {
                //Clear error state
                showWarning(getString(R.string.ParentalControl_SentOTP_Email_Tip))
                setWarningState(false)
            }
        })

        binding.closeButton.setOnClickListener(
            ParentalOtpClickListener(
                fragment = this
            )
        )

        val email = if (!userProfile?.email.isNullOrEmpty()) {
            userProfile?.email
        } else {
            userEmail
        }
        binding.descriptionView.text =
            resources.getString(R.string.ParentalControl_SentOTP_Email_Desc, email)

        binding.actionButton.setOnClickListener(
            ParentalOtpButtonClickListener(
                1,
                this
            )
        )

        resendButton = binding.resendButton
        resendButton.setOnClickListener(
            ClickListener2(
                this,
                1
            )
        )

        warningIcon = binding.warningIcon
        warningTextView = binding.warningText

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(
            this,
            ParentalOtpViewModelFactory(
                fragment = this
            )
        )[ParentalOtpViewModel::class.java]

        viewModel.resultLiveData.observe(viewLifecycleOwner, ObserverAdapter(
            ParentalOtpResultHandler(
                fragment = this
            )
        ))

        viewModel.errorLiveData.observe(viewLifecycleOwner, ObserverAdapter(
            ParentalOtpErrorHandler(
                fragment = this
            )
        ))

        viewModel.uiActionLiveData.observe(viewLifecycleOwner, ObserverAdapter(
            UiActionHandler(
                this,
                0
            )
        ))

        // This must run after the view model is assigned and the observers are registered, because
        // sendOtp uses the view model at once.
        sendOtp()

        //Event tracking
        val eventBundleBuilder = EventBundleBuilder()
        eventBundleBuilder.putParam("position", "3rdparty")
        eventBundleBuilder.sendEvent(activity, "ParentalCtrlForgotPinVerify")
    }

    fun setWarningState(error: Boolean) {
        warningIcon.isActivated = error
        warningTextView.isActivated = error
        pinCodeBoxesLayout.setBoxesEnabled(error)
    }

    fun sendOtp() {
        pinCodeBoxesLayout.clearInput()

        //Show crossing dots.
        val parentalBottomSheetDialogFragment =
            (this.parentFragment as ParentalBottomSheetDialogFragment)
        // With the activity destroyed, no loading dialog is shown, but the OTP request below still
        // goes out.
        if (!PageLifeUtils.isActivityDestroyed(parentalBottomSheetDialogFragment.activity)) {
            // Any dialog the parent is showing is dismissed first, and the new loading dialog is
            // stored on the parent in its place.
            parentalBottomSheetDialogFragment.dismissDialog()
            if (parentalBottomSheetDialogFragment.activity != null) {
                val activity = parentalBottomSheetDialogFragment.activity
                val loadingDialog = AccountDialogHolder()
                if (activity != null) {
                    DialogHelper.show(activity, loadingDialog, false, 0, false)
                }
                parentalBottomSheetDialogFragment.loadingDialog = loadingDialog
            }
        }

        // Only the first pin-code receive method is used. A missing profile, method list or method
        // name falls through to the error dialog.
        userProfile?.let { userInfo ->
            userInfo.tokenReceiveMethod?.pinCode?.firstOrNull()?.name?.let { method ->
                val email: String =
                    if (!userInfo.email.isNullOrEmpty()) {
                        userInfo.email
                    } else {
                        userEmail
                    } ?: run {
                        showUnexpectedErrorDialog()
                        return
                    }

                //Request Otp
                viewModel.viewModelScope.launch {
                    viewModel.receiveToken(method, email)
                }

                // Returning here keeps a successful request from also reaching the error dialog
                // below.
                return
            }
        }

        showUnexpectedErrorDialog()
    }

    fun showWarning(message: String) {
        warningTextView.text = message
    }

    private class ObserverAdapter(
        private val callback: (Any?) -> Unit
    ) :
        Observer<Any?>,
        CallbackHolder {
        override fun onChanged(value: Any?) {
            callback(value)
        }

        override fun getCallback() = callback

        /**
         * Two adapters are equal when they wrap the same callback, so LiveData treats them as one
         * observer. hashCode follows the callback to match.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is CallbackHolder) {
                this.callback == other.getCallback()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }
}
