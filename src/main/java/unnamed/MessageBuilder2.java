/*
 * Builder type that hands its message to BaseAdapter2's constructor.
 */
package unnamed;

public final class MessageBuilder2 extends BaseAdapter2 implements ProtoDataSource {
    public MessageBuilder2(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
