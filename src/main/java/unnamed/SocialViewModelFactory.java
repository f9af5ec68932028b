/*
 * Creates the see-all view model for a social playlist fragment by building a PlaylistRepository
 * on the application context, wrapping it in a GenericFeatureContentPoolContract, and passing the
 * key, flag and option from the see-all arguments.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.zentevia.asiaplay.viewmodel.social.SocialPlaylistSeeAllInfo;

public final class SocialViewModelFactory implements ViewModelProvider.Factory {
    public final SocialPlaylistSeeAllFragment fragment;
    public final SocialPlaylistArgs.SeeAll params;

    public SocialViewModelFactory(SocialPlaylistSeeAllFragment socialPlaylistSeeAllFragment, SocialPlaylistArgs.SeeAll seeAllArgs) {
        this.fragment = socialPlaylistSeeAllFragment;
        this.params = seeAllArgs;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The application context is passed on rather than the fragment's activity, so the
        // repository keeps no reference to the fragment's activity.
        Context applicationContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // modelClass is only null-checked, so a SeeAllViewModel comes back whatever class is
        // requested; callers must ask for that type.
        return (T) new SeeAllViewModel(new GenericFeatureContentPoolContract(new PlaylistRepository(applicationContext)), new SocialPlaylistSeeAllInfo(this.params.key, this.params.flag, this.params.option));
    }

    @Override
    public ViewModel create(Class cls, CreationExtras creationExtras) {
        // The default interface method called here, ViewModelProvider.Factory's create with
        // extras, hands off to the single-argument create above.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }
}
