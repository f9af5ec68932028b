/*
 * Shows a parental-control step that takes the account password or an email and exchanges it for a
 * token. onCreate reads the title, description, hint, input type and member profile from the
 * arguments. onCreateView builds the field, its filters, the eye toggle and the buttons, and
 * onViewCreated creates the view model, observes its token and error results and logs an analytics
 * event. Submitting sends the text with the profile's first PIN receive method; a token goes to
 * sendResultToManager, and an error becomes an inline warning or the generic dialog.
 */
package com.zentevia.asiaplay.fragment.parental

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.commonlib.regex.EmailFilter
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter
import com.zentevia.asiaplay.databinding.FragmentParentalInputTextBinding
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorType
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.viewmodel.ParentalInputTextViewModel

import unnamed.EventBundleBuilder
import unnamed.KeyboardUtils

/**
 * Must be built with its arguments set, as every setting is read from them in onCreate, before any
 * view exists.
 */
class ParentalInputTextFragment( ) : BaseParentalFragment() {
    lateinit var binding: FragmentParentalInputTextBinding
    /**
     * Resource ids for the texts; null or 0 leaves the layout's own text in place.
     */
    var titleResId: Int? = null
    var descResId: Int? = null
    var hintResId: Int?  = null
    var inputType: Int = InputType.TYPE_CLASS_TEXT

    lateinit var inputText: EditText
    lateinit var eyeImage: ImageView
    lateinit var warningContainer: ConstraintLayout
    lateinit var warningTextView: CPTextView
    lateinit var viewModel: ParentalInputTextViewModel
    /**
     * Holds the token receive methods. When it, or its pinCode list, is null or empty, submitting
     * shows the unexpected-error dialog and no analytics event is sent.
     */
    var userProfile: GqlParentalControlUserProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so these are null only when there are no arguments
        // at all; that is why each use also checks for 0.
        titleResId = arguments?.getInt("parental_title")
        descResId = arguments?.getInt("parental_desc")
        hintResId = arguments?.getInt("parental_hint_message")
        // The fallback applies only when arguments are null; a missing key still gives 0.
        inputType = arguments?.getInt("parental_input_text_type") ?: InputType.TYPE_CLASS_TEXT
        userProfile = arguments?.getParcelable("parental_user_profile")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // bind names the first required view that is missing.
        binding = FragmentParentalInputTextBinding.inflate(inflater, container, false)
        titleResId?.let {
            if (it != 0) binding.inputTextTitle.text = resources.getString(it)
        }
        descResId?.let {
            if (it != 0) binding.inputTextDesc.text = resources.getString(it)
        }
        inputText = binding.inputTextEdittext
        inputText.inputType = inputType
        // Setting a password input type can switch the field to a monospace face, so the default
        // typeface is applied afterwards.
        inputText.typeface = Typeface.DEFAULT
        // 129 is a text password input
        inputText.filters = if (inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) PasswordFilter().createInputFilters() else EmailFilter().createInputFilters()
        // Any edit hides the warning, so a warning stays visible until the user changes the text.
        inputText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setWarningVisible(false)
            }

        })
        hintResId?.let {
            if (it != 0) inputText.hint = resources.getString(it)
        }
        eyeImage = binding.inputTextEye
        // The eye is shown only for the text-password type used above; every other type, email
        // included, hides it and gets the email filters.
        eyeImage.visibility = if (inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) View.VISIBLE else View.GONE
        eyeImage.setOnClickListener { toggleTextShown() }
        // Both listeners act on the fragment, so they must be set before the view is returned.
        binding.inputTextCloseBtn.setOnClickListener { dismissIfAlive() }
        binding.inputTextButton.setOnClickListener { submitText() }
        warningContainer = binding.inputTextWarningContainer
        warningTextView = binding.inputTextWarningText
        return binding.root
    }

    /**
     * The eye: an active eye shows the text unmasked, an inactive one masks it again; the cursor
     * stays after the last character.
     */
    private fun toggleTextShown() {
        // The activated flag is the only record of the current mode, so the transformation below
        // is read from it.
        eyeImage.isActivated = !eyeImage.isActivated
        inputText.transformationMethod = if (eyeImage.isActivated) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
        // Changing the transformation method can move the cursor, so it is put back after the last
        // character.
        inputText.setSelection(inputText.text.length)
    }

    /**
     * Sends the typed password or email, with the member's first PIN receive method, for the token
     * the new PIN is set with; an empty field shows the required-field warning instead.
     */
    private fun submitText() {
        val text = inputText.text.toString()
        if (text.isEmpty()) {
            showWarning(getString(R.string.ParentalControl_Required_field))
            return
        }
        // Only the first listed method is used, and it is sent by its enum constant's name.
        val method = userProfile?.tokenReceiveMethod?.pinCode?.firstOrNull()
        if (method == null) {
            showUnexpectedErrorDialog()
            return
        }
        // viewModel is assigned in onViewCreated, which runs before the view can take a click.
        KeyboardUtils.hideKeyboard(requireActivity())
        viewModel.receiveToken(method.name, text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory builds the repository on the application context, which outlives this
        // fragment, and the provider keeps one view model per fragment.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ParentalInputTextViewModel(ParentalRepository(requireContext().applicationContext)) as T
        })[ParentalInputTextViewModel::class.java]
        // The token goes on to the next step (the email's one-time code or the new PIN); a typed
        // email goes with it, as the code page sends the code there.
        viewModel.getSmsTokenResult().observe(viewLifecycleOwner) { output ->
            if (output != null) {
                sendResultToManager(Bundle().apply {
                    putString("parental_token", output.token)
                    // The email is read from the field when the result arrives, not when it was
                    // sent.
                    if (userProfile?.tokenReceiveMethod?.pinCode?.firstOrNull() == GqlUserProfileVerificationMethodType.EMAIL) {
                        putString("parental_user_email", inputText.text.toString())
                    }
                })
            }
        }

        // A malformed entry and a wrong password become inline warnings; anything else ends in
        // the generic dialog.
        viewModel.getErrorInfo().observe(viewLifecycleOwner) { error ->
            when {
                // A null error also lands here, because the comparison is null-safe; the branches
                // below run only for a non-null error.
                error?.errorAction != ParentalControlActionType.RECEIVE_TOKEN -> showUnexpectedErrorDialog()
                error.errorType == ParentalControlErrorType.ERROR -> {
                    showWarning(getString(R.string.ParentalControl_format_incorrect))
                    dismissParentalDialog()
                }
                error.errorType == ParentalControlErrorType.INVALID_USER_PASSWORD -> {
                    showWarning(getString(R.string.ParentalControl_Verify_AccountPwd_error))
                    dismissParentalDialog()
                }
                else -> showUnexpectedErrorDialog()
            }
        }

        KeyboardUtils.showKeyboard(requireActivity(), inputText)

        // Chooses the analytics position from the first receive method; LOGIN and EMAIL each map
        // to a value.
        val loginType = userProfile?.tokenReceiveMethod?.pinCode?.firstOrNull()
        val viewName =
            if (loginType == GqlUserProfileVerificationMethodType.LOGIN) "mobile"
            else if (loginType == GqlUserProfileVerificationMethodType.EMAIL) "null" + "contact"
            else ""
        // Any other method, or no profile, sends no event.
        if (viewName.isEmpty()) return
        val eventParams = EventBundleBuilder()
        eventParams.putParam("position", viewName)
        eventParams.sendEvent(activity, "ParentalCtrlForgotPinVerify")
    }

    fun setWarningVisible(visible: Boolean) {
        // INVISIBLE keeps the warning's space, so the layout does not shift; the field's activated
        // state follows the warning.
        warningContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        inputText.isActivated = visible
    }

    /**
     * A null text clears the message but still shows the container.
     */
    fun showWarning(text: String?) {
        warningTextView.text = text
        setWarningVisible(true)
    }
}
