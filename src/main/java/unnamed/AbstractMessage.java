/*
 * Base for message classes typed to themselves and to a matching builder; it keeps an int bit
 * field that the constructor sets to zero.
 */
package unnamed;

public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
    implements MessageInfo4
{
    protected int bitField;
    
    public AbstractMessage() {
        bitField = 0;
    }
    
    public int mergeFrom(Schema schema) {
        throw null;
    }
}
