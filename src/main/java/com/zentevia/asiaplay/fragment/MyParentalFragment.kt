/*
 * Shows the member's parental-control setting as a switch plus a PIN-reset button, either as a
 * page or, when the "isDialogUI" argument is set, as a dialog. onViewCreated creates
 * MyParentalViewModel, routes the status to showParentalControl, the user profile to
 * showParentalFlow and errors to ParentalResultHandler, then requests the status. A reset tap
 * records the flow in parentalContextBuilder, shows a loading dialog and asks for the profile.
 * When the profile arrives, the PIN bottom sheet opens, and its result triggers another status
 * request. showParentalControl and showParentalFlow both dismiss the loading dialog first.
 */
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
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentParentalBinding
import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.fragment.parental.ParentalBottomSheetDialogFragment
import com.zentevia.asiaplay.parental.context.ParentalContext
import com.zentevia.asiaplay.parental.context.ResetParentalContext
import com.zentevia.asiaplay.viewmodel.MyParentalViewModel
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import unnamed.ActivityAlertDialogBuilder
import unnamed.BundleSource
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import unnamed.ParentalResultHandler
import unnamed.ParentalSwitchClickListener
import unnamed.ParentalViewModelFactory
import androidx.viewbinding.ViewBindings

class MyParentalFragment : SpringDialogFragment2(), BundleSource {
    /**
     * Read once in onCreate from the arguments. It drives the full-screen style, the status bar,
     * the window size, the animation and the back behaviour.
     */
    private var isDialogUi = false
    private var binding: FragmentParentalBinding? = null
    /**
     * The last status the view model delivered. It stays null until one arrives, or if the
     * delivered output is null.
     */
    private var parentalControlOutput: GqlParentalControlOutput? = null
    /**
     * Holds at most one dialog at a time; showLoadingDialog does not create another while this one
     * is showing.
     */
    private var loadingDialog: CPProgressReminder? = null
    /**
     * Assigned in onViewCreated. resetPin and the sheet's result callback use it, so they must not
     * run before the view is created.
     */
    lateinit var mMyParentalViewModel: MyParentalViewModel
    /** The flow the next user profile opens: set by the switch (a status change) or the reset. */
    var parentalContextBuilder: ParentalContext.Builder? = null

    /**
     * In dialog mode on a phone, the dialog is styled full screen. On a tablet it stays a window,
     * sized later in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            isDialogUi = bundle.getBoolean("isDialogUI", false)
        }

        //force Popup Dialog on phone mode
        if (isDialogUi && !ScreenUtils.isTabletDevice(activity)) {
            ScreenUtils.setFullScreenDialogStyle(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (isDialogUi) {
            ScreenUtils.applyDialogStatusBar(this)
        }
        val inflated = inflater.inflate(R.layout.fragment_parental, container, false)
        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.navigation_bar
        val binding = run lookup@{
            val navigationBarView = ViewBindings.findChildViewById<View>(inflated, R.id.navigation_bar)
            if (navigationBarView != null) {
                val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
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
                            if (ViewBindings.findChildViewById<View>(inflated, R.id.switcher_title) as CPTextView? != null) {
                                missingId = R.id.title_desc
                                if (ViewBindings.findChildViewById<View>(inflated, R.id.title_desc) as CPTextView? != null) {
                                    // All six checked views were found, so the generated binding
                                    // can be built from the inflated root.
                                    return@lookup FragmentParentalBinding.bind(inflated)
                                }
                            }
                        }
                    }
                }
            }
            null
        } ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
        this.binding = binding

        binding.navigationBar.navBack.setOnClickListener { handleBackPress() }
        binding.navigationBar.navTitle.setText(R.string.ParentalControl_setting_title)
        binding.reset.setText(R.string.ResetParentalControl_Btn)
        binding.reset.setOnClickListener { resetPin() }

        // Safe to assert here, since binding was assigned just above.
        return this.binding!!.root
    }

    public override fun getScreenName(): String {
        return "MyAccountParentalControlPage"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory is given this fragment to build the view model.
        mMyParentalViewModel = ViewModelProvider(this, ParentalViewModelFactory(this))[MyParentalViewModel::class.java]
        mMyParentalViewModel.parentalControlLiveData.observe(viewLifecycleOwner, ::showParentalControl)
        mMyParentalViewModel.userProfileLiveData.observe(viewLifecycleOwner, ::showParentalFlow)
        mMyParentalViewModel.errorInfoLiveData.observe(viewLifecycleOwner) { ParentalResultHandler(this).invoke(it) }

        // Once the fragment counts as destroyed, no status request is made. The observers above
        // are attached either way.
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        // The answer arrives through parentalControlLiveData and so reaches showParentalControl.
        mMyParentalViewModel.refreshParentalControl()
    }

    /**
     * Shows the member's parental-control status: the switch is on while it is ENABLED (set with
     * the switch's listener off, so only the member's taps ask for a change); the PIN reset is
     * offered once a PIN is set (any status but NONE).
     */
    fun showParentalControl(output: GqlParentalControlOutput?) {
        dismissLoadingDialog()
        parentalControlOutput = output
        // The output is stored before the binding check, so a status that arrives without a view
        // is still kept.
        val binding = binding ?: return
        binding.switcher.setOnCheckedChangeListener(null)
        binding.switcher.isChecked = output?.status == ParentalControlStatus.ENABLED
        binding.switcher.setOnCheckedChangeListener(ParentalSwitchClickListener(this))
        // A null output or a null status hides the reset button as well. ENABLED and any other
        // status except NONE show it.
        binding.reset.visibility = if (output?.status == null || output.status == ParentalControlStatus.NONE) View.GONE else View.VISIBLE
    }

    /**
     * The user profile a switch change or the reset asked for: opens that flow's PIN sheet for it.
     * Whatever the sheet ends with, the status is loaded again, so the switch shows what holds.
     */
    fun showParentalFlow(profile: GqlParentalControlUserProfile?) {
        dismissLoadingDialog()
        // Profile updates that no flow asked for are ignored.
        val builder = parentalContextBuilder ?: return
        val activity = activity ?: return
        // A requested profile that comes back null ends in the generic error alert.
        if (profile == null) {
            showUnexpectedError()
            return
        }
        // The profile is set before the sheet's context calls build(). build() runs again each
        // time getContext is called.
        builder.setUserProfile(profile)
        ParentalBottomSheetDialogFragment(object : ParentalContext.IParentContext {
            override fun getContext(): ParentalContext = builder.build()
        }, object : BaseBottomSheetDialogFragment.ResultCallback {
            override fun onResult(result: Boolean) {
                // The boolean result is not checked, so the status is fetched again however the
                // sheet ended.
                mMyParentalViewModel.refreshParentalControl()
            }
        }).showDialogSafely(activity) { showUnexpectedError() }
    }

    /** The reset button: the PIN-reset flow, once the member's profile is loaded. */
    fun resetPin() {
        // A new reset flow replaces any flow recorded earlier, tagged with the "myaccount"
        // tracking position.
        parentalContextBuilder = ResetParentalContext.Builder().setTrackingPosition("myaccount")
        // The loading dialog stays up until showParentalFlow or showUnexpectedError dismisses it.
        showLoadingDialog()
        mMyParentalViewModel.obtainUserProfile()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title area from the dialog window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        // Only tablets in dialog mode resize the window here, before super.onStart. Phones were
        // given the full-screen style in onCreate.
        if (isDialogUi) {
            dialog?.window?.let {
                if (ScreenUtils.isTabletDevice(activity)) {
                    ScreenUtils.setDialogWindowSize(it)
                }
            }
        }

        super.onStart()
    }

    override fun animationType(): SpringDialogFragment2.AnimationType {
        // The transition animation plays only in dialog mode; a page appears without animation.
        return if (isDialogUi) SpringDialogFragment2.AnimationType.TRANSITION else SpringDialogFragment2.AnimationType.NONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so that status updates arriving after the view is gone stop at
        // showParentalControl's binding check.
        binding = null
    }

    override fun getScreenParams(): Bundle? {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
        }
    }

    fun isSwipeEnabled(): Boolean {
        return true
    }

    /**
     * When shown as a plain page, with no dialog involved, back is handed to the activity's
     * dispatcher. In every other case the fragment dismisses itself.
     */
    fun handleBackPress() {
        if (!isDialogUi && !showsDialog && dialog == null) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }
        dismiss()
    }

    /**
     * A close request takes the same path as the back arrow.
     */
    override fun onCloseRequested() {
        handleBackPress()
    }

    fun showLoadingDialog() {
        val activity = activity
        // At most one loading dialog is shown at a time.
        if (activity != null && loadingDialog?.isShowing() != true) {
            loadingDialog = CPProgressReminder.createAndShow(activity, true, 15000, false)
        }
    }

    fun dismissLoadingDialog() {
        // The dialog is dismissed only if it is still showing. The field keeps the reference
        // either way.
        loadingDialog?.let {
            if (it.isShowing()) {
                it
            } else {
                null
            }
        }?.dismiss()
    }

    /**
     * Dismisses any loading dialog, then shows an alert with just an OK button. Nothing is shown
     * when the fragment has no activity.
     */
    fun showUnexpectedError() {
        dismissLoadingDialog()
        val activity = activity ?: return
        val alertDialogBuilder = ActivityAlertDialogBuilder(activity)
        alertDialogBuilder.apply {
            setMessage(getString(R.string.ParentalControl_commom_unexpected_support))
            setPositiveButton(getString(R.string.ParentalControl_OK), null)
            show()
        }
    }
}
