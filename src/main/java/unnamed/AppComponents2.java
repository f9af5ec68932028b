/*
 * Holds an in-app message repository, the dialog settings and the Application together, so they
 * can be passed around as one immutable value.
 */
package unnamed;

import android.app.Application;

public final class AppComponents2 {

    public final Application application;

    public final DialogParams settings;

    public final InAppMessage repository;

    public AppComponents2(InAppMessage repository, DialogParams settings, Application application) {
        this.repository = repository;
        this.settings = settings;
        this.application = application;
    }
}
