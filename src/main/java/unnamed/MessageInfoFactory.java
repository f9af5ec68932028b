/*
 * Supplies message metadata for ProtoMessage subclasses by calling invokeMethod(3, null) on each
 * type's default instance and casting the result to MessageInfo3. A shared INSTANCE is provided.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoFactory2 {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean supports(final Class messageType) {
        return ProtoMessage.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo3 messageInfoFor(final Class messageType) {
        // Types outside ProtoMessage get IllegalArgumentException, while any exception during the
        // lookup is rethrown as a RuntimeException naming the type.
        if (ProtoMessage.class.isAssignableFrom(messageType)) {
            try {
                return (MessageInfo3)ProtoMessage.defaultInstanceFor(messageType.asSubclass(ProtoMessage.class)).invokeMethod(3, (Object)null);
            }
            catch (Exception ex) {
                throw new RuntimeException("Unable to get message info for ".concat(String.valueOf(messageType.getName())), (Throwable)ex);
            }
        }
        throw new IllegalArgumentException("Unsupported message type: ".concat(String.valueOf(messageType.getName())));
    }
}
