/*
 * Runs the join-a-group flow on screen and reacts to the outcome. It shows a progress reminder and
 * asks the view model to join with an invitation code. It then watches the view model's LiveData:
 * on each result or error it closes the progress and shows a success or error dialog, posting a
 * plan event on the default EventBus after a successful join. It also passes the user status to
 * analytics. The progress reminder and the latest alert dialog are kept in fields so the dismiss
 * methods can close them. The remove methods detach every observer of a lifecycle owner from the
 * matching LiveData.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo.UserStatus
import com.zentevia.asiaplay.cloud.model.GroupMember
import com.zentevia.asiaplay.deeplink.DeepLinkUtils
import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.event.GroupPlanActionEvent
import com.zentevia.asiaplay.model.group.GroupInvitationInfoWarp
import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.ActivityAlertDialogBuilder
import com.zentevia.asiaplay.viewmodel.GroupManagementViewModel
import com.zentevia.asiaplay.viewmodel.GroupManagementViewModel.ActionType
import com.zentevia.asiaplay.viewmodel.GroupManagementViewModel.ErrorType
import org.greenrobot.eventbus.EventBus

class GroupManagementHelper(context: Context, private val viewModel: GroupManagementViewModel) {

    /**
     * Strings and analytics use the application context, so the helper does not keep the context
     * given to the constructor.
     */
    private val appContext = context.applicationContext
    private var progressReminder: CPProgressReminder? = null
    private var alertDialog: AlertDialog? = null

    fun dismissDialog() {
        // A dialog that is no longer showing is not cancelled, and its reference is kept.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.cancel()
            alertDialog = null
        }
    }

    fun dismissProgress() {
        if (progressReminder != null && progressReminder!!.isShowing()) {
            progressReminder!!.dismiss()
        }
        // The reference is cleared even when the reminder was never shown or was already closed.
        progressReminder = null
    }

    fun postPlanAction(
        actionType: GroupPlanActionEvent.ActionType,
        groupMember: GroupMember? = null
    ) {
        // The member is null unless a caller passes one, for example the JOIN post in
        // observeResultData.
        val event = GroupPlanActionEvent(actionType)
        event.member = groupMember
        EventBus.getDefault().post(event)
    }

    fun openInvitationLink(activity: FragmentActivity?, invitationCode: String?) {
        if (activity == null || invitationCode == null) {
            return
        }
        // The with block returns this, so the built VIEW intent carrying the invitation URL
        // becomes the block's result.
        val deepLinkIntent: Intent? = with(Intent()) {
            action = Intent.ACTION_VIEW
            data = Uri.parse(DeepLinkUtils.getGroupInvitationUrl(invitationCode))

            this
        }

        // The deep-link intent is handed to sign-in navigation with the LOGIN purpose, and both
        // trailing arguments are null.
        SignInNavigation.navigateToSignIn(
            activity, deepLinkIntent, SignInNavigation.SignInPurpose.LOGIN, null, null
        )
    }

    fun showProgress(activity: FragmentActivity) {
        // The new reminder replaces the field, and dismissProgress closes it later.
        progressReminder = CPProgressReminder.createAndShow(
            activity, true, 15000
        )
    }

    fun joinGroup(
        activity: FragmentActivity?, invitationInfo: GroupInvitationCheckInfo?,
        invitationCode: String?
    ) {
        // A null activity ends the call silently, with no dialog and no view model call.
        activity ?: return

        when {
            // A null or empty code goes to showError with DEFAULT. That falls to the else branch
            // with no action type and shows the join-error strings tracked as "fail".
            invitationCode.isNullOrEmpty() -> {
                showError(activity, ErrorType.DEFAULT)
            }

            else -> {
                showProgress(activity)
                // The outcome comes back through the view model's LiveData, and the result and
                // error observers close this progress.
                viewModel.joinMainGroup(activity,
                    invitationCode)
            }
        }
    }

    fun showError(activity: FragmentActivity, errorType: ErrorType) {
        showErrorDialog(activity, errorType)
    }

    fun showErrorDialog(
        activity: FragmentActivity, errorType: ErrorType,
        actionType: ActionType? = null
    ) {
        // No dialog is built for an activity that is finishing or destroyed, and nothing is
        // tracked.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        var title: String?
        var description: String
        var cta: String
        // Each branch sets dialogType, and it is sent as the analytics CTA description when a
        // dialog is shown.
        var dialogType = "error"

        when (errorType) {
            ErrorType.INVITATION_FAIL -> {
                title = appContext.getString(R.string.Group_join_failed_title)
                description = appContext.getString(R.string.Group_join_failed_msg1)
                cta = appContext.getString(R.string.Group_join_failed_confirm)
            }

            ErrorType.ALREADY_HAVE_GROUP -> {
                title = appContext.getString(R.string.Group_been_joined_title)
                description = appContext.getString(R.string.Group_been_joined_msg1)
                cta = appContext.getString(R.string.Group_been_joined_confirm)
                // Only this case reports "exist", while INVITATION_FAIL keeps the default "error".
                dialogType = "exist"
            }

            // NONE leaves title null, so the method returns before showing a dialog or tracking
            // anything.
            ErrorType.NONE -> {
                title = null
                description = ""
                cta = ""
                dialogType = "fail"
            }

            else -> {
                // CHECK_INVITE reuses the INVITATION_FAIL text and keeps dialogType "error".
                if (actionType == ActionType.CHECK_INVITE) {
                    title = appContext.getString(R.string.Group_join_failed_title)
                    description = appContext.getString(R.string.Group_join_failed_msg1)
                    cta = appContext.getString(R.string.Group_join_failed_confirm)
                }
                else if (actionType == ActionType.GET_GROUP) {
                    // A GET_GROUP error clears the analytics group member and shows no dialog,
                    // because title stays null.
                    val applicationContext = appContext.applicationContext
                    AnalyticsTrackManager.getInstance()
                        .setGroupMember(applicationContext, null)

                    title = null
                    description = ""
                    cta = ""
                    dialogType = "fail"
                }
                else {
                    title = appContext.getString(R.string.Group_join_error_title)
                    description = appContext.getString(R.string.Group_join_error_msg1)
                    cta = appContext.getString(R.string.Group_join_error_confirm)
                    dialogType = "fail"
                }
            }
        }

        // A null title ends the call here, so nothing is tracked in the silent cases.
        if(title == null) return

        // The positive button has no listener, so it only closes the dialog. The dialog is stored
        // so dismissDialog can cancel it.
        alertDialog = ActivityAlertDialogBuilder(activity)
            .setTitle(title)
            .setPositiveButton(cta, null)
            .setMessage(description)
            .show()

        UserTrackEvent().run {
            setCtaDescription(dialogType)
            track(appContext, "GroupDialog")
        }
    }

    fun showJoinSuccessDialog(
        activity: FragmentActivity,
        onJoinSuccessDialogConfirmed: (() -> Unit)?,
        onJoinSuccessDialogCanceled: (() -> Unit)?
    ) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // The confirm callback runs from the positive button. The cancel callback runs when the
        // dialog is cancelled, which includes a cancel() from dismissDialog.
        alertDialog = ActivityAlertDialogBuilder(activity)
            .setTitle(R.string.Group_join_success_title)
            .setPositiveButton(R.string.Group_join_success_confirm) { dialog, _ ->
                onJoinSuccessDialogConfirmed?.invoke()
            }.setOnCancelListener {
                onJoinSuccessDialogCanceled?.invoke()
            }.show()

        // Analytics
        UserTrackEvent().run {
            setCtaDescription("success")
            track(appContext, "GroupDialog")
        }
    }

    fun observeInvitationInfo(
        lifecycleOwner: LifecycleOwner,
        onGroupInvitationInfoWarp: (GroupInvitationInfoWarp) -> Unit
    ) {
        // Only non-null values reach the callback, and the value is then cleared in the view model
        // so it is not handled twice.
        viewModel.getInvitationInfoWarp().observe(
            lifecycleOwner
        ) { info ->
            if (info != null) {
                onGroupInvitationInfoWarp.invoke(
                    info)
                viewModel.clearInvitationInfo()
            }
        }
    }

    fun observeErrorInfo(
        activity: FragmentActivity?,
        lifecycleOwner: LifecycleOwner,
        onErrorInfo: ((GroupManagementViewModel.GroupManagementErrorInfo) -> Unit)? = null
    ) {
        activity ?: return
        viewModel.getErrorInfo().observe(
            lifecycleOwner
        ) { errorInfo ->
            if (errorInfo != null) {
                // The caller's callback runs before the progress is closed and the error dialog is
                // shown.
                onErrorInfo?.invoke(errorInfo)
                dismissProgress()
                showErrorDialog(activity,
                    errorInfo.errorType, errorInfo.actionType)
                // Clearing the error after handling stops a later observer from showing the same
                // dialog again.
                viewModel.clearErrorInfo()
            }
        }
    }

    fun observeResultData(
        activity: FragmentActivity?, lifecycleOwner: LifecycleOwner,
        onResultData: ((GroupManagementViewModel.GroupManagementResultData) -> Unit)? = null,
        onJoinSuccessDialogConfirmed: (() -> Unit)? = null,
        onJoinSuccessDialogCanceled: (() -> Unit)? = null
    ) {
        activity ?: return
        viewModel.getResultData().observe(
            lifecycleOwner
        ) { resultData ->
            onResultData?.invoke(resultData)
            dismissProgress()
            // The action type is matched by enum name. Only a true JOIN_GROUP result posts JOIN
            // and shows the success dialog; any other result only runs the callback and closes the
            // progress.
            if (resultData.actionType.name == "JOIN_GROUP" && resultData.resultValue) {
                postPlanAction(GroupPlanActionEvent.ActionType.JOIN)
                showJoinSuccessDialog(
                    activity,
                    onJoinSuccessDialogConfirmed,
                    onJoinSuccessDialogCanceled
                )
            }

        }
    }

    fun observeGroupInfo(lifecycleOwner: LifecycleOwner) {
        viewModel.getGroupInfo().observe(
            lifecycleOwner
        ) { info: GroupManagementInfo? ->
            var userStatus: UserStatus? = null
            try {
                if (info != null) {
                    // valueOf throws for a name outside UserStatus. The exception is caught and
                    // the status stays null, so analytics is then given null, the same as for a
                    // null info.
                    userStatus = info.userStatus?.let { UserStatus.valueOf(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val applicationContext = appContext.applicationContext
            AnalyticsTrackManager.getInstance()
                .setGroupMember(applicationContext, userStatus)
        }
    }

    fun observeErrors(activity: FragmentActivity?, lifecycleOwner: LifecycleOwner) {
        // No callback is passed, so errors only close the progress and show dialogs.
        observeErrorInfo(
            activity, lifecycleOwner
        )
    }

    fun observeResults(
        activity: FragmentActivity?,
        lifecycleOwner: LifecycleOwner
    ) {
        // No callbacks are passed, so a successful join shows the success dialog with no confirm
        // or cancel action.
        observeResultData(
            activity, lifecycleOwner
        )
    }

    fun removeResultObservers(lifecycleOwner: LifecycleOwner) {
        // removeObservers detaches every observer tied to this owner, including ones not added
        // through this helper.
        viewModel.getResultData().removeObservers(lifecycleOwner)
    }

    fun removeErrorObservers(lifecycleOwner: LifecycleOwner) {
        viewModel.getErrorInfo().removeObservers(lifecycleOwner)
    }

    fun removeGroupInfoObservers(lifecycleOwner: LifecycleOwner) {
        viewModel.getGroupInfo().removeObservers(lifecycleOwner)
    }

    fun removeInvitationObservers(lifecycleOwner: LifecycleOwner) {
        viewModel.getInvitationInfoWarp().removeObservers(lifecycleOwner)
    }
}
