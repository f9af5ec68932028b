/*
 * Increments the shared CachedFlag generation counter on every content change, delivered through
 * the given Handler.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ChangeCountingObserver extends ContentObserver {
    @Override
    public final void onChange(boolean selfChange) {
        CachedFlag.generation.incrementAndGet();
    }

    public ChangeCountingObserver(Handler handler) {
        super(handler);
    }
}
