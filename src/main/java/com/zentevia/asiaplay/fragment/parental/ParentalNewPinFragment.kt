package com.zentevia.asiaplay.fragment.parental

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import com.zentevia.asiaplay.view.CPTextView
import unnamed.CodeBoxesController
import unnamed.EventBundleBuilder
import unnamed.FragmentParentalNewPinBinding
import unnamed.KeyboardUtils
import com.zentevia.asiaplay.repository.ParentalControlErrorType
import unnamed.ParentalNewPinViewModel
import unnamed.SmsTokenRepository
import unnamed.ViewHelper
import androidx.lifecycle.ViewModel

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
    var titleResId: Int? = null
    var descResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentalControl = B?.getParcelable("parental_control")
        userProfile = B?.getParcelable("parental_user_profile")
        currentPinCode = B?.getString("parental_current_pin_code")
        userEmail = B?.getString("parental_user_email")
        token = B?.getString("parental_token")
        // getInt returns 0 for a missing key, so these ids are null only when there are no
        // arguments at all.
        titleResId = B?.getInt("parental_title")
        descResId = B?.getInt("parental_desc")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(com.zentevia.asiaplay.R.layout.fragment_parental_new_pin, container, false)
        // Binds every required child view, failing with the name of the first missing one
        binding = run bind@{
            // The id is advanced before each lookup, so when the chain breaks it still holds the
            // id of the view that was not found.
            var id = com.zentevia.asiaplay.R.id.new_pin_alert_circle
            // The alert circle only has to be present; it is not passed into the binding.
            if (ViewHelper.findChildViewById<ImageView>(root, com.zentevia.asiaplay.R.id.new_pin_alert_circle) != null) {
                id = com.zentevia.asiaplay.R.id.new_pin_close_btn
                val closeButton = ViewHelper.findChildViewById<ImageView>(root, com.zentevia.asiaplay.R.id.new_pin_close_btn)
                if (closeButton != null) {
                    id = com.zentevia.asiaplay.R.id.new_pin_code_boxes
                    val codeBoxes = ViewHelper.findChildViewById<CPCodeBoxesLayout>(root, com.zentevia.asiaplay.R.id.new_pin_code_boxes)
                    if (codeBoxes != null) {
                        id = com.zentevia.asiaplay.R.id.new_pin_confirm_button
                        val confirmButton = ViewHelper.findChildViewById<CPTextView>(root, com.zentevia.asiaplay.R.id.new_pin_confirm_button)
                        if (confirmButton != null) {
                            id = com.zentevia.asiaplay.R.id.new_pin_desc
                            val descView = ViewHelper.findChildViewById<CPTextView>(root, com.zentevia.asiaplay.R.id.new_pin_desc)
                            if (descView != null) {
                                id = com.zentevia.asiaplay.R.id.new_pin_title
                                val titleView = ViewHelper.findChildViewById<CPTextView>(root, com.zentevia.asiaplay.R.id.new_pin_title)
                                if (titleView != null) {
                                    id = com.zentevia.asiaplay.R.id.new_pin_warning_container
                                    val warningLayout = ViewHelper.findChildViewById<ConstraintLayout>(root, com.zentevia.asiaplay.R.id.new_pin_warning_container)
                                    if (warningLayout != null) {
                                        id = com.zentevia.asiaplay.R.id.new_pin_warning_text
                                        val warningText = ViewHelper.findChildViewById<CPTextView>(root, com.zentevia.asiaplay.R.id.new_pin_warning_text)
                                        if (warningText != null) {
                                            // The layout root must be a FrameLayout, otherwise
                                            // this cast throws ClassCastException.
                                            return@bind FragmentParentalNewPinBinding(
                                                root as FrameLayout, closeButton, codeBoxes, confirmButton,
                                                descView, titleView, warningLayout, warningText
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val initialParental = parentalControl
        // The title and description are replaced only when parental control is not yet configured.
        if (initialParental != null && initialParental.behaviorType.equals(ParentalControlBehaviorType.PARENTAL_CONTROL_NOT_CONFIGURED)) {
            // A zero id means none was supplied, so the title and description from the layout stay
            // in place.
            titleResId?.let { if (it != 0) binding.newPinTitle.text = resources.getString(it) }
            descResId?.let { if (it != 0) binding.newPinDesc.text = resources.getString(it) }
        }

        //init code boxes
        pinCodeBoxesLayout = binding.newPinCodeBoxes
        pinCodeBoxesLayout.setCodeListener(object : CodeBoxesController.CodeBoxListener {
            // Any edit to the code hides a shown warning.
            override fun onCodeChanged() {
                setWarningVisible(false)
            }

            override fun onCodeSubmitted() {
                KeyboardUtils.hideKeyboard(requireActivity())

                // Only an empty code gets a response here; a non-empty submit just closes the
                // keyboard.
                if (pinCodeBoxesLayout.inputText.isEmpty()) {
                    val msg = getString(com.zentevia.asiaplay.R.string.ParentalControl_Required_field)
                    showWarning(msg)
                }
            }
        })
        warningContainer = binding.newPinWarningContainer
        warningTextView = binding.newPinWarningText

        //init button
        binding.newPinCloseBtn.setOnClickListener {
            EventBundleBuilder().sendEvent(activity, "ParentalCtrlSetPinClose")
            // A null bundle reports that the user closed the flow without a result.
            sendResultToManager(null)
        }

        binding.newPinConfirmButton.setOnClickListener {
            val pinCode = pinCodeBoxesLayout.inputText
            if (pinCode.isEmpty()) {
                val msg = getString(com.zentevia.asiaplay.R.string.ParentalControl_Required_field)
                showWarning(msg)
            }
        }

        return binding.root
    }

    fun setWarningVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the warning's space, so the code boxes do not shift
        // when it toggles.
        warningContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        pinCodeBoxesLayout.setBoxesEnabled(visible)
    }

    fun showWarning(message: String) {
        warningTextView.text = message
        setWarningVisible(true)
    }

    /**
     * A null output counts as failure; a non-null one reports success with a title and a message.
     */
    fun handleUpdateResult(output: GqlUpdateParentalControlOutput?) {
        if (output != null) {
            val bundle = Bundle()
            bundle.putBoolean("parental_result_success", true)
            bundle.putString("parental_result_title", getString(com.zentevia.asiaplay.R.string.ParentalControl_Success_Msg_Title))
            bundle.putString("parental_result_message", getString(com.zentevia.asiaplay.R.string.ParentalControl_Success_Msg_Desc))
            sendResultToManager(bundle)
            return
        }
        sendFailureResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = object : ViewModelProvider.Factory {
            // Every request gets a ParentalNewPinViewModel whatever modelClass is, so the
            // unchecked cast holds only for that class.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = this@ParentalNewPinFragment.requireContext()
                return ParentalNewPinViewModel(
                    SmsTokenRepository(context.applicationContext)
                ) as T
            }
        }
        // Scoped to this fragment, so an existing instance is reused across recreation and the
        // factory runs only when none exists.
        viewModel = ViewModelProvider(this, factory).get(ParentalNewPinViewModel::class.java)

        viewModel.smsTokenResult.observe(viewLifecycleOwner) { error: ParentalControlErrorType? ->
            when (error) {
                // Only the warning is shown, with whatever text the warning view last held.
                ParentalControlErrorType.INVALID_PIN_CODE -> setWarningVisible(true)
                // These errors end the flow as a failure; null and any other value are ignored.
                ParentalControlErrorType.ERROR, ParentalControlErrorType.INVALID_SMS_TOKEN -> sendFailureResult()
                else -> {}
            }
        }
        viewModel.updateResult.observe(viewLifecycleOwner) { result: GqlUpdateParentalControlOutput? ->
            handleUpdateResult(result)
        }
        viewModel.pinVerifyResult.observe(viewLifecycleOwner) { verified: Boolean? ->
            if (verified == false) {
                setWarningVisible(true)
            }
        }

        // This is sent each time the view is created, not once per fragment.
        EventBundleBuilder().sendEvent(activity, "ParentalCtrlSetPin")
    }
}
