package com.zentevia.asiaplay.fragment.parental

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import java.util.Stack
import unnamed.ActivityAlertDialogBuilder
import unnamed.DeviceUtils
import unnamed.EventBundleBuilder
import unnamed.ParentalCancelListener
import unnamed.ParentalControlState
import unnamed.ParentalErrorClickListener
import unnamed.ParentalEventData
import unnamed.ParentalManager
import unnamed.SignInPreferenceStore
import unnamed.ViewHelper

/**
 * The no-argument constructor leaves the factory null, so onViewCreated closes the dialog at once.
 */
class ParentalBottomSheetDialogFragment(
    private val parentalManagerFactory: ParentalControlState.Factory?,
    val dismissCallback: BaseBottomSheetDialogFragment.ResultCallback?
) : BaseBottomSheetDialogFragment() {
    constructor() : this(null, null)

    var alertDialog: AccountDialogHolder? = null

    private val fragmentStack = Stack<Fragment>()

    val unsetValue = -1

    lateinit var parentalManager: ParentalManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DeviceUtils.setupBottomSheet(this)

        // parentalManager is initialized only on this path; the also block always returns, so
        // closeParentalDialog runs only when there is no factory or build() gives null.
        parentalManagerFactory?.build()?.let { state ->
            parentalManager = ParentalManager(state, this, this)
            state.handleEvent(SignInPreferenceStore(parentalManager), ParentalEventData())
                .also {
                    parentalManager.state.pendingEvent = null
                    parentalManager.state.start(null)
                    return
                }
        }
        closeParentalDialog()
    }

    fun dismissDialog() {
        // Only a dialog that is currently showing is dismissed.
        alertDialog?.takeIf {
            it.isShowing

        }?.dismiss()
    }

    fun closeParentalDialog() {
        // Returns without dismissing anything once the activity is destroyed.
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        dismissDialog()
        dismissFragment()
    }

    fun showUnexpectedErrorDialog() {
        dismissDialog()
        showAlertDialog(
            false,
            null,
            getString(
                R.string.ParentalControl_commom_unexpected_support
            ),
            getString(R.string.ParentalControl_OK),
            ParentalErrorClickListener(this)
        )
    }

    /**
     * Title, message and positive button are each applied only when non-null and non-empty. The
     * shown dialog is not stored in alertDialog, so dismissDialog does not close it.
     */
    fun showAlertDialog(
        responseSuccess: Boolean = false,
        title: String?,
        message: String?,
        postiveButton: String?,
        positiveBtnClickListener: DialogInterface.OnClickListener
    ) {
        // Nothing is shown while the fragment has no activity.
        activity?.let { fragmentActivity ->
            val builder: AlertDialog.Builder = ActivityAlertDialogBuilder(fragmentActivity)
            if (title.isNullOrEmpty().not()) {
                builder.setTitle(title)
            }
            if (message.isNullOrEmpty().not()) {
                builder.setMessage(message)
            }
            if (postiveButton.isNullOrEmpty().not()) {
                builder.setPositiveButton(postiveButton, positiveBtnClickListener)
            }
            builder.setOnCancelListener(ParentalCancelListener(this))
            val holder = builder.show()
            holder.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false)
            holder.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false)

            // The analytics event is sent only for success responses, after the dialog is shown.
            if (responseSuccess) {
                EventBundleBuilder().sendEvent(activity, "ParentalCtrlSetSuccess")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_parental_base, container, false)
        // The layout must contain fragment_container; it is only checked, and the root must be a
        // FrameLayout for the cast below.
        if ((ViewHelper.findChildViewById(view, R.id.fragment_container) as FrameLayout?) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container)
            )
        }
        return view as FrameLayout
    }

    /**
     * Cancelling reports false to the callback, as dismissIfAlive does.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissCallback?.onResult(false)
    }
}
