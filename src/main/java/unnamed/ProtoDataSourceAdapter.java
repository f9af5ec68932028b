/*
 * Implements ProtoDataSource with all behavior inherited from its base adapter.
 */
package unnamed;

public final class ProtoDataSourceAdapter extends BaseAdapter2 implements ProtoDataSource
{
    public ProtoDataSourceAdapter(final icc protoObject) {
        super(protoObject);
    }
}
