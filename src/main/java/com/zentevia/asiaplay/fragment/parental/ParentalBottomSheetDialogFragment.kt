package com.zentevia.asiaplay.fragment.parental

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.parental.context.ParentalContext
import com.zentevia.asiaplay.parental.manager.ParentalManager
import java.util.Stack
import kotlin.reflect.KClass
import unnamed.ActivityAlertDialogBuilder
import unnamed.EventBundleBuilder
import unnamed.ParentalCancelListener

/**
 * The parental control sheet: it runs the flow of a [ParentalContext] through a [ParentalManager]
 * and shows the page of each state the flow enters, stacked in its container. The no-argument
 * constructor leaves the context null, so onViewCreated closes the dialog at once.
 */
class ParentalBottomSheetDialogFragment(
    private val parentContext: ParentalContext.IParentContext?,
    val dismissCallback: BaseBottomSheetDialogFragment.ResultCallback?
) : BaseBottomSheetDialogFragment(), ParentalManager.ParentalProcessListener,
    ParentalManager.ParentalInterceptActionListener {
    constructor() : this(null, null)

    var alertDialog: AccountDialogHolder? = null

    private val fragmentStack = Stack<Fragment>()

    val unsetValue = -1

    lateinit var parentalManager: ParentalManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // parentalManager is initialized only on this path: the flow starts and enters its first
        // state; closeParentalDialog runs only when there is no context.
        parentContext?.getContext()?.let { context ->
            parentalManager = ParentalManager(context, this, this)
            parentalManager.start()
            parentalManager.proceedToNextState(null)
            return
        }
        closeParentalDialog()
    }

    /**
     * Shows the page of the state the flow entered, with the state's data as its arguments. The
     * pages are named by class and made through the fragment factory; the PIN confirmation shows
     * the flow's result instead and ends the sheet.
     */
    override fun onStateChanged(parentalState: Int, data: Bundle?) {
        val bundle = data ?: Bundle()
        // An index below unsetValue closes the dialog instead of showing a page.
        if (parentalState < unsetValue) {
            closeParentalDialog()
            return
        }
        val page = when (parentalState) {
            ParentalManager.CURRENT_PIN_INPUT -> INPUT_PIN_PAGE
            // Both text-input states share one page.
            ParentalManager.FORGOT_PIN_PASSWORD, ParentalManager.FORGOT_PIN_EMAIL -> INPUT_TEXT_PAGE
            ParentalManager.FORGOT_PIN_EMAIL_OTP -> OTP_PAGE
            ParentalManager.SET_NEW_PIN -> NEW_PIN_PAGE
            ParentalManager.PIN_CONFIRMATION -> {
                showResult(bundle)
                return
            }
            else -> return
        }
        // When the activity or the sheet is destroyed, nothing is committed and the page is not
        // stacked.
        if (PageLifeUtils.isActivityDestroyed(activity) || PageLifeUtils.isFragmentDestroyed(this)) return
        val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, page)
        fragment.arguments = bundle
        val transaction = childFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, page)
        if (fragmentStack.size > 0) {
            transaction.hide(fragmentStack.lastElement())
        }
        transaction.addToBackStack(page).commitAllowingStateLoss()
        fragmentStack.add(fragment)
    }

    /**
     * A result with no message skips the alert and reports the result straight to dismissCallback.
     */
    private fun showResult(bundle: Bundle) {
        val title = bundle.getString("parental_result_title")
        val message = bundle.getString("parental_result_message")
        val success = bundle.getBoolean("parental_result_success", false)
        if (message != null) {
            showAlertDialog(success, title, message, getString(R.string.ParentalControl_OK)) { _, _ ->
                closeParentalDialog()
                dismissCallback?.onResult(success)
            }
        } else {
            closeParentalDialog()
            dismissCallback?.onResult(success)
        }
    }

    override fun onError(parentalState: KClass<*>?, data: Bundle?, errorCode: String?, errorMessage: String?) {
        showUnexpectedErrorDialog()
    }

    override fun onResult(isSuccess: Boolean) {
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
        dismiss()
    }

    fun showUnexpectedErrorDialog() {
        dismissDialog()
        showAlertDialog(
            false,
            null,
            getString(
                R.string.ParentalControl_commom_unexpected_support
            ),
            getString(R.string.ParentalControl_OK)
        ) { _, _ ->
            // The flow cannot go on: the sheet closes and reports that nothing was passed.
            closeParentalDialog()
            dismissCallback?.onResult(false)
        }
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
        if ((ViewBindings.findChildViewById(view, R.id.fragment_container) as FrameLayout?) == null) {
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

    private companion object {
        const val INPUT_PIN_PAGE = "com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment"
        const val INPUT_TEXT_PAGE = "com.zentevia.asiaplay.fragment.parental.ParentalInputTextFragment"
        const val OTP_PAGE = "com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment"
        const val NEW_PIN_PAGE = "com.zentevia.asiaplay.fragment.parental.ParentalNewPinFragment"
    }
}
