/*
 * Empty generic base that links a message type to its builder type, and is cloneable.
 */
package unnamed;

public abstract class AbstractMessageLite <MessageType extends AbstractProtoMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageLite<MessageType, BuilderType>> implements Cloneable, MessageInterface
{

}
