package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;

public final class FocusVisibilityListener implements View.OnFocusChangeListener {
    public final SocialProfileBinding binding;
    public final SocialProfileEditorFragment fragment;

    public FocusVisibilityListener(SocialProfileBinding socialProfileBinding, SocialProfileEditorFragment socialProfileEditorFragment) {
        this.binding = socialProfileBinding;
        this.fragment = socialProfileEditorFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // 0 and 8 are VISIBLE and GONE: the clear button shows while focused or while the nickname
        // is invalid, and hides otherwise.
        this.binding.clearButton.setVisibility((hasFocus || !this.fragment.isNickNameValid()) ? 0 : 8);
    }
}
