/*
 * Adapts a ProtoMessage as a ProtoDataSource by passing it to the BaseAdapter2 constructor and
 * adds nothing else.
 */
package unnamed;

public final class ProtoMessageWrapper extends BaseAdapter2 implements ProtoDataSource {
    public ProtoMessageWrapper(ProtoMessage message) {
        super(message);
    }
}
