/*
 * Passes its CastRequestMessage to BaseAdapter2 and also marks itself a ProtoDataSource.
 */
package unnamed;

public final class CastRequest extends BaseAdapter2 implements ProtoDataSource {
    public CastRequest(CastRequestMessage message) {
        super(message);
    }
}
