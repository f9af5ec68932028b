/*
 * Shows a bottom sheet listing the AccountLoginOption items passed in its arguments. onCreate
 * reads the list, or uses an empty one when it is missing. onCreateView inflates the layout and
 * builds the binding by hand, throwing if any of the three required children is absent.
 * onViewCreated wires the close button and a RecyclerView whose selection callback shows a toast
 * with the option title and then dismisses the sheet.
 */
package com.zentevia.asiaplay.accountflow.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.accountflow.model.AccountLoginOption
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.databinding.FragmentLoginOptionsBottomSheetBinding

/**
 * Displays a list of login options in a bottom sheet using [BaseBottomSheetDialogFragment].
 */
class LoginOptionsBottomSheetFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentLoginOptionsBottomSheetBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Stays empty when there are no arguments or no list under ARG_OPTIONS, and the sheet then
     * shows no rows.
     */
    private var options: List<AccountLoginOption> = emptyList()

    companion object {
        private const val ARG_OPTIONS = "arg_options"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve the list from arguments if available
        val args = arguments
        options = if (args != null) {
            // From API 34 the class-typed overload is used; older versions use the deprecated
            // untyped call. A null result from either becomes an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                args.getParcelableArrayList(ARG_OPTIONS, AccountLoginOption::class.java)
            } else {
                @Suppress("DEPRECATION", "NewApi")
                args.getParcelableArrayList<AccountLoginOption>(ARG_OPTIONS)
            } ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for the bottom sheet options list
        val view = inflater.inflate(R.layout.fragment_login_options_bottom_sheet, container, false)
        // Looks up each child in turn and returns the ID of the first one missing, or null once
        // the binding is built. For example, if rv_login_options is absent, the block returns that
        // ID, _binding stays null, and the check below throws with its resource name.
        val missingId: Int? = run {
            val btnSheetClose = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_sheet_close)
                ?: return@run R.id.btn_sheet_close
            val rvLoginOptions = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_login_options)
                ?: return@run R.id.rv_login_options
            val tvSheetTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sheet_title)
                ?: return@run R.id.tv_sheet_title
            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            _binding = FragmentLoginOptionsBottomSheetBinding(view as LinearLayout, btnSheetClose, rvLoginOptions, tvSheetTitle)
            null
        }
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Close button: dismiss the bottom sheet on click
        binding.btnSheetClose.setOnClickListener { dismiss() }

        // Adapter for login options
        val adapter = LoginOptionAdapter(options) { selection ->
            Toast.makeText(requireContext(), "Selected: ${selection.title}", Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
        // RecyclerView setup
        binding.rvLoginOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLoginOptions.adapter = adapter

        // Apply spacing decoration
        val spacing = resources.getDimensionPixelSize(R.dimen.login_option_item_spacing)
        // Each onCreateView makes a new RecyclerView, so this decoration is added once per view
        // rather than piling up.
        binding.rvLoginOptions.addItemDecoration(VerticalSpaceItemDecoration(spacing))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed views are no longer referenced; binding must not be
        // used after this.
        _binding = null
    }
}
