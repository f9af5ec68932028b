/*
 * Handles repeated message fields reached by raw field offset: one method freezes the list stored
 * in a field, and the other merges a second message's list into the first.
 */
package unnamed;

import java.util.List;

public final class RepeatedFieldSchema extends ListFieldHandler {

    @Override
    public final void makeImmutableListAt(Object message, long fieldOffset) {
        MessageFieldList list = (MessageFieldList) UnsafeAccess.getObject(message, fieldOffset);
        list.makeImmutable();
    }

    @Override
    public final void mergeListsAt(long fieldOffset, Object message, Object otherMessage) {
        MessageFieldList leftList = (MessageFieldList) UnsafeAccess.getObject(message, fieldOffset);
        List rightList = (MessageFieldList) UnsafeAccess.getObject(otherMessage, fieldOffset);
        int leftSize = leftList.size();
        int rightSize = rightList.size();
        // Example: sizes 2 and 3 give one list of 5, copied first with room for 5 if the left list
        // cannot be modified. If only the left list has items it stays; otherwise the field takes
        // the list read from otherMessage.
        if (leftSize > 0 && rightSize > 0) {
            MessageFieldList leftListMutable = leftList;
            if (!leftListMutable.isModifiable()) leftListMutable = leftListMutable.mutableCopyWithCapacity(rightSize + leftSize);
            leftListMutable.addAll(rightList);
            rightList = leftListMutable;
        } else if (leftSize > 0) rightList = leftList;

        UnsafeAccess.putObject(fieldOffset, message, rightList);
    }
}
