/*
 * Handles the result of a group action. It passes the result to an optional listener, closes the
 * helper's loading dialog and clears the reference to it, and after a successful join posts a
 * sticky GroupJoinEvent. If the activity is still usable, it then builds a success dialog whose
 * confirm and cancel actions call the two suppliers, stores that dialog on the helper and sends an
 * analytics event.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class JoinGroupResultHandler implements Callback {
    public final FragmentActivity activity;
    public final Supplier cancelListener;
    public final GroupJoinHelper dialogHost;
    public final Supplier joinListener;
    public final Callback listener;

    public JoinGroupResultHandler(Callback callback, GroupJoinHelper groupJoinHelper, FragmentActivity fragmentActivity, Supplier supplier, Supplier cancelSupplier) {
        this.listener = callback;
        this.dialogHost = groupJoinHelper;
        this.activity = fragmentActivity;
        this.joinListener = supplier;
        this.cancelListener = cancelSupplier;
    }

    @Override
    public final Object a(Object obj) {
        GroupActions.Result result = (GroupActions.Result) obj;
        Callback callback = this.listener;
        if (callback != null) {
            // The listener gets the result only after this non-null check, which throws on a null
            // result.
            Intrinsics.checkNotNull(result);
            callback.a(result);
        }
        GroupJoinHelper groupJoinHelper = this.dialogHost;
        AccountDialogHolder accountDialogHolder = groupJoinHelper.loadingDialog;
        if (accountDialogHolder != null && accountDialogHolder.isShowing()) {
            accountDialogHolder.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the helper no longer
        // points at an old dialog.
        groupJoinHelper.loadingDialog = null;
        // The type is compared by its enum name, so only a successful JOIN_GROUP result continues;
        // other actions and failures stop after the dialog cleanup.
        if (Intrinsics.areEqual(result.type.name(), "JOIN_GROUP") && result.success) {
            GroupJoinEvent.Action action = GroupJoinEvent.Action.JOIN;
            // A sticky post keeps the event for subscribers that register later.
            EventBus.getDefault().postSticky(new GroupJoinEvent(action));
            FragmentActivity fragmentActivity = this.activity;
            // Only show the success dialog while the activity is still alive
            if ((!fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing() ? fragmentActivity : null) != null) {
                androidx.appcompat.app.d.a activityAlertDialogBuilder = new ActivityAlertDialogBuilder((Context) fragmentActivity);
                activityAlertDialogBuilder.d(R.string.Group_join_success_title);
                androidx.appcompat.app.d.a confirmBuilder = activityAlertDialogBuilder.setPositiveButton(R.string.Group_join_success_confirm, new DialogClickListener(this.joinListener));
                DialogCancelListener dialogListener = new DialogCancelListener(this.cancelListener);
                // The cancel listener is set on the builder before the dialog is created, so
                // cancelling the dialog calls cancelListener.
                confirmBuilder.a.m = dialogListener;
                groupJoinHelper.dialog = confirmBuilder.e();
                // The analytics event is sent only when the dialog was built, not for every
                // successful join.
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setCtaDescription("success");
                eventBundleBuilder.sendEvent(groupJoinHelper.appContext, "GroupDialog");
            }
        }
        return Unit.INSTANCE;
    }
}
