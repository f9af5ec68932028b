/*
 * Wraps a Kotlin callback so that each call to a() runs it once and returns -1L.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackTimerTask extends xp8 {
    public final Function0<Unit> callback;

    public CallbackTimerTask(String name, ex3.c callback) {
        // The name and the flag true go unchanged to the xp8 constructor.
        super(name, true);
        this.callback = callback;
    }

    @Override
    public final long a() {
        // The callback runs on every call, not only the first.
        this.callback.invoke();
        return -1L;
    }
}
