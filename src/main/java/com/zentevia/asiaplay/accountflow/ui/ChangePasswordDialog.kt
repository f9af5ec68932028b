/*
 * Shows a full-screen dialog where the user types a current and a new password and submits them to
 * ChangePasswordViewModel. Both fields share one input filter type, have their own visibility
 * toggle, and share one watcher that clears the error messages on any edit. Confirm passes the raw
 * text to the view model, and a collector on its uiState closes the dialog on success, puts field
 * errors under their inputs, or shows a toast. The binding exists only between onCreateView and
 * onDestroyView. The collector runs in the view's lifecycle scope, so it stops before the binding
 * is cleared. Phones are locked to portrait, and on tablets onStart caps the window width.
 */
package com.zentevia.asiaplay.accountflow.ui

import com.zentevia.asiaplay.utils.ScreenUtils
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.zentevia.asiaplay.accountflow.presentation.ChangePasswordViewModel
import com.zentevia.asiaplay.accountflow.ui.page.PasswordToggleHelper
import com.zentevia.asiaplay.databinding.DialogChangePasswordBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.commonlib.regex.BasicRegexFilter
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import kotlinx.coroutines.launch

class ChangePasswordDialog : SpringDialogFragment2() {
    private var _binding: DialogChangePasswordBinding? = null
    /**
     * Throws if used before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding: DialogChangePasswordBinding
        get() = _binding!!

    private lateinit var viewModel: ChangePasswordViewModel

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog gets its content, so this is done on
        // the newly created dialog before returning it.
        created.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return created
    }

    override fun onCloseRequested() {
        dismiss()
    }

    override fun animationType(): SpringDialogFragment2.AnimationType {
        return SpringDialogFragment2.AnimationType.TRANSITION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets keep their current orientation; only non-tablet devices are forced to portrait.
        if (!ScreenUtils.isTabletDevice(requireActivity())) {
            ScreenUtils.lockPortrait(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cloned inflater wraps the context in the full_screen_material_dialog style, so the
        // layout is inflated with that theme whatever the host's theme is.
        val view = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.full_screen_material_dialog))
            .inflate(R.layout.dialog_change_password, container, false)

        _binding = DialogChangePasswordBinding.bind(view)

        ScreenUtils.applyEdgeToEdgeToDialogFragment(this)
        AccountFlowDialogHelper.applyContentInsets(requireContext(), binding.root)

        // Owner is this fragment, so a request's state survives view recreation while the
        // fragment lives.
        viewModel = ViewModelProvider(this, ChangePasswordViewModel.Factory(requireContext()))
            .get(ChangePasswordViewModel::class.java)

        // Filters & Toggle setup
        val filter: BasicRegexFilter = PasswordFilter()
        // Assigning the array replaces any filters the layout gave the field. createInputFilters
        // is called once for each field.
        binding.etCurrentPassword.filters = filter.createInputFilters()
        binding.etNewPassword.filters = filter.createInputFilters()

        // Each field gets its own toggle watcher bound to its own toggle button. The
        // text watcher below is one instance shared by both fields.
        PasswordToggleHelper.setupEyeVisibilityWatcher(binding.btnToggleCurrentPassword, binding.etCurrentPassword)
        PasswordToggleHelper.setupEyeVisibilityWatcher(binding.btnToggleNewPassword, binding.etNewPassword)

        // TextWatcher: an edit clears the field errors the last confirm showed.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // An edit to either field clears the errors on both fields, because both fields share
            // this watcher.
            override fun afterTextChanged(s: Editable?) {
                binding.inputLayoutCurrentPassword.error = null
                binding.inputLayoutNewPassword.error = null
            }
        }

        binding.etCurrentPassword.addTextChangedListener(textWatcher)
        binding.etNewPassword.addTextChangedListener(textWatcher)

        // Click Listeners
        binding.btnBack.setOnThrottleClickListener { dismiss() }
        binding.btnCancel.setOnThrottleClickListener { dismiss() }
        // Confirm sends the change; the result shows through uiState below.
        binding.btnConfirm.setOnThrottleClickListener {
            // The text is sent as it is, with no check here; any complaint comes back as an error
            // field in uiState.
            viewModel.changePassword(binding.etCurrentPassword.text.toString(), binding.etNewPassword.text.toString())
        }
        binding.btnToggleCurrentPassword.setOnThrottleClickListener {
            PasswordToggleHelper.togglePasswordVisibility(binding.btnToggleCurrentPassword, binding.etCurrentPassword)
        }
        binding.btnToggleNewPassword.setOnThrottleClickListener {
            PasswordToggleHelper.togglePasswordVisibility(binding.btnToggleNewPassword, binding.etNewPassword)
        }

        // The view lifecycle scope cancels this collector when the view is destroyed, so the
        // binding is not touched after onDestroyView sets it to null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                // A changed password closes the dialog; a field error shows under its field, any
                // other failure as a toast.
                if (state.isSuccess) dismiss()
                state.currentPasswordError?.let { binding.inputLayoutCurrentPassword.error = getString(it) }
                state.newPasswordError?.let { binding.inputLayoutNewPassword.error = getString(it) }
                // The view model is reset after the toast so the global error is not left in the
                // state.
                state.globalError?.let {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    viewModel.reset()
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model belongs to the fragment and can outlive this view, so only the binding
        // reference is dropped here.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        if (ScreenUtils.isTabletDevice(activity)) {
            // for TABLET
            val maxWidth =
                resources.getDimensionPixelSize(R.dimen.accountFlow_dialog_maxWidth_tablet)
            // The dialog or its window may be null, in which case no width is applied.
            dialog?.window?.let { window ->
                ScreenUtils.applyDialogWidth(window, maxWidth)
            }
        } else {
            // for PHONE
            ScreenUtils.setShortEdgesEnabled(dialog?.window)
        }
    }
}
