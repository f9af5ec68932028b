/*
 * Builder for StringFlagMessage that starts from its default instance unless another message is
 * supplied.
 */
package unnamed;

public final class DefaultRequest extends MessageBuilder3 {
    public DefaultRequest() {
        super(StringFlagMessage.getDefaultInstance());
    }

    public DefaultRequest(final MessageLite3 message) {
        super(message);
    }
}
