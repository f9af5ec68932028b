/*
 * Alert dialog builder whose create() runs ScreenUtils.applyEdgeToEdgeToDialog on each dialog
 * before returning it. Because AlertDialog.Builder.show() goes through create(), dialogs shown
 * from this builder get the same treatment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.utils.ScreenUtils;

public final class ActivityAlertDialogBuilder extends AlertDialog.Builder {
    public ActivityAlertDialogBuilder(Activity activity) {
        super(activity);
    }

    public ActivityAlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public final AlertDialog create() {
        AlertDialog dialog = super.create();
        ScreenUtils.applyEdgeToEdgeToDialog(dialog);
        return dialog;
    }
}
