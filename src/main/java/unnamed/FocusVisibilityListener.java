/*
 * Focus listener for the profile editor's nickname field that shows or hides the nickname tip,
 * rechecking the fragment's validity on each change.
 */
package unnamed;

import android.view.View;
import com.zentevia.asiaplay.databinding.FragmentSocialProfileEditorBinding;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;

public final class FocusVisibilityListener implements View.OnFocusChangeListener {
    /**
     * View binding holding the tip view; the fragment supplies the validity check.
     */
    public final FragmentSocialProfileEditorBinding binding;
    public final SocialProfileEditorFragment fragment;

    public FocusVisibilityListener(FragmentSocialProfileEditorBinding socialProfileBinding, SocialProfileEditorFragment socialProfileEditorFragment) {
        this.binding = socialProfileBinding;
        this.fragment = socialProfileEditorFragment;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden tip takes up no layout space.
     */
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // The nickname's tip shows while focused or while the nickname is invalid, and hides
        // otherwise.
        this.binding.nickNameTip.setVisibility((hasFocus || !this.fragment.isNickNameValid()) ? View.VISIBLE : View.GONE);
    }
}
