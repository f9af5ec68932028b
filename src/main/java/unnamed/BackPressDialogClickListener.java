/*
 * Dialog click listener that sends a back press through the activity's OnBackPressedDispatcher on
 * any button. Registered back callbacks run as if back were pressed, and the button index is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class BackPressDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;

    public BackPressDialogClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
