/*
 * Binds a protobuf message to BaseAdapter2 as a ProtoDataSource, adding nothing.
 */
package unnamed;

public final class TypedWrapper extends BaseAdapter2 implements ProtoDataSource {
    public TypedWrapper(GeneratedMessageLite protoBufModel) {
        super(protoBufModel);
    }
}
