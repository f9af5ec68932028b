/*
 * Binder stub for the cast framework's app-visibility listener interface, holding registered
 * listeners and a visibility state that starts at 1.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AppVisibilityListenerStub extends BaseBinderStub {

    public static final EventLogger2 logger = new EventLogger2("AppVisibilityProxy", null);
    public static final int VERSION;
    /**
     * Wrapped with synchronizedSet so concurrent add and remove calls keep the set consistent.
     */
    public final Set listeners = Collections.synchronizedSet(new HashSet<>());
    public int visibilityState = AppVisibilityListenerStub.VERSION;

    static {
        VERSION = 1;
    }

    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener", 1);
    }
}
