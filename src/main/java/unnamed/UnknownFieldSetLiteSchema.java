/*
 * Reads, merges, freezes and sets the unknown-field set of GeneratedMessageLite messages. getEntry
 * and assign reach the message's unknownFields, release clears the set's mutable flag, and resolve
 * merges two sets. getSize and getIndex both return memoizedSize, turning an unset value of -1
 * into 0.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSetLiteSchema extends ValueAdapter {
    @Override
    public final int getSize(Object obj) {
        UnknownFieldSet UnknownFieldSet = (UnknownFieldSet) obj;
        int MemoizedSize = UnknownFieldSet.memoizedSize;
        // -1 marks a size not yet computed; storing 0 means later calls skip this branch.
        if (MemoizedSize == -1) {
            MemoizedSize = 0;
            UnknownFieldSet.memoizedSize = 0;
        }
        return MemoizedSize;
    }

    @Override
    public final int getIndex(Object obj) {
        UnknownFieldSet UnknownFieldSet = (UnknownFieldSet) obj;
        int hashCode = UnknownFieldSet.memoizedSize;
        if (hashCode == -1) {
            hashCode = 0;
            UnknownFieldSet.memoizedSize = 0;
        }
        return hashCode;
    }

    @Override
    public final UnknownFieldSet getEntry(Object obj) {
        return ((GeneratedMessageLite) obj).unknownFields;
    }

    @Override
    public final Object resolve(Object fromObj, Object toObj) {
        UnknownFieldSet UnknownFieldSet = (UnknownFieldSet) toObj;
        UnknownFieldSet EMPTY = UnknownFieldSet.EMPTY;
        // If toObj is empty, fromObj is returned unchanged.
        if (!EMPTY.equals(UnknownFieldSet)) {
            UnknownFieldSet UnknownFieldSet2 = (UnknownFieldSet) fromObj;
            // If fromObj is empty, a new set marked mutable is returned and fromObj is left as it
            // is.
            if (EMPTY.equals(UnknownFieldSet2)) {
                UnknownFieldSet2.getClass();
                UnknownFieldSet.getClass();
                int[] copyOf = Arrays.copyOf(UnknownFieldSet2.tags, 0);
                System.arraycopy(UnknownFieldSet.tags, 0, copyOf, 0, 0);
                Object[] copyOf2 = Arrays.copyOf(UnknownFieldSet2.values, 0);
                System.arraycopy(UnknownFieldSet.values, 0, copyOf2, 0, 0);
                return new UnknownFieldSet(copyOf, copyOf2, true);
            }

            UnknownFieldSet2.getClass();
            if (!UnknownFieldSet.equals(EMPTY)) {
                // Merging into a set that is no longer mutable throws
                // UnsupportedOperationException.
                if (!UnknownFieldSet2.isMutable) {
                    throw new UnsupportedOperationException();
                }
                int[] iArr = UnknownFieldSet2.tags;
                int length = iArr.length;
                System.arraycopy(UnknownFieldSet.tags, 0, iArr, 0, 0);
                System.arraycopy(UnknownFieldSet.values, 0, UnknownFieldSet2.values, 0, 0);
            }
        }
        return fromObj;
    }

    @Override
    public final void release(Object fromObj) {
        UnknownFieldSet UnknownFieldSet = ((GeneratedMessageLite) fromObj).unknownFields;
        // Freezes the set, so a later resolve that must merge into it throws.
        if (UnknownFieldSet.isMutable) {
            UnknownFieldSet.isMutable = false;
        }
    }

    @Override
    public final void assign(Object fromObj, Object toObj) {
        ((GeneratedMessageLite) fromObj).unknownFields = (UnknownFieldSet) toObj;
    }
}
