/*
 * Serves two fragments through one callback type, picking the path from the kind given at
 * construction. Kind 0 receives a group invitation. If the group fragment has an activity, it
 * shows a dialog giving the days left in the invitation's TTL, with a share button, and sends a
 * GroupDialog event. Any other kind receives a Boolean and enables or disables the social profile
 * editor's save button. Both paths return Unit.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.model.GroupInvitationInfo;
import com.zentevia.asiaplay.commonlib.time.SimpleDuration;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FragmentCallback2 implements Callback
{
    /**
     * 0 selects the group-invitation path and any other value the profile-editor path; target is
     * cast to match, so it must be the fragment type for its kind.
     */
    public final int kind;
    public final BaseFragment target;

    public FragmentCallback2(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                final GroupManagementFragment groupManagementFragment = (GroupManagementFragment)target;
                final GroupInvitationInfo invitationInfo = (GroupInvitationInfo)o;
                Intrinsics.checkNotNull(invitationInfo);
                final FragmentActivity activity = groupManagementFragment.R();
                // When R() gives no activity, no dialog or event is produced, but Unit is still
                // returned.
                if (activity != null) {
                    final long seconds = SimpleDuration.parse(invitationInfo.ttl).seconds;
                    final long oneDaySeconds = groupManagementFragment.oneDaySeconds;
                    final long quotient = seconds / oneDaySeconds;
                    // round the division toward negative infinity
                    long daysLeft;
                    // Java division truncates toward zero, so when the signs differ and there is a
                    // remainder one is subtracted. Example: -90000 s over 86400 gives quotient -1
                    // and a remainder, so -2; 90000 s gives 1.
                    if ((seconds ^ oneDaySeconds) < 0L && oneDaySeconds * quotient != seconds) {
                        daysLeft = quotient + -1L;
                    }
                    else {
                        daysLeft = quotient;
                    }
                    final String string = groupManagementFragment.X().getString(R.string.Group_organizer_start_inviting_msg1_expired_hint_daysleft, new Object[] { String.valueOf(daysLeft) });
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    final AlertDialog.Builder builder = new ActivityAlertDialogBuilder((Context)activity);
                    builder.d(R.string.Group_organizer_start_inviting_title);
                    final AlertDialog.Builder shareBuilder = builder.setPositiveButton(R.string.Group_organizer_start_inviting_share_now, new ShareInvitationClickListener(groupManagementFragment, invitationInfo));
                    shareBuilder.a.g = string;
                    // The dialog built by e() is stored in the fragment's loadingDialog field.
                    groupManagementFragment.loadingDialog = shareBuilder.e();
                    final EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                    eventBundleBuilder.setCtaDescription("share");
                    eventBundleBuilder.sendEvent(activity, "GroupDialog");
                }
                return Unit.INSTANCE;
            }
            default: {
                final SocialProfileEditorFragment socialProfileEditorFragment = (SocialProfileEditorFragment)target;
                final Boolean enabled = (Boolean)o;
                final SocialProfileEditorBinding binding = socialProfileEditorFragment.binding;
                if (binding == null) {
                    // An unset binding raises Kotlin's uninitialized-property exception; the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final View saveButton = binding.saveButton;
                // A null Boolean fails here before the button is touched.
                Intrinsics.checkNotNull(enabled);
                saveButton.setEnabled(enabled);
                final int logLevel = CPLog.logLevel;
                return Unit.INSTANCE;
            }
        }
    }
}
