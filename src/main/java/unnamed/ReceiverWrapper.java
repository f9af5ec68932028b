/*
 * Wraps a LiteMessage by handing it to BaseWrapper and adds no behaviour.
 */
package unnamed;

public final class ReceiverWrapper extends BaseWrapper implements MessageAccessor {
    public ReceiverWrapper(LiteMessage message) {
        super(message);
    }
}
