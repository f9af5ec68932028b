/*
 * Holds a value shared between a main and a background looper. setValue replaces value and reports
 * only real changes to the listener, while getValue returns value on the background looper and
 * backingValue otherwise, after passing the main-looper check to yqb.s.
 */
package unnamed;

import android.os.Looper;

public final class ThreadBoundValue<T> {
    public final LooperHandler backgroundHandler;
    public T backingValue;
    public final Listener<T> listener;
    public final LooperHandler mainHandler;
    public T value;
    public int version;

    public interface Listener<T> {
        void onChanged(T previousValue, T newValue);
    }

    public ThreadBoundValue(T initialValue, Looper mainLooper, Looper backgroundLooper, SystemClockSource clock, Listener<T> listener) {
        this.listener = listener;
        this.mainHandler = clock.createHandler(mainLooper, null);
        this.backgroundHandler = clock.createHandler(backgroundLooper, null);
        this.value = initialValue;
        this.backingValue = initialValue;
    }

    public final void setValue(T value) {
        T previous = this.value;
        this.value = value;
        // Compares with equals, so the previous value must be non-null, and an equal value
        // notifies no one.
        if (!previous.equals(value)) {
            this.listener.onChanged(previous, value);
        }
    }

    public final T getValue() {
        Looper myLooper = Looper.myLooper();
        if (myLooper == this.backgroundHandler.getLooper()) {
            return this.value;
        }
        yqb.s(myLooper == this.mainHandler.getLooper());
        return this.backingValue;
    }

    public final void post(final Runnable runnable) {
        // Runnables are dropped once the main looper's thread has died.
        if (this.mainHandler.getLooper().getThread().isAlive()) {
            this.mainHandler.post(runnable);
        }
    }
}
