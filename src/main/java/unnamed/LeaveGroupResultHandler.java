package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import kotlin.Unit;

/**
 * Reacts to group action results by the ordinal of JoinAction. Reordering that enum changes which
 * branch runs.
 */
public final class LeaveGroupResultHandler implements Callback {
    public final GroupManagementFragment fragment;

    public LeaveGroupResultHandler(GroupManagementFragment groupManagementFragment) {
        this.fragment = groupManagementFragment;
    }

    @Override
    public final Object a(Object obj) {
        GroupJoinViewModel.ActionResult actionResult = (GroupJoinViewModel.ActionResult) obj;
        GroupJoinViewModel.JoinAction joinAction = actionResult.action;
        boolean zBooleanValue = actionResult.success;
        int ordinal = joinAction.ordinal();
        GroupManagementFragment groupManagementFragment = this.fragment;
        switch (ordinal) {
            // On a successful leave, this posts a LEAVE event and shows the success dialog,
            // keeping it in loadingDialog. It does so only when R() returns an activity. A failed
            // leave shows nothing here.
            case 4:
                if (zBooleanValue) {
                    FragmentActivity activityR = groupManagementFragment.R();
                    if (activityR != null) {
                        GroupEvent.Type eventType = GroupEvent.Type.LEAVE;
                        groupManagementFragment.scope.j(new GroupEvent(eventType));
                        androidx.appcompat.app.d.a aVar2 = new ActivityAlertDialogBuilder((Context) activityR);
                        aVar2.d(com.zentevia.asiaplay.R.string.Group_member_leave_success_title);
                        aVar2.a(com.zentevia.asiaplay.R.string.Group_member_leave_success_msg1);
                        androidx.appcompat.app.d.a aVar3 = aVar2.setPositiveButton(com.zentevia.asiaplay.R.string.Group_member_leave_success_plans,
                                new GroupDialogClickListener(groupManagementFragment));
                        GroupDialogDismissListener dismissListener = new GroupDialogDismissListener(groupManagementFragment);
                        aVar3.a.m = dismissListener;
                        groupManagementFragment.loadingDialog = aVar3.e();
                    }
                }
                break;
            case 5:
                // The success toast needs both success and non-null group info, and the fragment
                // is rebound with that info first. Either missing falls through to the error
                // toast.
                if (zBooleanValue) {
                    GroupManagementInfo groupManagementInfo = actionResult.groupManagementInfo;
                    if (groupManagementInfo != null) {
                        groupManagementFragment.bindGroupInfo(groupManagementInfo);
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(groupManagementFragment.T(), com.zentevia.asiaplay.R.string.Group_organizer_start_removing_confirm_success, 1).show();
                        break;
                    }
                }
                Toast.makeText(groupManagementFragment.T(), com.zentevia.asiaplay.R.string.Group_organizer_start_removing_confirm_error, 1).show();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
