/*
 * Keeps the Application and one state holder, built by og8.b from null, that _state and state both
 * reference.
 */
package unnamed;

import android.app.Application;

public final class AppViewModel extends jf9 {
    public final Application app;

    public final ng8 _state;
    public final ng8 state;

    public AppViewModel(Application application) {
        this.app = application;
        this._state = og8.b(null);
        this.state = this._state;
    }
}
