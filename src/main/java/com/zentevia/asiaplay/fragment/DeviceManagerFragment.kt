/*
 * Shows the member's devices. The view is built from layout_device_manager, a device list query
 * starts at once with a loading dialog, and three LiveData observers on the fragment-scoped
 * DeviceManagerViewModel drive the page from then on. showDevices fills in this device's name and
 * the list of other devices. onDevicesLoggedOut sends an event, reloads and shows a snackbar,
 * while onDeviceError reloads only after a failed log-out. Each handler first calls
 * dismissLoading, which pairs with showLoading through the loadingDialog field, and pendingRefresh
 * picks between the all-devices and single-device event and text.
 */
package com.zentevia.asiaplay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.DeviceManagerItemRecyclerAdapter
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.databinding.ItemDeviceManagerListBinding
import com.zentevia.asiaplay.databinding.LayoutDeviceManagerBinding
import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.viewmodel.DeviceManagerViewModel
import com.zentevia.asiaplay.viewmodel.queryDeviceListAsync
import com.zentevia.asiaplay.view.CPImageView
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.widget.CPNestedScrollView
import unnamed.ActivateCodeClickListener
import unnamed.BundleSource
import unnamed.DeviceLogoutClickListener
import unnamed.SingleDeviceLogoutClickListener
import unnamed.EventBundleBuilder
import unnamed.Flaggable
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding

/**
 * Fragment page for Device Management
 */
class DeviceManagerFragment : BaseFragment(), Flaggable, BundleSource {
    /**
     * Assigned in onCreateView. The handlers that read it run only through observers tied to the
     * view's lifecycle, so they always find it set.
     */
    lateinit var binding: LayoutDeviceManagerBinding
    /**
     * Created in onCreate with the fragment as owner, so it outlives each view; a newly added
     * observer gets the last value again.
     */
    lateinit var deviceManagerViewModel: DeviceManagerViewModel
    /**
     * Null until showDevices sees its first non-null list.
     */
    var deviceListAdapter: DeviceManagerItemRecyclerAdapter? = null


    var loadingDialog: CPProgressReminder? = null
    /**
     * True picks the log-out-all event and message in onDevicesLoggedOut; false picks the
     * single-device ones.
     */
    var pendingRefresh = false

    /**
     * Does nothing while loadingDialog is non-null. dismissLoading clears it, so a later call
     * shows a new dialog.
     */
    fun showLoading() {
        val activity = activity
        if (activity != null && loadingDialog == null) {
            loadingDialog = CPProgressReminder.createAndShow(activity, true, 15000, false)
        }
    }

    /**
     * Only a showing dialog is dismissed. loadingDialog is cleared, so showLoading can create
     * another afterwards.
     */
    fun dismissLoading() {
        loadingDialog?.let {
            if (it.isShowing())
                it.dismiss()
        }
        loadingDialog = null
    }

    override fun getScreenName(): String = "MyAccountDeviceManagementPage"


    override fun handleBackPressed() = false

    fun isBottomNavVisible(): Boolean = true

    /**
     * The screen parameters carry only the content group, set to MyAccountPage.
     */
    override fun getScreenParams() = Bundle().apply {
        putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceManagerViewModel = ViewModelProvider(this)[DeviceManagerViewModel::class.java]
    }

    /**
     * Every required child is checked, throwing a NullPointerException that names the first
     * missing id; several lookups keep no result and serve only as that check.
     * LayoutDeviceManagerBinding.bind then builds the binding used by the rest of the class.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.layout_device_manager, container, false)

        // View references
        val activateCode = ViewBindings.findChildViewById<CPTextView>(view, R.id.activate_code)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.activate_code))
        val background = ViewBindings.findChildViewById<View>(view, R.id.background)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.background))
        val bottomNavBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_navigation_bar))
        ViewBindings.findChildViewById<CPTextView>(view, R.id.current_device_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.current_device_text))
        ViewBindings.findChildViewById<CPImageView>(view, R.id.device_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.device_icon))
        val deviceManagerDesc = ViewBindings.findChildViewById<CPTextView>(view, R.id.device_manager_desc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.device_manager_desc))
        val deviceName = ViewBindings.findChildViewById<CPTextView>(view, R.id.device_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.device_name))
        val getActivateCode = ViewBindings.findChildViewById<CPTextView>(view, R.id.get_activate_code)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.get_activate_code))

        // Nested: item_device_manager_list
        val itemManagerList = ViewBindings.findChildViewById<View>(view, R.id.item_device_manager_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_device_manager_list))
        ViewBindings.findChildViewById<ConstraintLayout>(itemManagerList, R.id.device_list_group)
            ?: throw NullPointerException("Missing required view with ID: " + itemManagerList.resources.getResourceName(R.id.device_list_group))
        val deviceListSubtitle = ViewBindings.findChildViewById<CPTextView>(itemManagerList, R.id.device_list_subtitle)
            ?: throw NullPointerException("Missing required view with ID: " + itemManagerList.resources.getResourceName(R.id.device_list_subtitle))
        ViewBindings.findChildViewById<CPTextView>(itemManagerList, R.id.device_list_title)
            ?: throw NullPointerException("Missing required view with ID: " + itemManagerList.resources.getResourceName(R.id.device_list_title))
        val deviceLogoutAll = ViewBindings.findChildViewById<CPTextView>(itemManagerList, R.id.device_logout_all_button)
            ?: throw NullPointerException("Missing required view with ID: " + itemManagerList.resources.getResourceName(R.id.device_logout_all_button))
        val otherDeviceList = ViewBindings.findChildViewById<RecyclerView>(itemManagerList, R.id.other_device_list)
            ?: throw NullPointerException("Missing required view with ID: " + itemManagerList.resources.getResourceName(R.id.other_device_list))
        // Include: navigation_bar
        val navBarRoot = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.navigation_bar))
        // The included navigation bar is bound from its own root so its title and back action can
        // be set.
        val navigationBar = LayoutNavigationBarSimpleBinding.bind(navBarRoot)

        val reminder = ViewBindings.findChildViewById<CPTextView>(view, R.id.reminder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reminder))
        ViewBindings.findChildViewById<CPNestedScrollView>(view, R.id.scroll_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scroll_view))
        ViewBindings.findChildViewById<CPTextView>(view, R.id.social_media_desc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.social_media_desc))
        val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.status_bar))


        // Final binding object
        binding = LayoutDeviceManagerBinding.bind(view)

        navigationBar.navTitle.setText(R.string.DeviceManagement_Title)
        navigationBar.navBack.setOnClickListener { activity?.onBackPressed() }
        deviceManagerDesc.text = getString(R.string.DeviceManagement_Description, 5)

        // Set supporting text
        deviceName.text = UserDeviceHelper.getDeviceName(requireContext())


        // The list area starts in the same state showDevices uses for an empty list, until the
        // first result arrives.
        deviceListSubtitle.visibility = View.VISIBLE
        deviceLogoutAll.visibility = View.GONE
        otherDeviceList.visibility = View.GONE

        // trimIndent strips the shared indentation and the blank first and last lines, so the
        // reminder becomes the tips text, a line break, then the description.
        reminder.text = """
            ${getString(R.string.DeviceManagement_Login_TV_STB_Only_Tips)}
            ${getString(R.string.DeviceManagement_Login_TV_STB_Only_Tips_Desc)}
            """.trimIndent()

        // The listener gets both the fragment and the new binding.
        getActivateCode.setOnClickListener(ActivateCodeClickListener(this, binding))


        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a new
        // view adds fresh observers that receive the latest values.
        deviceManagerViewModel.deviceList.observe(viewLifecycleOwner, ::showDevices)

        deviceManagerViewModel.logoutResult.observe(viewLifecycleOwner, ::onDevicesLoggedOut)

        deviceManagerViewModel.errorMessage.observe(viewLifecycleOwner, ::onDeviceError)

        // Start loading
        val viewModel = deviceManagerViewModel
        val context = requireContext()
        val sortType = DeviceManagerViewModel.SortType.DESCENDING
        // The query starts before the dialog is shown; whichever observer receives the outcome
        // dismisses it.
        viewModel.queryDeviceListAsync(context, sortType)
        showLoading()
        return binding.root
    }

    /**
     * Shows the loaded devices: this device's name (the local name when the member's list does not
     * hold it) and the other devices. A null or empty list shows only the list's empty text;
     * otherwise the log-out-all button and the list are shown.
     */
    fun showDevices(uiState: DeviceManagerViewModel.DeviceViewInfo) {
        dismissLoading()
        binding.deviceName.text = uiState.device?.name ?: UserDeviceHelper.getDeviceName(requireContext())
        val rows = binding.itemDeviceManagerList
        val devices = uiState.devices
        if (devices.isNullOrEmpty()) {
            rows.deviceListSubtitle.visibility = View.VISIBLE
            rows.deviceLogoutAllButton.visibility = View.GONE
            rows.otherDeviceList.visibility = View.GONE
        } else {
            rows.deviceListSubtitle.visibility = View.GONE
            rows.deviceLogoutAllButton.visibility = View.VISIBLE
            rows.deviceLogoutAllButton.setOnClickListener(DeviceLogoutClickListener(this))
            rows.otherDeviceList.visibility = View.VISIBLE
        }
        // The adapter is set up once per view, on the first non-null list; later updates reuse it.
        if (devices != null && rows.otherDeviceList.adapter == null) {
            // The adapter and the single-device log-out listener are both built around this first
            // list instance.
            val adapter = DeviceManagerItemRecyclerAdapter(requireActivity(), devices, SingleDeviceLogoutClickListener(this, devices))
            rows.otherDeviceList.layoutManager = LinearLayoutManager(requireContext())
            rows.otherDeviceList.adapter = adapter
            deviceListAdapter = adapter
        }
        // Called on every update, including the one that created the adapter, and also with a null
        // list.
        deviceListAdapter?.setDevices(devices)
    }

    /**
     * After a log-out: reports it (all others or one device, as pendingRefresh tells), reloads the
     * list newest first and tells the member.
     */
    fun onDevicesLoggedOut(deviceIds: List<String>) {
        dismissLoading()
        // pendingRefresh true gives DeviceAllLogoutSuccess and false gives
        // DeviceSingleLogoutSuccess; the same flag picks the snackbar text below.
        val eventName = if (pendingRefresh) "DeviceAllLogoutSuccess" else "DeviceSingleLogoutSuccess"
        EventBundleBuilder().apply {
            putParam("position", "myaccount")
            // The quantity is the number of device ids the view model holds as selected at this
            // moment.
            setQuantity(deviceManagerViewModel.getSelectedDeviceIds().size)
        }.sendEvent(activity, eventName)
        // The reload runs without a loading dialog, since showLoading is not called here; the new
        // list arrives through showDevices.
        deviceManagerViewModel.queryDeviceListAsync(requireContext(), DeviceManagerViewModel.SortType.DESCENDING)
        val message = getString(if (pendingRefresh) R.string.DeviceManagement_All_Others_BeLoggedOut_Hint else R.string.DeviceManagement_Current_LogOut_Success)
        // The snackbar is anchored to the activity's content view and is skipped when no activity
        // is attached.
        activity?.let { Snackbar.make(it.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show() }
    }

    /**
     * A failed list load leaves the page as it is; a failed log-out reloads the list so it matches
     * the server.
     */
    fun onDeviceError(error: DeviceManagerViewModel.DeviceManagementError) {
        dismissLoading()
        // As in onDevicesLoggedOut, the reload here shows no loading dialog; any other error only
        // dismisses the current one.
        if (error == DeviceManagerViewModel.DeviceManagementError.LOGOUT_ERROR) {
            deviceManagerViewModel.queryDeviceListAsync(requireContext(), DeviceManagerViewModel.SortType.DESCENDING)
        }
    }

}
