/*
 * Shows a bottom sheet that lists the given strings as actions. onCreateView inflates the layout
 * and builds the view binding by hand. onViewCreated attaches one adapter to the list, submits the
 * items, and wires selection and dismissal through that adapter.
 */
package com.zentevia.asiaplay.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.adapter.BottomSheetActionAdapter
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.databinding.FragmentCpBottomSheetBinding

class CPBottomSheet(
    private val items: List<String> = emptyList(),
    private val onItemSelected: ((Int) -> Unit)? = null,
) : BaseBottomSheetDialogFragment() {

    private var binding: FragmentCpBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated unattached, and the fragment framework attaches the returned
        // root. If the recycler view ID is missing, the code fails at once with a
        // NullPointerException that names the resource.
        val view: View = inflater.inflate(R.layout.fragment_cp_bottom_sheet, container, false)
        val actionListRecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.actionListRecyclerView)
        if (actionListRecyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.actionListRecyclerView)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = FragmentCpBottomSheetBinding(root, actionListRecyclerView)
        return root
    }

    private var adapter: BottomSheetActionAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionItems = items
        // An empty item list or a null selection callback dismisses the sheet.
        if (actionItems.isEmpty()) {
            dismiss()
        }
        val listener = onItemSelected
        if (listener == null) {
            dismiss()
        }

        // The adapter is built once and reused; each new view's list gets it, and the list is resubmitted.
        if (adapter == null) {
            // The second lambda lets the adapter close the sheet by calling dismiss().
            adapter = BottomSheetActionAdapter(listener) { dismiss() }
        }
        binding?.actionList?.adapter = adapter
        adapter?.submitList(actionItems)
    }
}
