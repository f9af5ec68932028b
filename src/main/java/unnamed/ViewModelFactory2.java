/*
 * Creates the social profile editor's view model. Every request, whatever class it asks for,
 * builds a new PlaylistRepository on the application context reached through the fragment, wraps
 * it in a GenericFeatureContentPoolContract and returns a new SocialProfileViewModel2.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory2 implements ViewModelProvider.Factory {
    public final SocialProfileEditorFragment fragment;

    public ViewModelFactory2(SocialProfileEditorFragment socialProfileEditorFragment) {
        this.fragment = socialProfileEditorFragment;
    }

    @Override // ViewModelProvider.Factory
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        // The interface default for the extras overload passes the call on to create(Class), so
        // both entry points build the same objects.
        return ViewModelProvider.Factory.super.create(modelClass, creationExtras);
    }

    @Override // ViewModelProvider.Factory
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Uses the application context rather than the fragment's own, so the repository does not
        // hold on to the fragment's host.
        Context applicationContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        PlaylistRepository playlistRepository = new PlaylistRepository(applicationContext);
        GenericFeatureContentPoolContract genericFeatureContentPoolContract = new GenericFeatureContentPoolContract(playlistRepository);
        // modelClass is not checked; the new view model is cast to T as is.
        return (T) new SocialProfileViewModel2(genericFeatureContentPoolContract);
    }
}
