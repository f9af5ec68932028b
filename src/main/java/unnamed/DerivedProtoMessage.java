/*
 * Wraps an icc message in BaseAdapter2 as a ProtoDataSource.
 */
package unnamed;

public final class DerivedProtoMessage extends BaseAdapter2 implements ProtoDataSource {
    public DerivedProtoMessage(icc message) {
        super(message);
    }
}
