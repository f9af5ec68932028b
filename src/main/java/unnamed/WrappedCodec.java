/*
 * BaseAdapter2 subclass over a ProtoMessage that also implements ProtoDataSource and adds no
 * members.
 */
package unnamed;

public final class WrappedCodec extends BaseAdapter2 implements ProtoDataSource {

    public WrappedCodec(ProtoMessage message) {
        super(message);
    }
}
