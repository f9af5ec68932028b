package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.helper.PaymentControl;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {
    public final GroupManagementFragment fragment;

    public GroupDialogClickListener(GroupManagementFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the plan introduction from the fragment's activity when there is one. Then, if that is
     * a MainActivity, the group page is closed when it is on top.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = this.fragment;
        // A null result skips the routing, and a non-MainActivity result skips the popIfTop
        // step. The dialog and button index are ignored.
        FragmentActivity activity = fragment.getActivity();
        MainActivity mainActivity = null;
        if (activity != null) {
            PaymentControl.showIntroPaymentDialog(activity, null, null);
        }
        FragmentActivity currentActivity = fragment.getActivity();
        if (currentActivity instanceof MainActivity) {
            mainActivity = (MainActivity) currentActivity;
        }
        if (mainActivity != null) {
            mainActivity.popIfTop(fragment);
        }
    }
}
