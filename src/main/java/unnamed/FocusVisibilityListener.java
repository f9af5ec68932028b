package unnamed;

import android.view.View;
import com.zentevia.asiaplay.databinding.FragmentSocialProfileEditorBinding;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;

public final class FocusVisibilityListener implements View.OnFocusChangeListener {
    public final FragmentSocialProfileEditorBinding binding;
    public final SocialProfileEditorFragment fragment;

    public FocusVisibilityListener(FragmentSocialProfileEditorBinding socialProfileBinding, SocialProfileEditorFragment socialProfileEditorFragment) {
        this.binding = socialProfileBinding;
        this.fragment = socialProfileEditorFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // 0 and 8 are VISIBLE and GONE: the nickname's tip shows while focused or while the
        // nickname is invalid, and hides otherwise.
        this.binding.nickNameTip.setVisibility((hasFocus || !this.fragment.isNickNameValid()) ? 0 : 8);
    }
}
