/*
 * Shows a full-screen list of the account's devices with a logout button. onCreate sets the dialog
 * style and gets a view model scoped to this fragment. onCreateView checks the four required
 * views, builds the binding, fills the description and wires the logout click. It then observes
 * three view-model streams, starts an ascending device load and shows a loading dialog; each
 * listener is given this fragment.
 */
package com.zentevia.asiaplay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.view.CPTextView
import unnamed.ActivityAlertDialogBuilder
import unnamed.ClickDispatcher
import unnamed.ConfirmClickListener
import unnamed.DeviceEventListener
import unnamed.DeviceListAdapter
import unnamed.DeviceLogoutCallback
import unnamed.DeviceManagerBinding
import unnamed.DeviceManagerViewModel
import unnamed.DeviceSelectListener
import unnamed.DialogHelper
import unnamed.DynamicCallbackHandler
import unnamed.ViewFinder

class DeviceManagerDialogFragment : SpringDialogFragment2() {

    var selectedDevice: GqlDevice? = null
    /**
     * Set in onCreate through ViewModelProvider(this), so it belongs to this fragment and outlives
     * configuration changes of its host.
     */
    lateinit var deviceManagerViewModel: DeviceManagerViewModel
    var loadingDialog: AccountDialogHolder? = null
    var deviceAdapter: DeviceListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        W0(R.style.full_windows_screen_dialog)
        deviceManagerViewModel = ViewModelProvider(this)[DeviceManagerViewModel::class.java]
    }

    /**
     * Assigned only in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: DeviceManagerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_device_manager, container, false)
        var missingId = R.id.button_logout
        val buttonLogout = ViewFinder.findChildViewById(view, R.id.button_logout) as CPTextView?
        if (buttonLogout != null) {
            missingId = R.id.device_manager_desc
            val deviceManagerDesc = ViewFinder.findChildViewById(view, R.id.device_manager_desc) as CPTextView?
            if (deviceManagerDesc != null) {
                missingId = R.id.device_manager_title
                // The title must exist, but it is not kept in the binding.
                if ((ViewFinder.findChildViewById(view, R.id.device_manager_title) as CPTextView?) != null) {
                    missingId = R.id.other_device_list
                    val otherDeviceList = ViewFinder.findChildViewById(view, R.id.other_device_list) as RecyclerView?
                    if (otherDeviceList != null) {
                        // The inflated root must be a RelativeLayout, or this cast throws.
                        binding = DeviceManagerBinding(view as RelativeLayout, buttonLogout, deviceManagerDesc, otherDeviceList)
                        // MAX_LIMIT fills the format argument of the description string, so
                        // changing the constant changes the limit shown to the user.
                        deviceManagerDesc.text =
                            getString(R.string.DeviceManagement_Description, MAX_LIMIT)

                        buttonLogout.setOnClickListener(ClickDispatcher(this, 0))

                        // Observing with viewLifecycleOwner stops delivery when the view is
                        // destroyed, and a recreated view registers fresh observers.
                        deviceManagerViewModel.devices.observe(viewLifecycleOwner, DeviceEventListener(0, this))
                        deviceManagerViewModel.logoutEvents.observe(viewLifecycleOwner, DeviceLogoutCallback(this))
                        deviceManagerViewModel.selections.observe(viewLifecycleOwner, DeviceSelectListener(this, 0))

                        deviceManagerViewModel.loadDevices(requireContext(), DeviceManagerViewModel.SortType.ASCENDING)
                        showLoading()
                        return binding.rootView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Does nothing when the fragment has no activity; otherwise the message, and the title with a
     * ConfirmClickListener that carries action and this fragment, go to the builder.
     */
    fun showConfirmDialog(message: String, title: String, action: DeviceManagerViewModel.ConfirmAction) {
        activity?.let {
            val builder = ActivityAlertDialogBuilder(it)
            builder.a.g = message
            builder.c(title, ConfirmClickListener(action, this@DeviceManagerDialogFragment))
            builder.e()
        }
    }

    fun showLoading() {
        activity?.let {
            // Only the first call creates a holder; dismissLoading keeps the reference, so later
            // calls show nothing new.
            if (loadingDialog == null) {
                val holder = AccountDialogHolder()
                DialogHelper.show(it, holder, true, 15000, false)
                loadingDialog = holder
            }
        }
    }

    fun dismissLoading() {
        // Dismisses only a dialog that is still showing, so repeated calls do nothing.
        loadingDialog?.takeIf { it.isShowing }?.run {
            dismiss()
        }
    }

    fun setupDeviceList(binding: DeviceManagerBinding?, devices: List<GqlDevice>?) {
        binding?.let { binding ->
            binding.otherDeviceList.let {
                // The adapter is built once, from the first non-null list; a null list, or any
                // list that arrives after the adapter exists, leaves the RecyclerView as it is.
                if (devices != null && deviceAdapter == null) {
                    val adapter = DeviceListAdapter(requireActivity(),devices, DynamicCallbackHandler(this, 1))
                    it.layoutManager = LinearLayoutManager(requireContext())
                    it.adapter = adapter
                    deviceAdapter = adapter
                }
            }
        }
    } 

    override fun getTransitionMode(): Mode {
        return Mode.TRANSITION
    }

    /**
     * Left empty, so a close request does not dismiss this dialog.
     */
    override fun onCloseRequested() {

    }

    companion object {

        private const val MAX_LIMIT = 5
    }
}
