/*
 * Wraps a call to ScenarioLoader.load in a Callable, passing the stored Application and name with
 * null as the third argument, so it can run on an executor.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Callable;

public final class ApplicationCallable implements Callable<Object> {
    public final Application application;
    public final String name;

    public ApplicationCallable(Application application, String name) {
        this.application = application;
        this.name = name;
    }

    @Override
    public final Object call() {
        return ScenarioLoader.load(this.application, this.name, null);
    }
}
