/*
 * Protobuf-lite schema for message-set style messages. Content lives in the unknown-field set and,
 * when the prototype is an ExtensibleMessage, also in an extension set. Unknown fields are written
 * and sized as message-set items: group start, type id, payload and group end. Hashing and
 * equality add the extensions only when hasExtensions is set. newInstance creates an empty message
 * from the prototype, and makeImmutable freezes the unknown fields and the extensions.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MessageSchema implements ProtoSchema {
    public final boolean hasExtensions;
    public final UnknownFieldHandler defaultInstance;
    public final LiteMessage prototype;

    public MessageSchema(UnknownFieldHandler defaultInstance1, LiteMessage messageLite) {
        ExtensionSchema schema = DefaultHolder.schema;
        this.defaultInstance = defaultInstance1;
        // Fixed at construction from the prototype's type; it gates the extension handling in
        // mergeFrom, computeHashCode, isEqual and getSerializedSize.
        this.hasExtensions = messageLite instanceof ExtensibleMessage;
        this.prototype = messageLite;
    }

    @Override
    public final void makeImmutable(Object message) {
        // getClass serves only to fail fast if defaultInstance is null; its result is discarded.
        this.defaultInstance.getClass();
        UnknownFields unknownFields = ((GeneratedMessage2) message).unknownFields;
        // The flag is cleared only when set, so an already frozen set is not written again.
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        ExtensionSchema schema = DefaultHolder.schema;
        ((ExtensibleMessage) message).extensions.makeImmutable();
    }

    @Override
    public final GeneratedMessage2 newInstance() {
        LiteMessage messageLite = this.prototype;
        if (messageLite instanceof GeneratedMessage2) {
            // Generated prototypes create the instance through dynamicMethod. Any other prototype
            // goes through a new builder and buildPartial, which skips required-field checks.
            return (GeneratedMessage2) ((GeneratedMessage2) messageLite).dynamicMethod(4);
        } else {
            return messageLite.newBuilder().buildPartial();
        }
    }

    /**
     * Reports whether the extension set is initialized.
     */
    @Override
    public final boolean isInitialized(Object message) {
        return ((ExtensibleMessage) message).extensions.isInitialized();
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        // Unknown fields are merged first, whether or not the schema has extensions.
        SchemaHelper.mergeUnknownFields(message, other);
        if (hasExtensions) {
            ExtensionSchema schema = DefaultHolder.schema;
            ExtensibleMessage extendableMessage = (ExtensibleMessage) other;
            if (!extendableMessage.extensions.fields.isEmpty()) {
                ExtensibleMessage target = (ExtensibleMessage) message;
                throw null;
            }
        }
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] data, int offset, int size, DecoderState registers) throws IOException {
        GeneratedMessage2 generated = (GeneratedMessage2) message;
        UnknownFields builderFieldSet = generated.unknownFields;
        // The shared DEFAULT set must not be written into, so the message first gets its own fresh
        // set.
        if (builderFieldSet == UnknownFields.DEFAULT) {
            builderFieldSet = UnknownFields.newInstance();
            generated.unknownFields = builderFieldSet;
        }
        ExtensibleMessage extendable = (ExtensibleMessage) message;
        throw null;
    }

    @Override
    public final void writeTo(Object message, OutputWriter writer) throws IOException {
        Iterator<Map.Entry<SourceItem, Object>> it = ((ExtensibleMessage) message).extensions.iterator();
        if (it.hasNext()) {
            final Map.Entry<SourceItem, Object> entry = it.next();
            final SourceItem key = entry.getKey();
            key.getMetadata();
            throw null;
        }
        final UnknownFields fields = ((GeneratedMessage2) message).unknownFields;
        for (int i = 0; i < fields.count; i++) {
            // The low three bits of a tag hold the wire type, so shifting right by 3 gives the
            // field number; for example, tag 26 gives field 3.
            int fieldNumber = fields.tags[i] >>> 3;
            final Object value = fields.objects[i];
            CodedOutput out = writer.output;
            // Each unknown field is written as a message-set item group (tags 11 and 12 open and close it).
            if (value instanceof ImmutableBytes) {
                ImmutableBytes bytes = (ImmutableBytes) value;
                out.writeRawVarint32(11);
                // Field 2 of the item holds the field number as the type id, and field 3 holds the
                // payload.
                out.writeUInt32(2, fieldNumber);
                out.writeBytes(3, bytes);
                out.writeRawVarint32(12);
            } else {
                LiteMessage nested = (LiteMessage) value;
                out.writeRawVarint32(11);
                out.writeUInt32(2, fieldNumber);
                // 26 is field 3 with the length-delimited wire type (3<<3|2), written by hand
                // ahead of the nested message.
                out.writeRawVarint32(26);
                out.writeMessageNoTag(nested);
                out.writeRawVarint32(12);
            }
        }
    }

    @Override
    public final int computeHashCode(GeneratedMessage2 message) {
        int hashCode = message.unknownFields.hashCode();
        if (hasExtensions) {
            ExtensibleMessage extendableMessage = (ExtensibleMessage) message;
            // The extension map is mixed in with a 53 multiplier only for schemas with extensions.
            return (hashCode * 53) + extendableMessage.extensions.fields.hashCode();
        }
        return hashCode;
    }

    @Override
    public final boolean isEqual(GeneratedMessage2 first, GeneratedMessage2 second) {
        // Unknown fields are compared first; extensions matter only when the schema has them.
        if (!first.unknownFields.equals(second.unknownFields)) {
            return false;
        }
        if (hasExtensions) {
            return ((ExtensibleMessage) first).extensions.equals(((ExtensibleMessage) second).extensions);
        }
        return true;
    }


    @Override
    public final int getSerializedSize(GeneratedMessage2 message) {
        int size = 0;
        UnknownFields unknownFields = message.unknownFields;
        // -1 means the size has not been computed yet. The loop result is stored back into
        // memoizedSize, so later calls reuse it.
        int cached = unknownFields.memoizedSize;
        if (cached == -1) {
            for (int i2 = 0; i2 < unknownFields.count; i2++) {
                int fieldNumber = unknownFields.tags[i2] >>> 3;
                ImmutableBytes bytes = (ImmutableBytes) unknownFields.objects[i2];
                int groupTagSize = CodedOutput.computeVarintSize(8);
                int typeIdTagSize = CodedOutput.computeVarintSize(16);
                int typeIdSize = CodedOutput.computeVarintSize(fieldNumber) + typeIdTagSize;
                int messageTagSize = CodedOutput.computeVarintSize(24);
                int length = bytes.size();
                // Each item adds two group-tag sizes, the type-id tag with the varint of the field
                // number, and sumOfThree over the payload length (passed twice) and the message
                // tag size.
                size += groupTagSize + groupTagSize + typeIdSize + CodecPriorityRanker.sumOfThree(length, length, messageTagSize);
            }
            unknownFields.memoizedSize = size;
        } else {
            size = cached;
        }
        if (this.hasExtensions) {
            SortedArrayMap<SourceItem, Object> extensions = ((ExtensibleMessage) message).extensions.fields;
            if (extensions.entryCount > 0) {
                FieldSizeCalculator.computeSize(extensions.getEntry(0));
                throw null;
            }
            Iterator iterator = extensions.overflowEntrySet().iterator();
            if (iterator.hasNext()) {
                FieldSizeCalculator.computeSize((Map.Entry) iterator.next());
                throw null;
            }
        }
        return size;
    }

}
