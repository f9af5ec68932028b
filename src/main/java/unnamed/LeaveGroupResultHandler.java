package unnamed;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.event.GroupPlanActionEvent;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.viewmodel.GroupManagementViewModel;

/**
 * Reacts to group action results by the ordinal of GroupManagementViewModel.ActionType. Reordering
 * that enum changes which branch runs.
 */
public final class LeaveGroupResultHandler implements Observer<GroupManagementViewModel.GroupManagementResultData> {
    public final GroupManagementFragment fragment;

    public LeaveGroupResultHandler(GroupManagementFragment groupManagementFragment) {
        this.fragment = groupManagementFragment;
    }

    @Override
    public final void onChanged(GroupManagementViewModel.GroupManagementResultData actionResult) {
        GroupManagementViewModel.ActionType actionType = actionResult.getActionType();
        boolean succeeded = actionResult.getResultValue();
        int ordinal = actionType.ordinal();
        GroupManagementFragment groupManagementFragment = this.fragment;
        switch (ordinal) {
            // On a successful leave, this posts a LEAVE event and shows the success dialog,
            // keeping it in loadingDialog. It does so only when getActivity() returns an activity. A failed
            // leave shows nothing here. Its dismiss listener (GroupDialogDismissListener) stands
            // nowhere and nothing tells what it did, so the dialog has none.
            case 4:
                if (succeeded) {
                    FragmentActivity activity = groupManagementFragment.getActivity();
                    if (activity != null) {
                        GroupPlanActionEvent.ActionType eventType = GroupPlanActionEvent.ActionType.LEAVE;
                        groupManagementFragment.getScope().post(new GroupPlanActionEvent(eventType));
                        groupManagementFragment.setLoadingDialog(new ActivityAlertDialogBuilder(activity)
                                .setTitle(com.zentevia.asiaplay.R.string.Group_member_leave_success_title)
                                .setMessage(com.zentevia.asiaplay.R.string.Group_member_leave_success_msg1)
                                .setPositiveButton(com.zentevia.asiaplay.R.string.Group_member_leave_success_plans,
                                        new GroupDialogClickListener(groupManagementFragment))
                                .show());
                    }
                }
                break;
            case 5:
                // The success toast needs both success and non-null group info, and the fragment
                // is rebound with that info first. Either missing falls through to the error
                // toast.
                if (succeeded) {
                    GroupManagementInfo groupManagementInfo = actionResult.getGroupInfo();
                    if (groupManagementInfo != null) {
                        groupManagementFragment.bindGroupInfo(groupManagementInfo);
                        Toast.makeText(groupManagementFragment.requireContext(), com.zentevia.asiaplay.R.string.Group_organizer_start_removing_confirm_success, Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                Toast.makeText(groupManagementFragment.requireContext(), com.zentevia.asiaplay.R.string.Group_organizer_start_removing_confirm_error, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
