package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A base class for FusedQueue implementations.
 *
 * @param <T> the input values type
 */
public abstract class AbstractSubscriber2<T> extends AtomicInteger implements FusedQueue<T> {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T v) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
