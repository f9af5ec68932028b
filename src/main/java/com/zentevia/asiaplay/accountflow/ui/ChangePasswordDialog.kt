package com.zentevia.asiaplay.accountflow.ui

import com.zentevia.asiaplay.utils.ScreenUtils
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.commonlib.regex.BasicRegexFilter
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import unnamed.ChangePasswordBinding
import unnamed.DeviceUtils
import unnamed.InsetsAnimationCallback
import unnamed.InsetsListener
import unnamed.InsetsState
import unnamed.PasswordTextWatcher
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.SharedViewModel
import unnamed.ToggleVisibilityWatcher
import unnamed.ViewInsetsSupport
import unnamed.ViewLookup
import unnamed.WindowFocusDetachListener
import unnamed.WindowFocusListener

/**
 * Phones are locked to portrait in onCreate. The window is sized in onStart: tablets get a capped
 * width, phones get their own layout.
 */
class ChangePasswordDialog : SpringDialogFragment2() {
    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that span
     * throws.
     */
    private var _binding: ChangePasswordBinding? = null
    private val binding: ChangePasswordBinding
        get() = _binding!!

    private lateinit var viewModel: SharedViewModel

    /**
     * Registered when the fragment is constructed, because registration must happen before the
     * fragment is created. The result callback is empty.
     */
    val resultLauncher = registerForActivityResult(ResultContract()) { } as ResultLauncher

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun getDialogAnimation(): SpringDialogFragment2.AnimationType {
        return SpringDialogFragment2.AnimationType.TRANSITION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ScreenUtils.isTabletDevice(requireActivity())) {
            DeviceUtils.setPortrait(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates through a context themed with full_screen_material_dialog, so the layout's
        // attributes resolve against that style.
        val view = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.full_screen_material_dialog))
            .inflate(R.layout.dialog_change_password, container, false)

        // Bind the views; yields the id of the first missing one
        val missingId: Int? = run {
            val btnBack = ViewLookup.findChildViewById(view, R.id.btn_back) as ImageButton?
                ?: return@run R.id.btn_back
            val btnCancel = ViewLookup.findChildViewById(view, R.id.btn_cancel) as TextView?
                ?: return@run R.id.btn_cancel
            val btnConfirm = ViewLookup.findChildViewById(view, R.id.btn_confirm) as TextView?
                ?: return@run R.id.btn_confirm
            val btnToggleCurrentPassword =
                ViewLookup.findChildViewById(view, R.id.btn_toggle_current_password) as ImageView?
                    ?: return@run R.id.btn_toggle_current_password
            val btnToggleNewPassword =
                ViewLookup.findChildViewById(view, R.id.btn_toggle_new_password) as ImageView?
                    ?: return@run R.id.btn_toggle_new_password
            val etCurrentPassword =
                ViewLookup.findChildViewById(view, R.id.et_current_password) as TextInputEditText?
                    ?: return@run R.id.et_current_password
            val etNewPassword =
                ViewLookup.findChildViewById(view, R.id.et_new_password) as TextInputEditText?
                    ?: return@run R.id.et_new_password
            if (ViewLookup.findChildViewById(view, R.id.form) as ConstraintLayout? == null) {
                return@run R.id.form
            }
            val inputLayoutCurrentPassword =
                ViewLookup.findChildViewById(view, R.id.input_layout_current_password) as TextInputLayout?
                    ?: return@run R.id.input_layout_current_password
            val inputLayoutNewPassword =
                ViewLookup.findChildViewById(view, R.id.input_layout_new_password) as TextInputLayout?
                    ?: return@run R.id.input_layout_new_password
            // The layout root must be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            if (ViewLookup.findChildViewById(view, R.id.scrollView) as ScrollView? == null) {
                return@run R.id.scrollView
            }
            if (ViewLookup.findChildViewById(view, R.id.tv_title) as TextView? == null) {
                return@run R.id.tv_title
            }
            _binding = ChangePasswordBinding(
                btnBack,
                btnCancel,
                btnConfirm,
                btnToggleCurrentPassword,
                btnToggleNewPassword,
                etCurrentPassword,
                etNewPassword,
                inputLayoutCurrentPassword,
                inputLayoutNewPassword,
                root
            )
            null
        }
        // A missing view fails fast, with the resource name in the message instead of a bare id.
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        DeviceUtils.prepareDialog(this)
        val context = requireContext()
        val root: View = binding.root
        // Inset and window-focus tracking are installed only on phones. Tablets skip them.
        if (!ScreenUtils.isTabletDevice(context)) {
            // Insets handling and window focus tracking for phones
            val insetsState = InsetsState(null)
            val insetsListener = InsetsListener(insetsState, null, context)
            ViewInsetsSupport.impl.setInsetsListener(root, insetsListener)
            val focusListener = WindowFocusListener(root)
            root.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
            // The focus listener is handed to an attach-state listener, so its handling follows
            // the root's attach and detach.
            root.addOnAttachStateChangeListener(WindowFocusDetachListener(focusListener))
            ViewInsetsSupport.setInsetsAnimationCallback(root, InsetsAnimationCallback(insetsState, root))
        }

        // Owner is this fragment, so the visibility state survives view recreation while the
        // fragment lives.
        viewModel = ViewModelProvider(this, SharedViewModel.ViewModelFactory(requireContext()))
            .get(SharedViewModel::class.java)

        // Filters & Toggle setup
        val filter: BasicRegexFilter = PasswordFilter()
        // createInputFilters is called once per field, so each field gets its own filter array.
        binding.etCurrentPassword.filters = filter.createInputFilters()
        binding.etNewPassword.filters = filter.createInputFilters()

        // Each field gets its own toggle watcher bound to its own toggle button. The
        // PasswordTextWatcher below is one instance shared by both fields.
        binding.etCurrentPassword.addTextChangedListener(
            ToggleVisibilityWatcher(binding.etCurrentPassword, binding.btnToggleCurrentPassword)
        )
        binding.etNewPassword.addTextChangedListener(
            ToggleVisibilityWatcher(binding.etNewPassword, binding.btnToggleNewPassword)
        )

        // TextWatcher
        val textWatcher = PasswordTextWatcher(this)

        binding.etCurrentPassword.addTextChangedListener(textWatcher)
        binding.etNewPassword.addTextChangedListener(textWatcher)

        // Click Listeners
        binding.btnBack.setOnThrottleClickListener { dismiss() }
        binding.btnCancel.setOnThrottleClickListener { dismiss() }
        // Confirm only dismisses, the same as back and cancel.
        binding.btnConfirm.setOnThrottleClickListener {
            dismiss()
        }
        binding.btnToggleCurrentPassword.setOnThrottleClickListener {
            viewModel.toggleCurrentPasswordVisibility()
        }
        binding.btnToggleNewPassword.setOnThrottleClickListener {
            viewModel.toggleNewPasswordVisibility()
        }

        // Scoped to the view lifecycle, so collection is cancelled before onDestroyView clears
        // _binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                DeviceUtils.setPasswordVisible(binding.etCurrentPassword, state.showCurrentPassword)
                DeviceUtils.setPasswordVisible(binding.etNewPassword, state.showNewPassword)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        // Width is applied in onStart, once the dialog window exists. A null window leaves the
        // width unchanged.
        if (ScreenUtils.isTabletDevice(activity)) {
            // for TABLET
            val maxWidth =
                resources.getDimensionPixelSize(R.dimen.accountFlow_dialog_maxWidth_tablet)
            dialog?.window?.let { window ->
                ScreenUtils.applyDialogWidth(window, maxWidth)
            }
        } else {
            // for PHONE
            DeviceUtils.setPhoneWindowLayout(dialog?.window)
        }
    }
}
