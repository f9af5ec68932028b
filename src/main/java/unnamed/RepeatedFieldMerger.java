/*
 * Merges and freezes a list field that is read and written at a raw field offset. mergeFrom
 * combines the other message's list into this message's list. clear calls makeImmutable on the
 * stored list.
 */
package unnamed;

public final class RepeatedFieldMerger extends FieldFactoryLite {
    @Override
    public final void clear(Object message, long offset) {
        ((ProtoMap) UnsafeAccess.getObject(message, offset)).makeImmutable();
    }

    @Override
    public final void mergeFrom(long offset, Object message, Object other) {
        ProtoMap list = (ProtoMap) UnsafeAccess.getObject(message, offset);
        ProtoMap otherList = (ProtoMap) UnsafeAccess.getObject(other, offset);
        int size = list.size();
        int size2 = otherList.size();
        // When both lists are non-empty, the other's elements are appended. A non-modifiable list
        // is first copied with room for both sizes.
        if (size > 0 && size2 > 0) {
            if (!list.isModifiable()) {
                list = list.mutableCopyWithCapacity(size2 + size);
            }
            list.addAll(otherList);
        }
        // If this message's list was empty, the other message's list object itself is stored, so
        // the two messages then share it.
        if (size > 0) {
            otherList = list;
        }
        UnsafeAccess.putObject(offset, message, otherList);
    }
}
