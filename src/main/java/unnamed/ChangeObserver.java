/*
 * Content observer that records any reported change by setting the tracker's changed flag.
 */
package unnamed;

import android.database.ContentObserver;

import java.util.Objects;

public final class ChangeObserver extends ContentObserver {
    public final ChangeTracker target;

    public ChangeObserver(ChangeTracker serialListener) {
        // With a null handler, onChange is called directly on the thread that delivers the
        // notification.
        super(null);
        Objects.requireNonNull(serialListener);
        target = serialListener;
    }

    @Override
    public final void onChange(boolean exception) {
        target.changed.set(true);
    }
}
