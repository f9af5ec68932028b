/*
 * Immutable holder pairing an Android Application with a name string, both set once in the
 * constructor.
 */
package unnamed;

import android.app.Application;

public final class AppConfig {
    public final Application application;
    public final String name;

    public AppConfig(Application application, String name) {
        this.application = application;
        this.name = name;
    }
}
