package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SocialViewModelFactory implements androidx.lifecycle.u.b {
    public final SocialPlaylistSeeAllFragment fragment;
    public final SocialPlaylistArgs.SeeAll params;

    public SocialViewModelFactory(SocialPlaylistSeeAllFragment socialPlaylistSeeAllFragment, SocialPlaylistArgs.SeeAll seeAllArgs) {
        this.fragment = socialPlaylistSeeAllFragment;
        this.params = seeAllArgs;
    }

    @Override
    public <T extends ViewModel> T a(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The repository receives the application context rather than a fragment-scoped one.
        Context applicationContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return (T) new SeeAllViewModel(new GenericFeatureContentPoolContract(new PlaylistRepository(applicationContext)), new SocialPlaylistSeeAllInfo(this.params.key, this.params.flag, this.params.option));
    }

    @Override
    public ViewModel b(Class cls, CreationExtras creationExtras) {
        return ViewModelFactoryHelper.createWithExtras(this, cls, creationExtras);
    }
}
