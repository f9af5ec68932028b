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
import unnamed.DeviceUtils
import unnamed.PermissionRequestListener
import unnamed.PermissionRationaleBinding
import unnamed.ViewFinder

/**
 * Dismissed through onCloseRequested. Permission handling is attached to the view lifecycle
 * through PermissionRequestListener.
 */
class NotificationPermissionRationaleDialog : SpringDialogFragment2() {

    lateinit var binding: PermissionRationaleBinding
    var permissionRequested = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle, so a new one is added each time the view is
        // created.
        viewLifecycleOwner.lifecycle.addObserver(PermissionRequestListener(this@NotificationPermissionRationaleDialog))
    }

    override fun getTransitionMode(): Mode {
        return Mode.TRANSITION
    }

    override fun onCloseRequested() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceUtils.setupDevice(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is built only once per fragment instance. Later onCreateView calls return the
        // same root view.
        if (!::binding.isInitialized) {
            run bind@{
                val view = inflater.inflate(R.layout.dialog_notification_permission_rationale, container, false)
                // missingId names the first required view that is not found.
                var missingId = R.id.btnClose
                val btnClose = ViewFinder.findChildViewById(view, R.id.btnClose) as ImageView?
                if (btnClose != null) {
                    missingId = R.id.btnMain
                    val btnMain = ViewFinder.findChildViewById(view, R.id.btnMain) as CPTextView?
                    if (btnMain != null) {
                        missingId = R.id.content
                        if ((ViewFinder.findChildViewById(view, R.id.content) as ConstraintLayout?) != null) {
                            missingId = R.id.contentDesc
                            val contentDesc = ViewFinder.findChildViewById(view, R.id.contentDesc) as TextView?
                            if (contentDesc != null) {
                                missingId = R.id.contentTitle
                                val contentTitle = ViewFinder.findChildViewById(view, R.id.contentTitle) as TextView?
                                if (contentTitle != null) {
                                    missingId = R.id.imageMainVision
                                    // content and imageMainVision must exist even though the
                                    // binding does not keep them.
                                    if ((ViewFinder.findChildViewById(view, R.id.imageMainVision) as ImageView?) != null) {
                                        binding = PermissionRationaleBinding(
                                            view as ConstraintLayout,
                                            btnClose,
                                            btnMain,
                                            contentDesc,
                                            contentTitle
                                        )
                                        // This leaves only the run block, so execution continues
                                        // to return binding.rootView.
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
        return binding.rootView
    }

}
