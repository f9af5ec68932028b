package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;

import java.lang.ref.WeakReference;

/**
 * Shows the loading dialog an AccountDialogHolder tracks. The holder keeps the activity weakly
 * and the dialog; a positive autoDismissDelay (milliseconds) posts message 100 to the holder's
 * handler, which dismisses the dialog then, and the dismiss listener drops that message.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(FragmentActivity activity, AccountDialogHolder holder, boolean cancelable,
                            int autoDismissDelay, boolean fullScreen) {
        // A destroyed activity gets no dialog: the holder stays unshown.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }
        holder.activityRef = new WeakReference<>(activity);
        holder.cancelable = cancelable;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pacman, null);
        AlertDialog dialog = new ActivityAlertDialogBuilder(activity).setView(rootView).create();
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(new DialogDismissListener(holder));
        holder.dialog = dialog;
        if (autoDismissDelay > 0) {
            AccountDialogHolder.DismissHandler handler = new AccountDialogHolder.DismissHandler(Looper.getMainLooper());
            handler.owner = new WeakReference<>(holder);
            holder.handler = handler;
            handler.sendEmptyMessageDelayed(100, autoDismissDelay);
        }
        dialog.show();
        if (fullScreen && dialog.getWindow() != null) {
            // Full screen drops the layout's own background so the dark window covers the screen.
            View dialogLayout = rootView.findViewById(R.id.DialogLayout);
            if (dialogLayout != null) {
                dialogLayout.setBackground(null);
            }
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.dark_cover_bg)));
        }
    }
}
