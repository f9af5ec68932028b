/*
 * Singleton that gathers a profile-repository chooser, a buffer factory with a clamped capacity
 * and a supplier that reads a value from a shared provider.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.List;

public final class RepositoryFactory implements ValueSupplier2, Parser {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }
    public static FeatureRegistry createRepository(Context context, CleverTapInstanceConfig cleverTapInstanceConfig, RecycledObjectPool bb) {
        LegacyProfileStore legacyProfileStore = new LegacyProfileStore(context, cleverTapInstanceConfig);
        boolean z = true;
        // A legacy login is assumed only when the old store has at least one GUID and no identity
        // keys. For example, 2 GUIDs with empty keys picks the legacy repository, while 0 GUIDs,
        // or any keys, picks the default one.
        if (legacyProfileStore.getGuidCount() <= 0 || !TextUtils.isEmpty(legacyProfileStore.getIdentityKeys())) {
            z = false;
        }
        cleverTapInstanceConfig.log("ON_USER_LOGIN", "isLegacyProfileLoggedIn:" + z);
        FeatureRegistry repository;
        if (z) {
            repository = new LegacyProfileRepository(cleverTapInstanceConfig);
        } else {
            repository = new DefaultProfileRepository(cleverTapInstanceConfig, legacyProfileStore, bb);
        }
        cleverTapInstanceConfig.log("ON_USER_LOGIN", "Repo provider: ".concat(repository.getClass().getSimpleName()));
        return repository;
    }
    public BoundedBuffer createBuffer(int i) {
        // The capacity is clamped to the range 4096 to 1048576, so a request of 100 gives 4096 and
        // a request of 2000000 gives 1048576.
        int min = Math.min(1048576, Math.max(4096, i));
        return new BoundedBuffer(new Buffer2(), min);
    }

    @Override
    public final Object get() {
        List list = Defaults.VALUES;
        return SingletonProvider5.INSTANCE.get().value();
    }
}
