/*
 * Reports whether a profile editor field's text differs from the value saved on the profile, as a
 * Kotlin function reference bound to a SocialProfileEditorFragment. The field is chosen by its
 * view id, the saved value comes from the profile held by the fragment's view model, and the input
 * passes through trimToNull before the comparison. The result is a Boolean, true when the field
 * counts as changed.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel;

public final class ProfileFieldLookup extends FunctionReferenceImpl implements Function2 {
    /**
     * The arguments go straight to FunctionReferenceImpl; receiver must be the
     * SocialProfileEditorFragment that invoke casts it to.
     */
    public ProfileFieldLookup(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the view id of the edited field and obj2 its current text, which must be non-null
        // or checkNotNullParameter throws.
        int fieldId = ((Number) obj).intValue();
        String input = (String) obj2;
        Intrinsics.checkNotNullParameter(input, "p1");
        SocialProfileEditorFragment socialProfileEditorFragment = (SocialProfileEditorFragment) this.receiver;
        // This stays null for an id not listed below or for a missing profile, and then the result
        // is true unless trimToNull returns null for the input.
        String savedValue = null;
        switch (fieldId) {
            case R.id.nick_name_input: {
                SocialProfileViewModel viewModel = socialProfileEditorFragment.viewModel;
                // viewModel is a lateinit property, so reading it before it is assigned throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The profile may not be loaded yet; a null value leaves savedValue null.
                SocialProfileUIModel profile = viewModel.getProfile().getValue();
                if (profile != null) {
                    savedValue = profile.getName();
                }
                break;
            }
            case R.id.person_intro_input: {
                SocialProfileViewModel viewModel = socialProfileEditorFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SocialProfileUIModel profile = viewModel.getProfile().getValue();
                if (profile != null) {
                    savedValue = profile.getIntroduction();
                }
                break;
            }
            // The five social inputs follow the same pattern as name and introduction, each
            // comparing against its own URL field on the profile.
            case R.id.social_facebook_input: {
                SocialProfileViewModel viewModel = socialProfileEditorFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SocialProfileUIModel profile = viewModel.getProfile().getValue();
                if (profile != null) {
                    savedValue = profile.getFacebookSocialUrl();
                }
                break;
            }
            case R.id.social_instagram_input: {
                SocialProfileViewModel viewModel = socialProfileEditorFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SocialProfileUIModel profile = viewModel.getProfile().getValue();
                if (profile != null) {
                    savedValue = profile.getInstagramSocialUrl();
                }
                break;
            }
            case R.id.social_threads_input: {
                SocialProfileViewModel viewModel = socialProfileEditorFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SocialProfileUIModel profile = viewModel.getProfile().getValue();
                if (profile != null) {
                    savedValue = profile.getThreadsSocialUrl();
                }
                break;
            }
            case R.id.social_tiktok_input: {
                SocialProfileViewModel viewModel = socialProfileEditorFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SocialProfileUIModel profile = viewModel.getProfile().getValue();
                if (profile != null) {
                    savedValue = profile.getTiktokSocialUrl();
                }
                break;
            }
            case R.id.social_x_input: {
                SocialProfileViewModel viewModel = socialProfileEditorFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SocialProfileUIModel profile = viewModel.getProfile().getValue();
                if (profile != null) {
                    savedValue = profile.getXSocialUrl();
                }
                break;
            }
        }
        socialProfileEditorFragment.getClass();
        // TextUtils.equals counts two nulls as equal, so a saved null with a trimmed null gives
        // false, while a saved "Ann" with input "Bob" gives true.
        return Boolean.valueOf(!TextUtils.equals(savedValue, SocialProfileEditorFragment.trimToNull(input)));
    }
}
