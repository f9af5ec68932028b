package com.zentevia.asiaplay.fragment.parental

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.commonlib.regex.EmailFilter
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter
import com.zentevia.asiaplay.view.CPTextView

import unnamed.BackClickListener
import unnamed.ButtonClickListener
import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.EventBundleBuilder
import unnamed.FragmentCallback
import unnamed.FragmentClickListener
import unnamed.FragmentParentalInputTextBinding
import unnamed.KeyboardUtils
import unnamed.ListUtils
import unnamed.LiveDataObserver
import unnamed.ParentalInputTextViewModel
import unnamed.ParentalInputViewModelFactory
import unnamed.ViewBindingUtils
import unnamed.ViewClickHandler

class ParentalInputTextFragment( ) : BaseParentalFragment() {
    lateinit var binding: FragmentParentalInputTextBinding
    var titleResId: Int? = null
    var descResId: Int? = null
    var hintResId: Int?  = null
    var inputType: Int = InputType.TYPE_CLASS_TEXT

    lateinit var inputText: EditText
    lateinit var eyeImage: ImageView
    lateinit var warningContainer: ConstraintLayout
    lateinit var warningTextView: CPTextView
    lateinit var viewModel: ParentalInputTextViewModel
    var userProfile: GqlParentalControlUserProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for an absent key, so 0 stands for "no resource", which the
        // checks below skip.
        titleResId = B?.getInt("parental_title")
        descResId = B?.getInt("parental_desc")
        hintResId = B?.getInt("parental_hint_message")
        // The default applies only when there are no arguments at all; a missing key alone gives
        // 0.
        inputType = B?.getInt("parental_input_text_type") ?: InputType.TYPE_CLASS_TEXT
        userProfile = B?.getParcelable("parental_user_profile")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_parental_input_text, container, false)
        // Holds the id of the child view being looked up, reported if it is missing
        var missingId = R.id.input_text_alert_circle
        // Each missingId assignment precedes its lookup, so a failed lookup breaks out with the id
        // of the view that was not found, and the error after the loop names it.
        bind@ do {
            // This view and the edittext container are only checked for presence and are not kept
            // in the binding.
            if (ViewBindingUtils.findChildViewById(view, R.id.input_text_alert_circle) as ImageView? == null) break@bind
            missingId = R.id.input_text_button
            val inputTextButton = ViewBindingUtils.findChildViewById(view, R.id.input_text_button) as CPTextView? ?: break@bind
            missingId = R.id.input_text_close_btn
            val inputTextCloseBtn = ViewBindingUtils.findChildViewById(view, R.id.input_text_close_btn) as ImageView? ?: break@bind
            missingId = R.id.input_text_desc
            val inputTextDesc = ViewBindingUtils.findChildViewById(view, R.id.input_text_desc) as CPTextView? ?: break@bind
            missingId = R.id.input_text_edittext
            val inputTextEdittext = ViewBindingUtils.findChildViewById(view, R.id.input_text_edittext) as EditText? ?: break@bind
            missingId = R.id.input_text_edittext_container
            if (ViewBindingUtils.findChildViewById(view, R.id.input_text_edittext_container) as RelativeLayout? == null) break@bind
            missingId = R.id.input_text_eye
            val inputTextEye = ViewBindingUtils.findChildViewById(view, R.id.input_text_eye) as ImageView? ?: break@bind
            missingId = R.id.input_text_title
            val inputTextTitle = ViewBindingUtils.findChildViewById(view, R.id.input_text_title) as CPTextView? ?: break@bind
            missingId = R.id.input_text_warning_container
            val inputTextWarningContainer = ViewBindingUtils.findChildViewById(view, R.id.input_text_warning_container) as ConstraintLayout? ?: break@bind
            missingId = R.id.input_text_warning_text
            val inputTextWarningText = ViewBindingUtils.findChildViewById(view, R.id.input_text_warning_text) as CPTextView? ?: break@bind

            binding = FragmentParentalInputTextBinding(view as FrameLayout, inputTextButton, inputTextCloseBtn, inputTextDesc,
                inputTextEdittext, inputTextEye, inputTextTitle, inputTextWarningContainer, inputTextWarningText)
            titleResId?.let {
                if (it != 0) binding.inputTextTitle.text = resources.getString(it)
            }
            descResId?.let {
                if (it != 0) binding.inputTextDesc.text = resources.getString(it)
            }
            inputText = binding.inputTextEdittext
            inputText.inputType = inputType
            inputText.typeface = Typeface.DEFAULT
            // 129 is a text password input
            inputText.filters = if (inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) PasswordFilter().createInputFilters() else EmailFilter().createInputFilters()
            inputText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any edit clears the current warning, so it stays visible only until the user
                    // changes the text.
                    setWarningVisible(false)
                }

            })
            hintResId?.let {
                inputText.hint = resources.getString(it)
            }
            eyeImage = binding.inputTextEye
            // The eye toggle is offered only for the same text-password type that receives the
            // password filters.
            eyeImage.visibility = if (inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) View.VISIBLE else View.GONE
            eyeImage.setOnClickListener(FragmentClickListener(1, this))
            binding.inputTextCloseBtn.setOnClickListener(ButtonClickListener(1, this))
            binding.inputTextButton.setOnClickListener(BackClickListener(this))
            warningContainer = binding.inputTextWarningContainer
            warningTextView = binding.inputTextWarningText
            return binding.root
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, ParentalInputViewModelFactory(this)).get(ParentalInputTextViewModel::class.java)
        viewModel.resultLiveData.e(viewLifecycleOwner, ObserverCallbackAdapter(FragmentCallback(0, this)))

        viewModel.errorLiveData.e(viewLifecycleOwner, ObserverCallbackAdapter(ViewClickHandler(this, 1)))

        // This runs here rather than in onCreateView's caller because inputText is assigned only
        // once the view is built.
        KeyboardUtils.showKeyboard(requireActivity(), inputText)

        // The first listed PIN delivery method; null when the profile or its method list is
        // absent.
        val loginType = userProfile?.tokenReceiveMethod?.pinCode?.let { ListUtils.elementOrNull(it) }
        val viewName =
            if (loginType == GqlUserProfileVerificationMethodType.LOGIN) "mobile"
            else if (loginType == GqlUserProfileVerificationMethodType.EMAIL) "null" + "contact"
            else ""
        // No analytics event is sent unless the method is LOGIN or EMAIL.
        if (viewName.isEmpty()) return
        val eventParams = EventBundleBuilder()
        eventParams.putParam("position", viewName)
        eventParams.sendEvent(activity, "ParentalCtrlForgotPinVerify")
    }

    fun setWarningVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the warning's space reserved, so showing it does not
        // shift the layout.
        warningContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        // The activated state lets the field's state-based styling follow the warning.
        inputText.isActivated = visible
    }

    fun showWarning(text: String?) {
        warningTextView.text = text
        setWarningVisible(true)
    }

    /**
     * Wraps a Callback as a LiveData observer so observer identity follows the wrapped callback.
     */
    class ObserverCallbackAdapter(val callback: Callback) : LiveDataObserver, CallbackHolder {
        override fun onChanged(t: Any?) {
            callback.invoke(t)
        }

        override fun delegate(): Callback {
            return callback
        }

        /**
         * Two adapters around an equal callback compare equal, so a new wrapper can match an
         * already registered observer.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is LiveDataObserver && other is CallbackHolder) callback == other.delegate() else false
        }

        /**
         * Hashes the callback alone, consistent with equals.
         */
        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }
}
