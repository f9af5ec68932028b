/*
 * Data source that wraps a message, delegating everything to the base adapter.
 */
package unnamed;

public final class ServiceCallbackImpl extends BaseAdapter2 implements ProtoDataSource {
    public ServiceCallbackImpl(ExtendableMessageBase message) {
        super(message);
    }
}
