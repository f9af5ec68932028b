/*
 * Passes the MessageDefaults to BaseAdapter2 and is typed as a ProtoDataSource.
 */
package unnamed;

public final class ProtoDataAdapter extends BaseAdapter2 implements ProtoDataSource {
    public ProtoDataAdapter(MessageDefaults message) {
        super(message);
    }
}
