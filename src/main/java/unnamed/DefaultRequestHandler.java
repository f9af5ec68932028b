/*
 * Wraps a ProtoMessage in BaseAdapter2; the no-argument form uses the instance from
 * DefaultInstances.getInstance().
 */
package unnamed;

public final class DefaultRequestHandler extends BaseAdapter2 implements ProtoDataSource {
    public DefaultRequestHandler() {
        super(DefaultInstances.getInstance());
    }

    public DefaultRequestHandler(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
