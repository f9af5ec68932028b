/*
 * Operations a schema supplies for one message type: creating, freezing, merging, checking
 * initialization, comparing, hashing, writing to a MessageWriter and measuring serialized size.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2<T> {

    ProtoMessage newInstance();

    void makeImmutable(Object instance);

    void mergeFrom(Object to, Object from);

    boolean isInitialized(Object message);

    public boolean equalsMessage(ProtoMessage x, ProtoMessage y);

    public int hashMessage(ProtoMessage t);

    void writeTo(Object message, MessageWriter writer) throws IOException;

    int getSerializedSize(ProtoMessage message);
}
