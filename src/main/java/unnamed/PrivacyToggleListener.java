package unnamed;

import android.widget.CompoundButton;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import com.zentevia.asiaplay.model.social.PrivacyStatus;
import com.zentevia.asiaplay.model.social.SocialProfile;

public final class PrivacyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SocialProfileEditorFragment fragment;

    public PrivacyToggleListener(SocialProfileEditorFragment socialProfileEditorFragment) {
        this.fragment = socialProfileEditorFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        y84.e("buttonView", compoundButton);
        SocialProfileEditorFragment socialProfileEditorFragment = this.fragment;
        SocialProfileViewModel2 socialProfileViewModel = socialProfileEditorFragment.viewModel;
        if (socialProfileViewModel != null) {
            SocialProfile socialProfile = (SocialProfile) socialProfileViewModel.profileLiveData.d();
            // The toggle counts as changed when it differs from the stored privacy status
            boolean changed = true ^ (isChecked == y84.a(socialProfile != null ? socialProfile.privacyStatus : null, PrivacyStatus.PUBLISHED.value));
            SocialProfileViewModel2 currentViewModel = socialProfileEditorFragment.viewModel;
            if (currentViewModel != null) {
                currentViewModel.onPrivacyToggled(compoundButton.hashCode(), true, changed);
            } else {
                y84.i("viewModel");
                throw null;
            }
        } else {
            y84.i("viewModel");
            throw null;
        }
    }
}
