/*
 * Ties the visibility of the binding's personIntroTip to a view's focus changes. Because &&
 * short-circuits, the fragment's isIntroLengthValid runs only when focus is lost, not when it is
 * gained.
 */
package unnamed;

import android.view.View;
import com.zentevia.asiaplay.databinding.FragmentSocialProfileEditorBinding;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;

public final class ProfileFocusListener implements View.OnFocusChangeListener {
    public final FragmentSocialProfileEditorBinding binding;
    public final SocialProfileEditorFragment fragment;

    public ProfileFocusListener(FragmentSocialProfileEditorBinding binding, SocialProfileEditorFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The hint hides only after focus leaves and the intro length is valid.
        int visibility = (!hasFocus && this.fragment.isIntroLengthValid()) ? View.GONE : View.VISIBLE;
        // GONE rather than INVISIBLE, so the tip gives up its layout space while hidden.
        this.binding.personIntroTip.setVisibility(visibility);
    }
}
