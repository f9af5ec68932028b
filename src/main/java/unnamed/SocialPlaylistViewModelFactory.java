/*
 * Builds a SocialPlayListViewModel for a SocialPlaylistDetailFragment. The view model is backed by
 * a SocialDetailPlaylistRepository that takes the fragment's Context and a PlaylistRepository
 * built on the application context. The CreationExtras overload delegates to
 * FactoryDefaults.create. The class argument is only null-checked, so every call returns the same
 * view model type cast to T.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.zentevia.asiaplay.viewmodel.social.SocialPlayListViewModel;

public final class SocialPlaylistViewModelFactory implements ViewModelProvider.Factory {
    public final SocialPlaylistDetailFragment fragment;

    public SocialPlaylistViewModelFactory(SocialPlaylistDetailFragment socialPlaylistDetailFragment) {
        this.fragment = socialPlaylistDetailFragment;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        return FactoryDefaults.create(this, cls, extras);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // I0() is called twice: once for the repository's context, and once to reach the
        // application context, which is null-checked before PlaylistRepository uses it.
        Context context = this.fragment.I0();
        Context applicationContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        return (T) new SocialPlayListViewModel(new SocialDetailPlaylistRepository(context, new PlaylistRepository(applicationContext)));
    }
}
