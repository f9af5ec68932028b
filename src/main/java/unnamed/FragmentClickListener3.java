/*
 * Click listener whose behavior depends on type and on the fragment it is given. Type 0 expects a
 * GroupInvitationFragment, and mGroupManagementHelper must already be set. When both the activity
 * and the invitation code are present, it opens sign-in for LOGIN with a VIEW intent carrying the
 * invitation deep link. The invitation is dismissed in every case once the helper check passes.
 * Any other type expects a SocialPlaylistSeeAllFragment: it gets a ComponentActivity from R() and
 * calls c() on that activity's back-press dispatcher if both are non-null.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.SignInNavigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.fragment.GroupInvitationFragment;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment;

public final class FragmentClickListener3 implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public FragmentClickListener3(int i, Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                GroupInvitationFragment groupInvitationFragment = (GroupInvitationFragment) fragment;
                // Throws before any navigation or dismissal when the helper was never initialized.
                if (groupInvitationFragment.mGroupManagementHelper == null) {
                    Checks.throwUninitialized("mGroupManagementHelper");
                    throw null;
                }
                FragmentActivity activity = groupInvitationFragment.getActivity();
                String str = groupInvitationFragment.mInvitationCode;
                // If the fragment is detached or has no code, sign-in is skipped but the
                // invitation below is still dismissed.
                if (activity != null && str != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The deep link built from the code becomes the intent data, which sign-in
                    // receives along with the LOGIN purpose.
                    intent.setData(Uri.parse(DeepLinkBuilder.buildInvitationUrl(str)));
                    SignInNavigation.navigateToSignIn(activity, intent, SignInNavigation.SignInPurpose.LOGIN, null, null);
                }
                groupInvitationFragment.dismissInvitation();
                break;
            // Any type other than 0 lands here, so the fragment must then be a
            // SocialPlaylistSeeAllFragment or the cast fails.
            default:
                ComponentActivity componentActivity = ((SocialPlaylistSeeAllFragment) fragment).R();
                if (componentActivity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                    }
                }
                break;
        }
    }
}
