package com.zentevia.asiaplay.fragment.parental

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import com.zentevia.asiaplay.view.CPTextView
import kotlinx.coroutines.launch
import unnamed.CodeBoxesController
import unnamed.DispatchClickListener
import unnamed.ForgotPinClickListener
import unnamed.ParentalControlViewModel
import unnamed.ParentalInputPinBinding
import unnamed.ParentalPinStateHandler
import unnamed.ParentalPinUpdateHandler
import unnamed.ParentalPinValidateHandler
import unnamed.ParentalPinViewModelFactory
import unnamed.ValidatePinCodeCoroutine
import unnamed.ViewHelper

/**
 * PIN entry page. Title and description come from the arguments, and validation and update results
 * arrive through the observers registered in onViewCreated.
 */
class ParentalInputPinFragment : BaseParentalFragment() {

    private lateinit var viewModel: ParentalControlViewModel

    // UI References
    private lateinit var binding: ParentalInputPinBinding
    private lateinit var pinCodeBoxesLayout: CPCodeBoxesLayout
    private lateinit var warningContainer: ConstraintLayout
    private lateinit var warningTextView: CPTextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so each page instance gets its own ViewModel.
        viewModel = ViewModelProvider(
            this,
            ParentalPinViewModelFactory(this)
        )[ParentalControlViewModel::class.java]

        // Observers are bound to the view lifecycle, so they detach when the view is destroyed.
        viewModel.validateOutput.observe(viewLifecycleOwner, ParentalPinValidateHandler(this, 0))

        viewModel.updateOutput.observe(viewLifecycleOwner, ParentalPinUpdateHandler(this, 1))

        viewModel.parentalState.observe(viewLifecycleOwner, ParentalPinStateHandler(this, 0))
    }

    /**
     * Shows or hides the warning container and updates the PIN code boxes to match.
     *
     * @param visible True to show warning, false to hide.
     */
    private fun setWarningVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the space reserved, so the boxes do not shift when the
        // warning toggles.
        warningContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        pinCodeBoxesLayout.setBoxesEnabled(visible)
    }

    private fun showWarning(message: String) {
        warningTextView.text = message
        setWarningVisible(true)
    }

    // region INPUT DATA Variable
    private var parentalControl: GenericParentalControl? = null
    private var parentalControlStatus: ParentalControlStatus? = null
    private var titleResId: Int? = null
    private var descResId: Int? = null
    private var trackingPosition: String? = null
    // endregion INPUT DATA Variable

    // region INPUT DATA Method
    private fun initInputData(bundle: Bundle) {
        parentalControl = bundle.getParcelable("parental_control")
        // The result is null when the key is absent or holds another type.
        parentalControlStatus =
            bundle.getSerializable("parental_control_status") as? ParentalControlStatus
        // getInt returns 0 for an absent key; onCreateView treats 0 as "no resource".
        titleResId = bundle.getInt("parental_title")
        descResId = bundle.getInt("parental_desc")
        trackingPosition = bundle.getString("parental_tracking_position")
    }
    // endregion INPUT DATA Method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so these inputs are ready when the texts are applied
        // there.
        arguments?.let {
            initInputData(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_parental_input_pin, container, false)
        // Bind the child views; the first one missing from the layout is reported
        var missingId = R.id.input_pin_alert_circle
        binding = run {
            // The alert icon must exist in the layout but is not kept in the binding.
            if ((ViewHelper.findChildViewById(view, R.id.input_pin_alert_circle) as ImageView?) == null) return@run null
            missingId = R.id.input_pin_close_btn
            val closeButton =
                ViewHelper.findChildViewById(view, R.id.input_pin_close_btn) as ImageView? ?: return@run null
            missingId = R.id.input_pin_code_boxes
            val codeBoxes =
                ViewHelper.findChildViewById(view, R.id.input_pin_code_boxes) as CPCodeBoxesLayout? ?: return@run null
            missingId = R.id.input_pin_desc
            val descText =
                ViewHelper.findChildViewById(view, R.id.input_pin_desc) as CPTextView? ?: return@run null
            missingId = R.id.input_pin_forgot_pin
            val forgotPinText =
                ViewHelper.findChildViewById(view, R.id.input_pin_forgot_pin) as CPTextView? ?: return@run null
            missingId = R.id.input_pin_title
            val titleText =
                ViewHelper.findChildViewById(view, R.id.input_pin_title) as CPTextView? ?: return@run null
            missingId = R.id.input_pin_warning_container
            val warningLayout =
                ViewHelper.findChildViewById(view, R.id.input_pin_warning_container) as ConstraintLayout?
                    ?: return@run null
            missingId = R.id.input_pin_warning_text
            val warningText =
                ViewHelper.findChildViewById(view, R.id.input_pin_warning_text) as CPTextView? ?: return@run null
            ParentalInputPinBinding(
                view as FrameLayout,
                closeButton,
                codeBoxes,
                descText,
                forgotPinText,
                titleText,
                warningLayout,
                warningText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Apply text for enable parental control
        if (parentalControlStatus == ParentalControlStatus.DISABLED) {
            // Resource texts are used only when control is DISABLED and the id is non-zero.
            titleResId?.takeIf {
                it != 0
            }?.let {
                binding.inputPinTitle.text = resources.getString(it)
            }
            descResId?.takeIf {
                it != 0
            }?.let {
                binding.inputPinDesc.text = resources.getString(it)
            }
        }

        // Apply texts from the parental control
        parentalControl?.let {
            // Runs after the resource texts, so a parental control in the arguments overrides
            // them, even with a null title or message.
            binding.inputPinTitle.text = it.title
            binding.inputPinDesc.text = it.message
        }

        binding.inputPinCloseBtn.setOnClickListener(DispatchClickListener(this, 1))

        binding.inputPinForgotPin.setOnClickListener(ForgotPinClickListener(this))

        // Set up PIN input layout listeners
        pinCodeBoxesLayout = binding.inputPinCodeBoxes
        // pinCodeBoxesLayout is assigned first because the listener reads it.
        pinCodeBoxesLayout.setCodeListener(object : CodeBoxesController.CodeBoxListener {
            override fun onCodeComplete() {
                val pinCode = pinCodeBoxesLayout.inputText
                // An empty code shows the required-field warning instead of starting validation.
                if (pinCode.isEmpty()) {
                    showWarning(getString(R.string.ParentalControl_Required_field))
                } else {
                    // Runs in the ViewModel scope, so validation is not cancelled when this view
                    // is destroyed.
                    viewModel.viewModelScope.launch(block = ValidatePinCodeCoroutine(viewModel, pinCode, null))
                }
            }

            override fun onCodeChanged() {
                // Any edit hides a visible warning.
                setWarningVisible(false)
            }
        })

        // Underline the forget pin text
        val span =
            SpannableStringBuilder(binding.inputPinForgotPin.text).apply {
                // The underline spans the whole text, from 0 to its length.
                setSpan(
                    UnderlineSpan(),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        binding.inputPinForgotPin.text = span

        // These must be set before any warning is shown; lateinit fields throw if read earlier.
        warningContainer = binding.inputPinWarningContainer
        warningTextView = binding.inputPinWarningText

        return binding.root
    }
}
