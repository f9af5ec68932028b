/*
 * Provider that builds a DataCollectionStorage from the app context, the app instance's
 * persistence key and its EventPublisher component.
 */
package unnamed;

import android.content.Context;

public final class ServiceProvider implements Provider2 {
    public final AppInstance module;
    public final Context context;

    public ServiceProvider(AppInstance appInstance, Context context) {
        this.module = appInstance;
        this.context = context;
    }

    @Override
    public final Object get() {
        AppInstance appInstance = this.module;
        String string = appInstance.getPersistenceKey();
        EventPublisher publisher = (EventPublisher) appInstance.components.get(EventPublisher.class);
        // Each get() returns a new storage object; this provider does not cache one.
        return new DataCollectionStorage(this.context, string, publisher);
    }
}
