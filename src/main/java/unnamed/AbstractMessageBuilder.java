/*
 * Declares an empty base for cloneable builders that are self-typed and bound to the message type
 * they build.
 */
package unnamed;

public abstract class AbstractMessageBuilder<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements Cloneable, MessageBuilderApi {
}
