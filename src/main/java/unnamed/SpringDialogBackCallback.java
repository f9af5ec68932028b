package unnamed;

import android.app.Dialog;

import androidx.activity.OnBackPressedCallback;

import com.zentevia.asiaplay.base.SpringDialogFragment;

/**
 * The back key of a SpringDialogFragment's dialog: a cancelable dialog closes through the fragment's
 * dismiss, so the spring plays its closing animation first.
 */
public final class SpringDialogBackCallback extends OnBackPressedCallback {
    public final SpringDialogFragment fragment;
    public final Dialog dialog;

    public SpringDialogBackCallback(SpringDialogFragment fragment, Dialog dialog) {
        super(true);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void handleOnBackPressed() {
        if (fragment.isCancelable()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
