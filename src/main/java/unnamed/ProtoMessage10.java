/*
 * Protobuf message contract from the datastore preferences library: it reports its encoded size,
 * writes itself to a CodedOutputStream and creates a builder.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import java.io.IOException;

public interface ProtoMessage10 extends ProtoMessageBase {
    int getSerializedSize();
    androidx.datastore.preferences.protobuf.n.a newBuilderForType();
    void writeTo(CodedOutputStream output) throws IOException;
}
