/*
 * Abstract subscription base that extends AtomicInteger so subclasses can use its integer as
 * shared atomic state. offer always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseQueueSubscription<T> extends AtomicInteger
    implements ComposedSource<T>
{

    private static final long serialVersionUID = -6671519529404341862L;
    public BaseQueueSubscription()
    {
    }

    @Override
    public final boolean offer(T t)
    {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
