/*
 * Abstract base for providers that resolve sessions by key. It keeps the application context and a
 * validated identifier for subclasses.
 */
package unnamed;

import android.content.Context;

public abstract class StorageProvider {
    public final Context appContext;
    public final SessionProviderStub helper = new SessionProviderStub(this);
    public final String identifier;

    public StorageProvider(Context context, String str) {
        this.appContext = context.getApplicationContext();
        ArgumentValidator.validate(str);
        this.identifier = str;
    }

    public abstract ProviderSession resolve(String key);

    public abstract boolean isAvailable();
}
