/*
 * Lets the user enter a new parental control PIN and submits it through ParentalNewPinViewModel.
 * onCreate reads these from the arguments: the parental control, the profile, the current PIN, the
 * email, the verification token and optional title and description resource ids. onCreateView
 * wires up the code boxes and buttons, and onViewCreated builds the view model and observes its
 * error and result LiveData. A confirm click with a non-empty code calls submitPin. The view model
 * answers through LiveData, and handleUpdateResult either sends a success bundle to
 * sendResultToManager or shows the unexpected error dialog. Inline warnings share one container
 * toggled by setWarningVisible.
 */
package com.zentevia.asiaplay.fragment.parental

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import com.zentevia.asiaplay.databinding.FragmentParentalNewPinBinding
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo
import com.zentevia.asiaplay.repository.ParentalControlErrorType
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.viewmodel.ParentalNewPinViewModel
import unnamed.CodeBoxesController
import unnamed.EventBundleBuilder
import unnamed.KeyboardUtils

class ParentalNewPinFragment : BaseParentalFragment() {

    lateinit var binding: FragmentParentalNewPinBinding
    lateinit var viewModel: ParentalNewPinViewModel
    lateinit var pinCodeBoxesLayout: CPCodeBoxesLayout
    lateinit var warningContainer: ConstraintLayout
    lateinit var warningTextView: CPTextView

    var parentalControl: GenericParentalControl? = null
    var userProfile: GqlParentalControlUserProfile? = null
    var currentPinCode: String? = null
    var userEmail: String? = null
    var token: String? = null
    /**
     * getInt returns 0 for an absent key, so these are null only when there are no arguments at
     * all; a 0 means "keep the layout's text".
     */
    var titleResId: Int? = null
    var descResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentalControl = arguments?.getParcelable("parental_control")
        userProfile = arguments?.getParcelable("parental_user_profile")
        currentPinCode = arguments?.getString("parental_current_pin_code")
        userEmail = arguments?.getString("parental_user_email")
        token = arguments?.getString("parental_token")
        titleResId = arguments?.getInt("parental_title")
        descResId = arguments?.getInt("parental_desc")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bind names the first required view that is missing.
        binding = FragmentParentalNewPinBinding.inflate(inflater, container, false)

        val initialParental = parentalControl
        // Custom title and description apply only when parental control is not yet configured;
        // otherwise the texts from the layout stay.
        if (initialParental != null && initialParental.behaviorType.equals(ParentalControlBehaviorType.PARENTAL_CONTROL_NOT_CONFIGURED)) {
            titleResId?.let { if (it != 0) binding.newPinTitle.text = resources.getString(it) }
            descResId?.let { if (it != 0) binding.newPinDesc.text = resources.getString(it) }
        }

        //init code boxes
        pinCodeBoxesLayout = binding.newPinCodeBoxes
        pinCodeBoxesLayout.setCodeListener(object : CodeBoxesController.CodeBoxListener {
            override fun onCodeChanged() {
                // Any edit clears a warning shown for the previous input.
                setWarningVisible(false)
            }

            override fun onCodeComplete() {
                KeyboardUtils.hideKeyboard(requireActivity())

                // Only an empty code gets a response here; the confirm button submits the PIN.
                if (pinCodeBoxesLayout.inputText.isEmpty()) {
                    val msg = getString(R.string.ParentalControl_Required_field)
                    showWarning(msg)
                }
            }
        })
        warningContainer = binding.newPinWarningContainer
        warningTextView = binding.newPinWarningText

        //init button
        binding.newPinCloseBtn.setOnClickListener {
            EventBundleBuilder().sendEvent(activity, "ParentalCtrlSetPinClose")
            // A null result tells the manager the screen closed without a change.
            sendResultToManager(null)
        }

        binding.newPinConfirmButton.setOnClickListener {
            val pinCode = pinCodeBoxesLayout.inputText
            if (pinCode.isEmpty()) {
                val msg = getString(R.string.ParentalControl_Required_field)
                showWarning(msg)
            } else {
                submitPin(pinCode)
            }
        }

        return binding.root
    }

    fun setWarningVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the warning's space reserved, so the boxes do not shift
        // when it appears.
        warningContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        pinCodeBoxesLayout.setBoxesEnabled(visible)
    }

    fun showWarning(message: String) {
        warningTextView.text = message
        setWarningVisible(true)
    }

    /**
     * Sets the PIN. Reached without a verification token (no PIN yet) it is just the new PIN; after
     * a forgot-PIN verification the token goes with the member's receive method and contact.
     */
    private fun submitPin(pinCode: String) {
        KeyboardUtils.hideKeyboard(requireActivity())
        // Method and contact are derived only when a token exists; with no token both stay null
        // and only the current and new PIN matter. The method is the first element of the
        // profile's tokenReceiveMethod.pinCode.
        val method = token?.let { userProfile?.tokenReceiveMethod?.pinCode?.firstOrNull() }
        // An email passed in the arguments wins over the profile's email.
        val contact = token?.let { userEmail ?: userProfile?.email }
        // The third argument is always null from this screen.
        viewModel.setupPinCode(currentPinCode, pinCode, null, token, method, contact)
    }

    fun handleUpdateResult(output: GqlUpdateParentalControlOutput?) {
        // Any non-null output counts as success; its contents are not inspected.
        if (output != null) {
            val bundle = Bundle()
            bundle.putBoolean("parental_result_success", true)
            bundle.putString("parental_result_title", getString(R.string.ParentalControl_Success_Msg_Title))
            bundle.putString("parental_result_message", getString(R.string.ParentalControl_Success_Msg_Desc))
            sendResultToManager(bundle)
            return
        }
        // A null output from the view model is treated as a failure.
        showUnexpectedErrorDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A custom factory is needed because the view model takes a ParentalRepository, built here
        // on the application context.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = this@ParentalNewPinFragment.requireContext()
                return ParentalNewPinViewModel(
                    ParentalRepository(context.applicationContext)
                ) as T
            }
        }
        // ViewModelProvider scoped to this fragment returns the existing instance if one is
        // already held, so the factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(ParentalNewPinViewModel::class.java)

        // Observing with viewLifecycleOwner ties delivery to the view, so the binding-backed
        // fields used in the handlers are initialised when they run.
        viewModel.getErrorInfo().observe(viewLifecycleOwner) { error: ParentalControlErrorInfo? ->
            when (error?.errorType) {
                // A PIN the server refuses (not four digits) is shown inline.
                ParentalControlErrorType.INVALID_PIN_CODE -> showWarning(getString(R.string.ParentalControl_format_incorrect))
                // Null errors and any other error types fall through to the empty branch and
                // change nothing on screen.
                ParentalControlErrorType.ERROR, ParentalControlErrorType.INVALID_SMS_TOKEN -> showUnexpectedErrorDialog()
                else -> {}
            }
        }
        viewModel.getSetupPinResult().observe(viewLifecycleOwner) { result: GqlUpdateParentalControlOutput? ->
            handleUpdateResult(result)
        }

        // An analytics event is sent each time the view is created, paired with the close event
        // sent from the close button.
        EventBundleBuilder().sendEvent(activity, "ParentalCtrlSetPin")
    }
}
