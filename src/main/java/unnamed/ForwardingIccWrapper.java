/*
 * Exposes a message as a ProtoDataSource, passing it to the base adapter's constructor and adding
 * nothing else.
 */
package unnamed;

public final class ForwardingIccWrapper extends BaseAdapter2 implements ProtoDataSource {
    public ForwardingIccWrapper(GeneratedMessageLite intercom) {
        super(intercom);
    }
}
