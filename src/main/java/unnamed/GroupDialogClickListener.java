package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {
    public final GroupManagementFragment fragment;

    public GroupDialogClickListener(GroupManagementFragment groupmanagementfragment) {
        this.fragment = groupmanagementfragment;
    }

    /**
     * Routes from the activity returned by R() when there is one. Then, if R() returns a
     * MainActivity, the fragment is handed to handleFragment.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment groupmanagementfragment = this.fragment;
        // A null result skips the routing, and a non-MainActivity result skips the handleFragment
        // step. The dialog and button index are ignored.
        FragmentActivity activity = groupmanagementfragment.getActivity();
        MainActivity mainActivity = null;
        if (activity != null) {
            new ValueHolder().value = null;
            ActivityRouter.route(activity, null, null);
        }
        FragmentActivity currentActivity = groupmanagementfragment.getActivity();
        if (currentActivity instanceof MainActivity) {
            mainActivity = (MainActivity) currentActivity;
        }
        if (mainActivity != null) {
            mainActivity.handleFragment(groupmanagementfragment);
        }
    }
}
