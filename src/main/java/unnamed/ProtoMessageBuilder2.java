/*
 * Builder type that only passes a message's default instance to BaseWrapper.
 */
package unnamed;

public final class ProtoMessageBuilder2 extends BaseWrapper implements MessageLiteOrBuilder {
    public ProtoMessageBuilder2(GeneratedMessageLite2 defaultInstance) {
        super(defaultInstance);
    }
}
