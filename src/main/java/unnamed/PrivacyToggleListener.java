/*
 * Reports changes of the privacy switch in the social profile editor to its view model, keyed by
 * the switch's hash code. The switch counts as changed when its checked state disagrees with
 * whether the stored profile is published.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import com.zentevia.asiaplay.model.social.PrivacyStatus;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SocialProfileEditorFragment fragment;

    public PrivacyToggleListener(SocialProfileEditorFragment socialProfileEditorFragment) {
        this.fragment = socialProfileEditorFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
        SocialProfileEditorFragment socialProfileEditorFragment = this.fragment;
        SocialProfileViewModel socialProfileViewModel = socialProfileEditorFragment.viewModel;
        if (socialProfileViewModel != null) {
            // A missing profile or privacy setting counts as not published, so checking the switch
            // marks it changed; with a published profile, unchecking does.
            SocialProfileUIModel socialProfile = socialProfileViewModel.getProfile().getValue();
            // The toggle counts as changed when it differs from the stored privacy status
            boolean changed = true ^ (isChecked == Intrinsics.areEqual(socialProfile != null ? socialProfile.getPrivacySetting() : null, PrivacyStatus.PUBLISHED.INSTANCE));
            SocialProfileViewModel currentViewModel = socialProfileEditorFragment.viewModel;
            if (currentViewModel != null) {
                // The second argument is always true on this path.
                currentViewModel.updateFieldState(compoundButton.hashCode(), true, changed);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            // A viewModel that was never assigned raises the uninitialized-property exception, so
            // the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
