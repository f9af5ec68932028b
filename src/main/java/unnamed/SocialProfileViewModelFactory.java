package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for creating the social profile view model
 */
public final class SocialProfileViewModelFactory implements androidx.lifecycle.u.b {
    public final SocialProfileFragment fragment;

    public SocialProfileViewModelFactory(SocialProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A SocialProfileViewModel2 is always built, whatever modelClass asks for. The cast to T is
     * unchecked.
     */
    @Override
    public <T extends jf9> T a(Class<T> modelClass) {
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
    public jf9 b(Class arg1, on5 arg2) {
        return ViewModelFactoryHelper.create(this, arg1, arg2);
    }
}
