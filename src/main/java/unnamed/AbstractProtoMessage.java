/*
 * Abstract base for a message type bound to its own builder type, holding a memoized hash code
 * that starts at zero.
 */
package unnamed;

public abstract class AbstractProtoMessage<MessageType extends AbstractProtoMessage<MessageType, BuilderType>, BuilderType extends AbstractProtoBuilder<MessageType, BuilderType>> implements TrackedRequest {
    protected int memoizedHashCode = 0;

    public int getSerializedSize(MessageSchema2 messageSchema2) {
        throw null;
    }
}
