/*
 * Adapts three different click targets to one single-argument callback, chosen by kind. Kind 0
 * passes a clicked view to the debounced handler of a ChannelPlayerFragment. Kind 1 handles a
 * group invitation on MainActivity. Every other kind forwards the view to a ClickActionListener4.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo;
import com.zentevia.asiaplay.fragment.GroupInvitationFragment;
import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment;
import com.zentevia.asiaplay.tool.LoginTool;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClickActionCallback implements Callback {
    public final int kind;
    public final Object target;

    public ClickActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target's type must match kind, or the cast in that branch throws ClassCastException.
        switch (this.kind) {
            case 0:
                ChannelPlayerFragment channelPlayerFragment = (ChannelPlayerFragment) this.target;
                View view = (View) obj;
                String str = ChannelPlayerFragment.INDEX_KEY;
                // Throws NullPointerException on a null view before any click handling.
                Intrinsics.checkNotNullParameter(view, "it");
                ClickDebounce.handleDebouncedClick(channelPlayerFragment, view);
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                GroupInvitationInfoWrapper invitationInfo = (GroupInvitationInfoWrapper) obj;
                int i = MainActivity.defaultCode;
                String str2 = invitationInfo.invitationCode;
                GroupInvitationCheckInfo groupInvitationCheckInfo = invitationInfo.groupInvitationInfo;
                // When logged in, an empty or null code shows the DEFAULT error dialog, since
                // TextUtils.isEmpty treats null as empty. Any other code joins the group directly.
                if (LoginTool.isLogin()) {
                    if (TextUtils.isEmpty(str2)) {
                        mainActivity.observedState.showErrorDialog(mainActivity, GroupJoinViewModel.ErrorType.DEFAULT, null);
                    } else {
                        mainActivity.observedState.joinGroup(mainActivity, str2);
                    }
                } else {
                    // These null checks run only on the logged-out path. A null code or check info
                    // throws here instead of opening the fragment.
                    Intrinsics.checkNotNullParameter(str2, "invitationCode");
                    Intrinsics.checkNotNullParameter(groupInvitationCheckInfo, "invitationCheckInfo");
                    GroupInvitationFragment groupInvitationFragment = new GroupInvitationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("invitationCode", str2);
                    bundle.putParcelable("invitationCheckInfo", groupInvitationCheckInfo);
                    // The bundle is handed over before g1 is called with the activity and the
                    // fragment's class name.
                    groupInvitationFragment.M0(bundle);
                    groupInvitationFragment.g1(mainActivity, GroupInvitationFragment.class.getName());
                }
                // Only the invitation branch returns null. The other kinds return Unit.INSTANCE.
                return null;
            default:
                ClickActionListener4 clickActionListener4 = (ClickActionListener4) this.target;
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                clickActionListener4.onClick(view2);
                break;
        }
        return Unit.INSTANCE;
    }
}
