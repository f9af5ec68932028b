/*
 * Wraps an AnalyticsService so it can be exposed through the AppComponent interface.
 * releaseResources reads the service's analyticsModule, passes it to
 * AnalyticsService.checkInitialized and then tells that module to release its resources.
 */
package unnamed;

import android.content.Context;

public class AppComponentImpl implements AppComponent {

    public final AnalyticsService component;

    public AppComponentImpl(AnalyticsService service) {
        as6.h(service);
        this.component = service;
    }

    @Override
    public final AnalyticsLogger getLogger() {
        throw null;
    }

    @Override
    public final AnalyticsModule getModule() {
        throw null;
    }

    @Override
    public final AnalyticsTracker getTracker() {
        throw null;
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    @Override
    public final CountProvider getCountProvider() {
        throw null;
    }

    public void releaseResources() {
        // The module is read from the service on each call rather than cached, so this releases
        // whatever module the service holds at that moment.
        AnalyticsModule module = component.analyticsModule;
        AnalyticsService.checkInitialized(module);
        module.releaseResources();
    }
}
