/*
 * Callable with two modes chosen by the constructor. Kind 0 holds a ListenerHolder and a
 * CTInboxMessage; call then takes the holder's store lock, passes the message's G to handle, and
 * returns null. Kind 1 holds a k and a zzby, and call returns first.a.a(second).
 */
package unnamed;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.google.ads.interactivemedia.v3.impl.data.zzby;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultCallable(com.google.ads.interactivemedia.v3.impl.k first, zzby second) {
        kind = 1;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        // Only kinds 0 and 1 are ever set by the constructors; any other value would return null.
        switch (kind) {
            case 0:
                // Holding the store's lock during handle means calls that share that store run one
                // at a time.
                synchronized (((ListenerHolder) second).store.lock) {
                    if (((ListenerHolder) second).handle(
                            ((CTInboxMessage) this.first).G)) {
                        ((ListenerHolder) second).listener.getClass();
                    }
                }
                return null;
            case 1:
                return ((com.google.ads.interactivemedia.v3.impl.k) first).a.a((zzby) second);
        }
        return null;
    }

    public ResultCallable(ListenerHolder holder, CTInboxMessage message) {
        kind = 0;
        this.second = holder;
        first = message;
    }
}
