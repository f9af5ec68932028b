package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Factory for creating the social profile view model
 */
public final class SocialProfileViewModelFactory implements ViewModelProvider.Factory {
    public final SocialProfileFragment fragment;

    public SocialProfileViewModelFactory(SocialProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A SocialProfileViewModel2 is always built, whatever modelClass asks for. The cast to T is
     * unchecked.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // Only the application context reaches the repository, so the repository does not hold the
        // fragment's context.
        Context appContext = fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");

        PlaylistRepository albumRepository = new PlaylistRepository(appContext);
        GenericFeatureContentPoolContract codec = new GenericFeatureContentPoolContract(albumRepository);

        return (T) new SocialProfileViewModel2(codec);
    }

    @Override
    public ViewModel create(Class arg1, CreationExtras arg2) {
        return ViewModelProvider.Factory.super.create(arg1, arg2);
    }
}
