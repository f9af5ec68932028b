package unnamed;

import com.zentevia.asiaplay.repository.SocialProfileRepository;
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector;
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Factory for creating the social profile view model
 */
public final class SocialProfileViewModelFactory implements ViewModelProvider.Factory {
    // The profile page and its editor each make their own view model with it.
    public final Fragment fragment;

    public SocialProfileViewModelFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A SocialProfileViewModel is always built, whatever modelClass asks for. The cast to T is
     * unchecked.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // The repository is the app's shared one, built on the application context, so it does not
        // hold the fragment's context.
        SocialProfileRepository repository = SocialProfileRepositoryInjector.INSTANCE.getDependency(SocialProfileRepository.class);

        return (T) new SocialProfileViewModel(repository);
    }

    @Override
    public ViewModel create(Class arg1, CreationExtras arg2) {
        return ViewModelProvider.Factory.super.create(arg1, arg2);
    }
}
