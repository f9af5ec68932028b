/*
 * Click listener whose behaviour is chosen by an integer case id. Case 0 unchecks a radio button
 * on the invoice dialog, and any other id opens the profile edit screen with a top transition.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.dialog.InvoiceDialog;
import com.zentevia.asiaplay.fragment.MyProfileEditFragment;
import com.zentevia.asiaplay.fragment.MyProfileFragment;

public final class ClickActionListener3 implements View.OnClickListener {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Fragment target;

    public /* synthetic */ ClickActionListener3(int i, Fragment fragment) {
        this.caseId = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            // Case 0 requires the target to be an InvoiceDialog; any other fragment type makes the
            // cast throw ClassCastException.
            case 0:
                ((InvoiceDialog) this.target).cdcRadio.setChecked(false);
                return;
            default:
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                PushNotificationParser.invokeOnFragment(com.zentevia.asiaplay.R(), new MyProfileEditFragment(), FragmentTransition.Top);
                return;
        }
    }
}
