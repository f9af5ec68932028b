/*
 * Protocol Buffers field writer over a CodedOutputWriter that adds nested-message, group and
 * signed-integer fields. The constructor registers this object as the writer's adapter, so nested
 * schemas writing through writer.adapter come back here.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public final class ProtobufWriterAdapter implements FieldWriter {
    public final CodedOutputWriter writer;

    public ProtobufWriterAdapter(CodedOutputWriter writer) {
        Charset charset = LiteInternal.CHARSET;
        this.writer = writer;
        writer.adapter = this;
    }

    public final void writeGroup(int fieldNumber, Object obj, MessageSchema2 messageSchema2) throws IOException {
        StructureGetChannelsByLiveTypeParams message = (StructureGetChannelsByLiveTypeParams) obj;
        CodedOutputWriter writer = this.writer;
        // Wire type 3 opens the group and wire type 4 closes it under the same field number. The
        // body sits between them with no length prefix.
        writer.writeTag(fieldNumber, 3);
        messageSchema2.writeTo(message, writer.adapter);
        writer.writeTag(fieldNumber, 4);
    }

    public final void writeMessage(int fieldNumber, Object obj, MessageSchema2 messageSchema2) throws IOException {
        StructureGetChannelsByLiveTypeParams message = (StructureGetChannelsByLiveTypeParams) obj;
        CodedOutputWriter writer = this.writer;
        // Length-delimited tag (wire type 2), so field 5 gives 5<<3|2 = 42. The size must precede
        // the body so a reader knows where the nested message ends.
        writer.writeUInt32NoTag(fieldNumber << 3 | 2);
        AbstractProtoMessage abstractProtoMessage = (AbstractProtoMessage) message;
        writer.writeUInt32NoTag(abstractProtoMessage.getSerializedSize(messageSchema2));
        messageSchema2.writeTo(message, writer.adapter);
    }

    // Zigzag-encoded
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // For -1, (-1>>31) is all ones, and XOR with -2 gives 1. For 1, the result is 0^2 = 2.
        this.writer.writeUInt32(fieldNumber, (value >> 31) ^ (value + value));
    }

    // Zigzag-encoded
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        this.writer.writeUInt64(fieldNumber, (value >> 63) ^ (value + value));
    }
}
