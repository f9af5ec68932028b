/*
 * Adds no behavior; hands the message to BaseWrapper as a MessageLiteOrBuilder.
 */
package unnamed;

public final class DefaultMessageWrapper extends BaseWrapper implements MessageLiteOrBuilder {
    public DefaultMessageWrapper(final GeneratedMessageLite2 messageLite) {
        super(messageLite);
    }
}
