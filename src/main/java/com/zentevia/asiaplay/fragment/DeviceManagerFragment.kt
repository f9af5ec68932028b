package com.zentevia.asiaplay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.viewmodel.queryDeviceListAsync
import com.zentevia.asiaplay.view.CPImageView
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.widget.CPNestedScrollView
import unnamed.ActivateCodeClickListener
import unnamed.BundleSource
import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.ClickActionHandler3
import unnamed.ClickListenerF
import unnamed.DeviceListAdapter
import unnamed.DeviceLogoutClickHandler
import unnamed.DeviceManagerBinding
import unnamed.DeviceManagerViewModel
import unnamed.Flaggable
import unnamed.NavBackClickListener
import unnamed.NavigationBarBinding
import unnamed.RowViews

/**
 * Fragment page for Device Management
 */
class DeviceManagerFragment : BaseFragment(), Flaggable, BundleSource {
    /**
     * Both are lateinit, set in onCreateView and onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DeviceManagerBinding
    lateinit var deviceManagerViewModel: DeviceManagerViewModel
    var deviceListAdapter: DeviceListAdapter? = null


    var loadingDialog: CPProgressReminder? = null
    var pendingRefresh = false

    /**
     * Does nothing while loadingDialog is non-null. Combined with dismissLoading never clearing
     * it, a dialog is shown here at most once while the reference stays set.
     */
    fun showLoading() {
        val activity = activity
        if (activity != null && loadingDialog == null) {
            loadingDialog = CPProgressReminder.createAndShow(activity, true, 15000, false)
        }
    }

    /**
     * Only a showing dialog is dismissed. loadingDialog is left set, so showLoading will not
     * create another afterwards.
     */
    fun dismissLoading() {
        loadingDialog?.let {
            if (it.isShowing())
                it.dismiss()
        }
    }

    override fun getScreenName(): String = "MyAccountDeviceManagementPage"


    override fun handleBackPressed() = false

    override fun isBottomNavVisible(): Boolean = true

    /**
     * Returns a new bundle on each call, with the content group set to MyAccountPage.
     */
    override fun getScreenParams() = Bundle().apply {
        putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes together with
        // it.
        deviceManagerViewModel = ViewModelProvider(this)[DeviceManagerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.layout_device_manager, container, false)

        // View references
        val activateCode = ViewBindings.findChildViewById<CPTextView>(view, R.id.activate_code)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.activate_code))
        val background = ViewBindings.findChildViewById<View>(view, R.id.background)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.background))
        val bottomNavBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_navigation_bar))
        // Lookups without assignment only assert that the view exists. Its reference is not kept.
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
        // These IDs are resolved inside the included list layout, not the root.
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
        val deviceListBinding = RowViews(
            deviceListSubtitle,
            deviceLogoutAll,
            otherDeviceList
        )

        // Include: navigation_bar
        val navBarRoot = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.navigation_bar))
        val navigationBar = NavigationBarBinding.bind(navBarRoot)

        val reminder = ViewBindings.findChildViewById<CPTextView>(view, R.id.reminder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reminder))
        ViewBindings.findChildViewById<CPNestedScrollView>(view, R.id.scroll_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scroll_view))
        ViewBindings.findChildViewById<CPTextView>(view, R.id.social_media_desc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.social_media_desc))
        val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.status_bar))


        // Final binding object
        binding = DeviceManagerBinding(
                view as SlidingLinearLayout,
                activateCode,
                background,
                bottomNavBar,
                deviceManagerDesc,
                deviceName,
                getActivateCode,
                deviceListBinding,
                navigationBar,
                reminder,
                statusBar
                )

        navigationBar.title.setText(R.string.DeviceManagement_Title)
        navigationBar.backButton.setOnClickListener(NavBackClickListener(this))
        // 5 is formatted into the description string.
        deviceManagerDesc.text = getString(R.string.DeviceManagement_Description, 5)

        // Set supporting text
        deviceName.text = UserDeviceHelper.getDeviceName(requireContext())


        // Initial list state: subtitle shown, logout-all button and device list hidden.
        deviceListSubtitle.visibility = View.VISIBLE
        deviceLogoutAll.visibility = View.GONE
        otherDeviceList.visibility = View.GONE

        // trimIndent strips the shared indentation and the blank first and last lines. This leaves
        // the two strings on separate lines.
        reminder.text = """
            ${getString(R.string.DeviceManagement_Login_TV_STB_Only_Tips)}
            ${getString(R.string.DeviceManagement_Login_TV_STB_Only_Tips_Desc)}
            """.trimIndent()

        getActivateCode.setOnClickListener(ActivateCodeClickListener(this, binding))


        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // rather than when the fragment is.
        deviceManagerViewModel.deviceList.observe(
            viewLifecycleOwner,
            ObserverWrapper(ClickActionHandler3(this, 0))
        )

        deviceManagerViewModel.logoutResult.observe(
            viewLifecycleOwner,
            ObserverWrapper(DeviceLogoutClickHandler(this, 0))
        )

        deviceManagerViewModel.errorMessage.observe(
            viewLifecycleOwner,
            ObserverWrapper(ClickListenerF(0,this))
        )

        // Start loading
        val viewModel = deviceManagerViewModel
        // requireContext throws if the fragment is not attached.
        val context = requireContext()
        val sortType = DeviceManagerViewModel.SortType.DESCENDING
        viewModel.queryDeviceListAsync(context, sortType)
        // The dialog appears right after the load is launched.
        showLoading()
        return binding.root
    }

    /**
     * Adapts a Callback to Observer. Equality and hash code follow the wrapped callback, so two
     * wrappers around the same callback count as one observer wherever observers are compared with
     * equals.
     */
    class ObserverWrapper(val callback: Callback) : Observer<Any?>, CallbackHolder {

        override fun getObserver(): Callback = callback

        override fun onChanged(t: Any?) {
            callback.call(t)
        }

        override fun equals(other: Any?): Boolean {
            // Only an object that is both an Observer and a CallbackHolder can match. Anything
            // else is unequal.
            if (other is Observer<*> && other is CallbackHolder) {
                val wrapped = (other as CallbackHolder).getObserver()
                return callback == wrapped
            }
            return false
        }

        /**
         * Matches equals, so equal wrappers hash alike.
         */
        override fun hashCode(): Int = callback.hashCode()
    }

}
