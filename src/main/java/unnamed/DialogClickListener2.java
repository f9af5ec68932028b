/*
 * Handles a click in one of two ways fixed at construction, working directly on the fragment it
 * was created for.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog;
import com.zentevia.asiaplay.dialog.InvoiceDialog;
import com.zentevia.asiaplay.fragment.MyProfileFragment;

public final class DialogClickListener2 implements View.OnClickListener {

    public final Fragment fragment;
    public final int type;

    /** type 0 unchecks the invoice dialog's radio button, any other type opens the change password dialog */
    public DialogClickListener2(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ((InvoiceDialog) this.fragment).carrierOtherRadio.setChecked(false);
                break;
            default:
                // Assumes a MyProfileFragment; when R() yields null no dialog is shown, and the
                // class name is the tag it is shown under.
                FragmentActivity shownIn = ((MyProfileFragment) this.fragment).R();
                if (shownIn != null) {
                    new ChangePasswordDialog().showWithTag(shownIn, ChangePasswordDialog.class.getName());
                }
        }
    }
}
