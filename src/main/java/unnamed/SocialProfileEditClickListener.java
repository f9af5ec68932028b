/*
 * Click handler for a social profile screen that opens the profile editor with the currently
 * loaded profile, then records an edit-profile tracking event. The profile comes from the
 * fragment's view model and is packed into arguments together with the fragment's request key. The
 * editor is then pushed to the top through a navigation context built from the activity. Tracking
 * runs even when no profile is loaded or no navigation context exists.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.PushTarget;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper;
import com.zentevia.asiaplay.navigation.NavigationContextFactory;
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg;
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.zentevia.asiaplay.navigation.NavigationContext;

public final class SocialProfileEditClickListener implements Function1 {
    public final SocialProfileFragment fragment;

    public SocialProfileEditClickListener(SocialProfileFragment socialProfileFragment) {
        this.fragment = socialProfileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        SocialProfileFragment socialProfileFragment = this.fragment;
        // viewModel is a late-initialized property: reading it before it is set throws
        // UninitializedPropertyAccessException, and the throw null after that call is never
        // reached.
        SocialProfileViewModel viewModel = socialProfileFragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        SocialProfileUIModel socialProfileUIModel = viewModel.getProfile().getValue();
        if (socialProfileUIModel != null) {
            NavigationToSocialProfileArg profileEditorArgs = new NavigationToSocialProfileArg(socialProfileUIModel);
            FragmentActivity fragmentActivity = socialProfileFragment.getActivity();
            String requestKey = socialProfileFragment.getEditProfileRequestKey();
            // A null result means no navigation happens.
            NavigationContext navigationContext = NavigationContextFactory.INSTANCE.createNavigationContext(fragmentActivity);
            if (navigationContext != null) {
                Function2<Fragment, PushTarget, Unit> pushFragment = navigationContext.getPushFragment();
                Bundle bundle = profileEditorArgs.toBundle();
                // Adds the request key under requestFragmentKey alongside the profile arguments
                // built by toBundle.
                bundle.putString("requestFragmentKey", requestKey);
                Fragment socialProfileEditorFragment = new SocialProfileEditorFragment();
                socialProfileEditorFragment.setArguments(bundle);
                pushFragment.invoke(socialProfileEditorFragment, PushTarget.Top);
            }
        }
        // The tracker's own edit-profile event (screen SocialProfileEditor).
        SocialProfileTrackingHelper.INSTANCE.trackEditProfile();
        return Unit.INSTANCE;
    }
}
