/*
 * Makes a message's repeated field immutable and merges one message's list field into another's,
 * reading and writing the field at a raw offset through UnsafeAccess. makeImmutable either
 * replaces the list with a read-only form or freezes it in place. mergeLists first makes sure the
 * destination list is writable and sized for both lists, then appends the source elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldMerger extends FieldFactoryLite {
    /**
     * Runtime class of the wrapper returned by Collections.unmodifiableList, used to detect lists
     * that are already wrapped.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS;

    static {
        UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.EMPTY_LIST).getClass();
    }

    @Override
    public final void makeImmutable(final Object message, final long offset) {
        final List list = (List)UnsafeAccess.getObject(message, offset);
        Object immutable;
        // A NestedList is replaced by its toNested() form.
        if (list instanceof NestedList) {
            immutable = ((NestedList)list).toNested();
        }
        else if (ListFieldMerger.UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        }
        else if (list instanceof RandomAccessListLike && list instanceof ProtoMap) {
            final ProtoMap protoMap = (ProtoMap)list;
            if (protoMap.isModifiable()) {
                protoMap.makeImmutable();
            }
            return;
        }
        else {
            // Any other list is wrapped in an unmodifiable view, which is written back at the
            // offset.
            immutable = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(offset, message, immutable);
    }

    @Override
    public final void mergeLists(final long offset, final Object message, final Object other) {
        // list is the source taken from other; list2 is the destination in message.
        final List list = (List)UnsafeAccess.getObject(other, offset);
        final int size = list.size();
        final List list2 = (List)UnsafeAccess.getObject(message, offset);
        Object instance;
        // An empty destination is replaced by a fresh list of a matching kind with capacity for
        // the source; for example, a source of 5 elements gives capacity 5.
        if (list2.isEmpty()) {
            if (list2 instanceof NestedList) {
                instance = new StringArrayList(size);
            }
            else if (list2 instanceof RandomAccessListLike && list2 instanceof ProtoMap) {
                instance = ((ProtoMap)list2).mutableCopyWithCapacity(size);
            }
            else {
                instance = new ArrayList(size);
            }
            UnsafeAccess.putObject(offset, message, instance);
        }
        else {
            // A wrapped, read-only destination is copied into an ArrayList sized for both lists.
            if (ListFieldMerger.UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
                final ArrayList copy = new ArrayList(list2.size() + size);
                copy.addAll(list2);
                UnsafeAccess.putObject(offset, message, instance = copy);
            }
            else if (list2 instanceof UnmodifiableStringList) {
                final StringArrayList copy = new StringArrayList(list2.size() + size);
                // The copy is empty at this point, so inserting at its current size appends the
                // string list's elements.
                copy.addAll(copy.elements.size(), (UnmodifiableStringList)list2);
                UnsafeAccess.putObject(offset, message, instance = copy);
            }
            else {
                instance = list2;
                if (list2 instanceof RandomAccessListLike) {
                    instance = list2;
                    if (list2 instanceof ProtoMap) {
                        instance = list2;
                        // A frozen ProtoMap is swapped for a mutable copy; lists that are already
                        // writable are used as they are.
                        if (!((ProtoMap)list2).isModifiable()) {
                            instance = ((ProtoMap)list2).mutableCopyWithCapacity(list2.size() + size);
                            UnsafeAccess.putObject(offset, message, instance);
                        }
                    }
                }
            }
        }
        final int size2 = ((List)instance).size();
        final int size3 = list.size();
        // Elements are appended only when both lists are nonempty.
        if (size2 > 0 && size3 > 0) {
            ((List)instance).addAll(list);
        }
        // When the destination ends up empty, the field is set to the source list object itself,
        // so both messages then hold the same list.
        UnsafeAccess.putObject(offset, message, size2 > 0 ? instance : list);
    }
}
