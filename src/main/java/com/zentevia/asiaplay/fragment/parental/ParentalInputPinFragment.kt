package com.zentevia.asiaplay.fragment.parental

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import com.zentevia.asiaplay.databinding.FragmentParentalInputPinBinding
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorType
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.viewmodel.ParentalInputPinViewModel
import unnamed.CodeBoxesController
import unnamed.EventBundleBuilder

/**
 * PIN entry page. Title and description come from the arguments, and validation and update results
 * arrive through the observers registered in onViewCreated.
 */
class ParentalInputPinFragment : BaseParentalFragment() {

    private lateinit var viewModel: ParentalInputPinViewModel

    // UI References
    private lateinit var binding: FragmentParentalInputPinBinding
    private lateinit var pinCodeBoxesLayout: CPCodeBoxesLayout
    private lateinit var warningContainer: ConstraintLayout
    private lateinit var warningTextView: CPTextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so each page instance gets its own ViewModel.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ParentalInputPinViewModel(ParentalRepository(requireContext().applicationContext)) as T
        })[ParentalInputPinViewModel::class.java]

        // Observers are bound to the view lifecycle, so they detach when the view is destroyed.
        // An accepted PIN (or the control turned off with it) goes on to the flow's next step as
        // a success; the confirmation step reports it to whoever opened the sheet. In the turn-off
        // flow (its status DISABLED) the accepted PIN turns the control off first.
        viewModel.getValidateResult().observe(viewLifecycleOwner) { output ->
            if (output?.status == ParentalControlResponseStatus.SUCCESSFUL && parentalControlStatus == ParentalControlStatus.DISABLED) {
                viewModel.disableParentalControl(pinCodeBoxesLayout.inputText)
            } else if (output?.status == ParentalControlResponseStatus.SUCCESSFUL) {
                sendResultToManager(Bundle().apply { putBoolean("parental_result_success", true) })
            } else {
                showWarning(getString(R.string.ParentalControl_PIN_incorrect))
            }
        }

        viewModel.getUpdateResult().observe(viewLifecycleOwner) { output ->
            if (output?.status == ParentalControlStatus.DISABLED) {
                sendResultToManager(Bundle().apply { putBoolean("parental_result_success", true) })
            } else {
                showUnexpectedErrorDialog()
            }
        }

        // A wrong PIN and a malformed one become inline warnings; anything else ends in the
        // generic dialog.
        viewModel.getErrorInfo().observe(viewLifecycleOwner) { error ->
            when {
                error?.errorAction != ParentalControlActionType.VALID_PARENTAL_CONTROL_PIN_CODE -> showUnexpectedErrorDialog()
                error.errorType == ParentalControlErrorType.INVALID_PIN_CODE -> showWarning(getString(R.string.ParentalControl_PIN_incorrect))
                error.errorType == ParentalControlErrorType.ERROR -> showWarning(getString(R.string.ParentalControl_format_incorrect))
                else -> showUnexpectedErrorDialog()
            }
        }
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
        // bind names the first required view that is missing.
        binding = FragmentParentalInputPinBinding.inflate(inflater, container, false)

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

        binding.inputPinCloseBtn.setOnClickListener { dismissIfAlive() }

        // A quick second tap is ignored, so the result is sent once. The analytics event is sent
        // only when a tracking position is set; the result is sent either way.
        binding.inputPinForgotPin.setOnClickListener { view ->
            if (ClickBlocker.isLocked(view)) return@setOnClickListener
            ClickBlocker.lockClickable(view)
            trackingPosition?.let {
                val event = EventBundleBuilder()
                event.putParam("position", it)
                event.sendEvent(activity, "ParentalCtrlForgotPin")
            }
            // Tells the manager that the user chose "forgot PIN".
            sendResultToManager(Bundle().apply { putBoolean("parental_is_forgot_pin", true) })
        }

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
                    viewModel.validateInputPinCode(pinCode)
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
