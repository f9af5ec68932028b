package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every call builds a fresh repository, contract and SocialProfileViewModel2.
 */
public final class ViewModelFactory2 implements androidx.lifecycle.u.b {
    public final SocialProfileEditorFragment fragment;

    public ViewModelFactory2(SocialProfileEditorFragment socialProfileEditorFragment) {
        this.fragment = socialProfileEditorFragment;
    }

    @Override // androidx.lifecycle.u.b
    public final ViewModel b(Class modelClass, CreationExtras creationExtras) {
        // The extras variant goes through the shared helper.
        return ViewModelFactoryHelper.create(this, modelClass, creationExtras);
    }

    @Override // androidx.lifecycle.u.b
    public final <T extends ViewModel> T a(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Uses the application context, so the repository keeps no shorter-lived context.
        Context applicationContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        PlaylistRepository playlistRepository = new PlaylistRepository(applicationContext);
        GenericFeatureContentPoolContract genericFeatureContentPoolContract = new GenericFeatureContentPoolContract(playlistRepository);
        // Unchecked cast: any requested modelClass receives a SocialProfileViewModel2.
        return (T) new SocialProfileViewModel2(genericFeatureContentPoolContract);
    }
}
