package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import unnamed.ActivityAlertDialogBuilder
import unnamed.BundleSource
import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.LiveDataObserver
import unnamed.NavigationBarBinding
import unnamed.ParentalControlState
import unnamed.ParentalResultHandler
import unnamed.ParentalStateHandler
import unnamed.ParentalUiHandler
import unnamed.ParentalViewModel
import unnamed.ParentalViewModelFactory
import unnamed.ResetListener
import unnamed.BackListener
import unnamed.DeviceUtils
import unnamed.RowViews2
import androidx.viewbinding.ViewBindings

/**
 * Parental control settings. The "isDialogUI" argument picks between a full page and a dialog;
 * tablets and phones style the dialog differently.
 */
class MyParentalFragment : SpringDialogFragment2(), BundleSource {
    private var isDialogUi = false
    private var binding: RowViews2? = null
    private var parentalControlOutput: GqlParentalControlOutput? = null
    private var loadingDialog: CPProgressReminder? = null
    private lateinit var mMyParentalViewModel: ParentalViewModel
    private var pageCallback: ParentalControlState.Builder? = null

    /**
     * Equality and hashCode follow the wrapped callback, as in the notification tab observer.
     */
    inner class ParentalLiveDataObserver(private val callback: Callback) : LiveDataObserver, CallbackHolder {

        override fun onChanged(value: Any?) {
            this.callback.invoke(value)
        }

        override fun getCallback(): Callback {
            return callback
        }

        override fun equals(other: Any?): Boolean {
            return if (other is LiveDataObserver && other is CallbackHolder) {
                callback == other.getCallback()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the fragment stays in full-page mode.
        arguments?.let { bundle ->
            isDialogUi = bundle.getBoolean("isDialogUI", false)
        }

        //force Popup Dialog on phone mode
        if (isDialogUi && !ScreenUtils.isTabletDevice(activity)) {
            // Runs in onCreate so the style is set before the dialog and its view are built.
            // Tablets get their window style in onStart instead.
            ScreenUtils.setFullScreenDialogStyle(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (isDialogUi) {
            DeviceUtils.prepareDialogLayout(this)
        }
        val inflated = inflater.inflate(R.layout.fragment_parental, container, false)
        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.navigation_bar
        val binding = run lookup@{
            // navigation_bar is an included layout with its own binding for the back button and
            // title.
            val navigationBarView = ViewBindings.findChildViewById<View>(inflated, R.id.navigation_bar)
            if (navigationBarView != null) {
                val navigationBar = NavigationBarBinding.bind(navigationBarView)
                missingId = R.id.reset
                val reset = ViewBindings.findChildViewById<View>(inflated, R.id.reset) as CPTextView?
                if (reset != null) {
                    missingId = R.id.status_bar
                    val statusBar = ViewBindings.findChildViewById<View>(inflated, R.id.status_bar)
                    if (statusBar != null) {
                        missingId = R.id.switcher
                        val switcher = ViewBindings.findChildViewById<View>(inflated, R.id.switcher) as SwitchCompat?
                        if (switcher != null) {
                            missingId = R.id.switcher_title
                            // switcher_title and title_desc are only checked for presence and are
                            // not kept in the binding.
                            if (ViewBindings.findChildViewById<View>(inflated, R.id.switcher_title) as CPTextView? != null) {
                                missingId = R.id.title_desc
                                if (ViewBindings.findChildViewById<View>(inflated, R.id.title_desc) as CPTextView? != null) {
                                    // The layout root must be a SlidingLinearLayout, or this cast
                                    // throws.
                                    return@lookup RowViews2(
                                        inflated as SlidingLinearLayout, navigationBar, reset, statusBar, switcher
                                    )
                                }
                            }
                        }
                    }
                }
            }
            null
        } ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
        this.binding = binding

        binding.navigationBar.backButton.setOnClickListener(BackListener(this))
        binding.navigationBar.title.setText(R.string.ParentalControl_setting_title)
        binding.reset.setText(R.string.ResetParentalControl_Btn)
        binding.reset.setOnClickListener(ResetListener(this, 0))

        // Non-null here because binding was assigned just above.
        return this.binding!!.root
    }

    public override fun getScreenName(): String {
        return "MyAccountParentalControlPage"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mMyParentalViewModel = ViewModelProvider(this, ParentalViewModelFactory(this))[ParentalViewModel::class.java]
        mMyParentalViewModel.stateLiveData.observe(viewLifecycleOwner, ParentalLiveDataObserver(ParentalStateHandler(this)))
        mMyParentalViewModel.uiLiveData.observe(viewLifecycleOwner, ParentalLiveDataObserver(ParentalUiHandler(this)))
        mMyParentalViewModel.errorLiveData.observe(viewLifecycleOwner, ParentalLiveDataObserver(ParentalResultHandler(this)))

        // The observers above are already bound to the view lifecycle; only the load is skipped
        // once the fragment is destroyed.
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        mMyParentalViewModel.load()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested while the dialog is created, before any content is set, which
        // requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        // Applied before super.onStart(), where DialogFragment shows the dialog, so the style is
        // in place when the window appears.
        if (isDialogUi) {
            dialog?.window?.let {
                if (ScreenUtils.isTabletDevice(activity)) {
                    DeviceUtils.applyWindowStyle(it)
                }
            }
        }

        super.onStart()
    }

    override fun animationType(): SpringDialogFragment2.AnimationType {
        // The transition animation runs only in dialog mode.
        return if (isDialogUi) SpringDialogFragment2.AnimationType.TRANSITION else SpringDialogFragment2.AnimationType.NONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the views are not kept after the view is destroyed.
        binding = null
    }

    override fun getScreenParams(): Bundle? {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
        }
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    fun handleBackPress() {
        // A plain page with no dialog hands back to the activity; in every other case this
        // fragment dismisses itself.
        if (!isDialogUi && !showsDialog && dialog == null) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }
        dismiss()
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    fun showLoadingDialog() {
        val activity = activity
        // At most one loading dialog is created per fragment instance.
        if (activity != null && loadingDialog == null) {
            loadingDialog = CPProgressReminder.createAndShow(activity, true, 15000, false)
        }
    }

    fun dismissLoadingDialog() {
        // Dismisses only a dialog that is still showing.
        loadingDialog?.let {
            if (it.isShowing()) {
                it
            } else {
                null
            }
        }?.dismiss()
    }

    fun showUnexpectedError() {
        // The loading dialog is closed first so it is not left on screen with the error alert.
        dismissLoadingDialog()
        // Without an activity, no alert is shown.
        val activity = activity ?: return
        val alertDialogBuilder = ActivityAlertDialogBuilder(activity)
        alertDialogBuilder.apply {
            setMessage(getString(R.string.ParentalControl_commom_unexpected_support))
            setPositiveButton(getString(R.string.ParentalControl_OK), null)
            show()
        }
    }
}
