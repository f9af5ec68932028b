/*
 * Passes a category derived from the cast options to the StorageProvider superclass and keeps the
 * options and session listener. Availability comes straight from the options, and each resolve
 * builds a kj0 for the given session id with its own SessionManagerImpl.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.Collections;
import java.util.List;

public final class CastSessionProvider extends StorageProvider {
    public final CastOptions castOptions;
    public final CastSessionListener sessionListener;

    public CastSessionProvider(Context context, CastOptions castOptions,
                               CastSessionListener sessionListener) {
        // The category comes from a static helper because the superclass constructor needs it
        // before any field of this class is assigned.
        super(context, categoryFor(castOptions));
        this.castOptions = castOptions;
        this.sessionListener = sessionListener;
    }

    // Without supported namespaces the category is built from the application id alone.
    private static String categoryFor(CastOptions castOptions) {
        if (Collections.unmodifiableList(castOptions.w).isEmpty()) {
            return CastCategories.forApplication(castOptions.v);
        }
        String applicationId = castOptions.v;
        List namespaces = Collections.unmodifiableList(castOptions.w);
        // A null application id is rejected only on this namespaced path; the empty-namespace path
        // above hands v to forApplication unchecked.
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        if (namespaces == null) {
            throw new IllegalArgumentException("namespaces cannot be null");
        }
        return NamespacedCategory.toCategory(new NamespacedCategory(applicationId, namespaces));
    }

    @Override
    public final boolean isAvailable() {
        return this.castOptions.z;
    }

    @Override
    public final kj0 resolve(String sessionId) {
        CastOptions castOptions = this.castOptions;
        CastSessionListener castSessionListener = this.sessionListener;
        Context context = this.appContext;
        String identifier = this.identifier;
        // Each call creates a new kj0 and a new SessionManagerImpl, both given the same context,
        // options and listener; appContext and identifier are fields inherited from
        // StorageProvider.
        return new kj0(context, identifier, sessionId, castOptions, castSessionListener, new SessionManagerImpl(context, castOptions, castSessionListener));
    }
}
