/*
 * Runs one of two actions when a callback value arrives, picked by a case number fixed at
 * construction. Case 0 dismisses a sign-up completion dialog; every other case shows the value as
 * a message in an alert with only an OK button, but only while the page is still alive. All paths
 * return the unit result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.ui.AccountSignUpCompletePageDialog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment;

public final class DialogActionHandler2 implements ResultCallback {
    /**
     * Decides the branch in invoke, and target must be the fragment type that branch casts to, or
     * invoke throws ClassCastException.
     */
    public final int caseId;
    public final Fragment target;

    public DialogActionHandler2(int caseId, Fragment target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseId) {
            case 0:
                AccountSignUpCompletePageDialog dialog = (AccountSignUpCompletePageDialog)this.target;
                ParamChecks.checkNotNull("it", (View)value);
                dialog.dismissDialog();
                return UnitResult.INSTANCE;
            case 1:
            // Any number other than 0, negatives included, lands here.
            default:
                PaymentPlanTubePackageFragment target = (PaymentPlanTubePackageFragment)this.target;
                final String message = (String)value;
                // Checked before the alert is built, so nothing is shown for a finished activity
                // or fragment.
                if (PageLifeUtils.isActivityDestroyed(target.getActivity())) {
                    return UnitResult.INSTANCE;
                }
                if (PageLifeUtils.isFragmentDestroyed(target)) {
                    return UnitResult.INSTANCE;
                }
                final FragmentActivity activity = target.getActivity();
                if (activity != null) {
                    final AlertDialog.Builder builder = new AppAlertDialogBuilder((Context)activity);
                    builder.a.g = message;
                    builder.setPositiveButton(R.string.word_button_ok, new OkButtonListener()).e();
                    return UnitResult.INSTANCE;
                }
                return UnitResult.INSTANCE;
        }
    }
}
