/*
 * Writes a nested message as a protobuf group: a start-group tag, the message's fields through the
 * given serializer, then an end-group tag with the same field number.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public final class ProtoGroupWriter implements ProtoWriter {

    public final IntUtils writer;

    public ProtoGroupWriter(IntUtils writer) {
        Charset utf8 = ProtoCharsets.UTF_8;
        this.writer = writer;
        // Links the writer back to this object so writeGroup can hand writer.groupWriter to nested
        // serializers.
        writer.groupWriter = this;
    }

    public final void writeGroup(int fieldNumber, Object message, GroupSerializer serializer) throws IOException {
        ProtoMessage protoMessage = (ProtoMessage) message;
        IntUtils writer = this.writer;
        // Wire types 3 and 4 open and close the group
        writer.writeTag(fieldNumber, 3);
        serializer.write(protoMessage, writer.groupWriter);
        writer.writeTag(fieldNumber, 4);
    }
}
