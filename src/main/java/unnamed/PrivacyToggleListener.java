package unnamed;

import android.widget.CompoundButton;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import com.zentevia.asiaplay.model.social.PrivacyStatus;
import com.zentevia.asiaplay.model.social.SocialProfile;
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
        SocialProfileViewModel2 socialProfileViewModel = socialProfileEditorFragment.viewModel;
        if (socialProfileViewModel != null) {
            SocialProfile socialProfile = (SocialProfile) socialProfileViewModel.profileLiveData.d();
            // The toggle counts as changed when it differs from the stored privacy status
            boolean changed = true ^ (isChecked == Intrinsics.areEqual(socialProfile != null ? socialProfile.privacyStatus : null, PrivacyStatus.PUBLISHED.value));
            SocialProfileViewModel2 currentViewModel = socialProfileEditorFragment.viewModel;
            if (currentViewModel != null) {
                currentViewModel.onPrivacyToggled(compoundButton.hashCode(), true, changed);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
