/*
 * Shows a full-screen rationale dialog for the notification permission. onCreateView inflates the
 * layout, checks six required views and builds the binding from them. onViewCreated then attaches
 * a PermissionRequestListener to the view lifecycle and hands it this dialog. A close request only
 * dismisses the dialog, and the companion lets callers look up an instance already added under its
 * tag.
 */
package com.zentevia.asiaplay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.view.CPTextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.databinding.DialogNotificationPermissionRationaleBinding
import com.zentevia.asiaplay.utils.ScreenUtils
import unnamed.PermissionRequestListener

class NotificationPermissionRationaleDialog : SpringDialogFragment2() {

    /**
     * Assigned in onCreateView before the view is returned, so onViewCreated and later callbacks
     * can read it.
     */
    lateinit var binding: DialogNotificationPermissionRationaleBinding
    var permissionRequested = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing viewLifecycleOwner ties the listener to this view's lifecycle; each new view
        // adds its own listener.
        viewLifecycleOwner.lifecycle.addObserver(PermissionRequestListener(this@NotificationPermissionRationaleDialog))
    }

    override fun animationType(): AnimationType {
        return AnimationType.TRANSITION
    }

    /**
     * The dismissal allows state loss, so it still goes through after the host has saved its
     * state.
     */
    override fun onCloseRequested() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setFullScreenDialogStyle(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is built on every onCreateView call, so each dialog gets its own root view.
        run {
            // The labeled run lets return@bind skip the throw once the binding is built; falling
            // through to the throw means a lookup failed.
            run bind@{
                val view = inflater.inflate(R.layout.dialog_notification_permission_rationale, container, false)
                // missingId is advanced only after each view is found, so if btnMain is absent the
                // exception names btnMain.
                var missingId = R.id.btnClose
                val btnClose = ViewBindings.findChildViewById(view, R.id.btnClose) as ImageView?
                if (btnClose != null) {
                    missingId = R.id.btnMain
                    val btnMain = ViewBindings.findChildViewById(view, R.id.btnMain) as CPTextView?
                    if (btnMain != null) {
                        missingId = R.id.content
                        val content = ViewBindings.findChildViewById(view, R.id.content) as ConstraintLayout?
                        if (content != null) {
                            missingId = R.id.contentDesc
                            val contentDesc = ViewBindings.findChildViewById(view, R.id.contentDesc) as TextView?
                            if (contentDesc != null) {
                                missingId = R.id.contentTitle
                                val contentTitle = ViewBindings.findChildViewById(view, R.id.contentTitle) as TextView?
                                if (contentTitle != null) {
                                    missingId = R.id.imageMainVision
                                    val imageMainVision = ViewBindings.findChildViewById(view, R.id.imageMainVision) as ImageView?
                                    if (imageMainVision != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws.
                                        binding = DialogNotificationPermissionRationaleBinding(
                                            view as ConstraintLayout,
                                            btnClose,
                                            btnMain,
                                            content,
                                            contentDesc,
                                            contentTitle,
                                            imageMainVision
                                        )
                                        return@bind
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        // Reached only after return@bind, so binding is initialized here.
        return binding.rootView
    }

    /**
     * findRationaleDialog returns null when no fragment has that tag or when the fragment found is
     * not a BaseDialogFragment.
     */
    companion object {
        /** The rationale dialog NotificationHelper shows under its class name, if it is still added. */
        @JvmStatic
        fun findRationaleDialog(fragmentManager: FragmentManager): BaseDialogFragment? =
            fragmentManager.findFragmentByTag("NotificationPermissionRationaleDialog") as? BaseDialogFragment
    }

}
