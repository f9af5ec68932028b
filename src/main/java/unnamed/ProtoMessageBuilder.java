/*
 * Proto data source that passes a generated lite message to its base adapter.
 */
package unnamed;

public final class ProtoMessageBuilder extends BaseAdapter2 implements ProtoDataSource {
    public ProtoMessageBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
