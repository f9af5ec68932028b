/*
 * Adds no behavior: it passes the message to BaseAdapter2 and marks the type as a ProtoDataSource.
 */
package unnamed;

public final class CastSessionImpl extends BaseAdapter2 implements ProtoDataSource {

    public CastSessionImpl(GeneratedMessageLite oldFlags) {
        super(oldFlags);
    }
}
