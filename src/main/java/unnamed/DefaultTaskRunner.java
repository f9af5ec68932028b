/*
 * Adapter over a protobuf message; the no-argument form uses the empty TaskMessage default
 * instance.
 */
package unnamed;

public final class DefaultTaskRunner extends BaseAdapter2 implements ProtoDataSource {
    public DefaultTaskRunner() {
        super(TaskMessage.getDefaultInstance());
    }

    public DefaultTaskRunner(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
