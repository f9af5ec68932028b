/*
 * Declares the operations for one generated message type: creating, merging from another message
 * or from a byte range, writing, sizing, comparing, hashing, checking initialization and making a
 * message immutable.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema<T> {
    void makeImmutable(Object message);

    GeneratedMessage2 newInstance();

    boolean isInitialized(Object message);

    void mergeFrom(Object message, Object other);

    void mergeFromBytes(Object message, byte[] data, int position, int limit, DecodeRegisters registers) throws IOException;

    void writeTo(Object message, MessageWriter writer) throws IOException;

    int getSerializedSize(GeneratedMessage2 message);

    boolean equals(GeneratedMessage2 message, GeneratedMessage2 other);

    int hashCode(GeneratedMessage2 message);
}
