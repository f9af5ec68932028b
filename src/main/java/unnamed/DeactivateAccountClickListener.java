/*
 * Click handler that asks the user to confirm account deactivation in a dialog and, on the
 * positive button, passes the fragment and its activity to DeleteAccountClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.MyProfileFragment;

public final class DeactivateAccountClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public DeactivateAccountClickListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        MyProfileFragment myProfileFragment = this.fragment;
        FragmentActivity activity = myProfileFragment.getActivity();
        // A fragment not attached to an activity returns null here, so the click does nothing.
        if (activity == null) {
            return;
        }
        ActivityAlertDialogBuilder activityAlertDialogBuilder = new ActivityAlertDialogBuilder((Context) activity);
        activityAlertDialogBuilder.setTitle(R.string.account_deactivate);
        activityAlertDialogBuilder.setMessage(R.string.account_deactivate_desc);
        // The cancel button is given no listener of its own, and the dialog is shown right after
        // building.
        activityAlertDialogBuilder.setPositiveButton(R.string.account_deactivate_tutorials, new DeleteAccountClickListener(myProfileFragment, activity))
                .setNegativeButton(R.string.account_cancel, null).show();
    }
}
