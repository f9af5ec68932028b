/*
 * Passes a message to BaseAdapter2 and adds ProtoDataSource typing only.
 */
package unnamed;

public final class MessageWrapper2 extends BaseAdapter2 implements ProtoDataSource {
    public MessageWrapper2(icc message) {
        super(message);
    }
}
