/*
 * Tracks which chip ids are checked, and keeps the checked set and each item's checked state in
 * step. check adds an id and, in single selection, first unchecks the item found in chipsById
 * under the current single id. uncheck removes an id unless it is asked to keep the last checked
 * item. getCheckedIdsIn reports the checked ids in the group's child order.
 */
package unnamed;

import android.view.View;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;
import com.google.android.material.chip.ChipGroup$b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipCheckedTracker<T extends CheckableItem<T>> {
    public final HashSet checkedIds = new HashSet();
    public final HashMap chipsById = new HashMap();
    public ChipGroup$a listener;
    public boolean selectionRequired;
    public boolean singleSelection;

    public final boolean check(CheckableItem<T> checkableItem) {
        int id = checkableItem.getId();
        HashSet hashSet = this.checkedIds;
        if (hashSet.contains(Integer.valueOf(id))) {
            return false;
        }
        // getSingleCheckedId gives -1 unless singleSelection is on, so in multi-selection this
        // lookup finds nothing and no item is unchecked. The previous item is unchecked with z
        // false, so the keep-last rule cannot block the switch.
        CheckableItem checkableItem2 = (CheckableItem) this.chipsById.get(Integer.valueOf(getSingleCheckedId()));
        if (checkableItem2 != null) {
            uncheck(checkableItem2, false);
        }
        // The id was just shown to be absent, so add returns true here.
        boolean add = hashSet.add(Integer.valueOf(id));
        // setChecked is called only when the view state differs.
        if (!checkableItem.isChecked()) {
            checkableItem.setChecked(true);
        }
        return add;
    }

    /**
     * Walks the group's children in order, keeping CheckableItem children whose id is in a copy of
     * the checked set. The result follows child order, not set order.
     */
    public final ArrayList getCheckedIdsIn(ChipGroup chipGroup) {
        HashSet hashSet = new HashSet(this.checkedIds);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View childAt = chipGroup.getChildAt(i);
            if ((childAt instanceof CheckableItem) && hashSet.contains(Integer.valueOf(childAt.getId()))) {
                arrayList.add(Integer.valueOf(childAt.getId()));
            }
        }
        return arrayList;
    }

    /**
     * Returns -1 when single selection is off or nothing is checked. Otherwise it returns the
     * first id the set's iterator yields.
     */
    public final int getSingleCheckedId() {
        if (!this.singleSelection || this.checkedIds.isEmpty()) {
            return -1;
        }
        return ((Integer) this.checkedIds.iterator().next()).intValue();
    }

    /**
     * Returns without effect when no listener is attached or the owning group has no checked-state
     * listener.
     */
    public final void notifyListener() {
        ChipGroup$a groupListener = this.listener;
        if (groupListener != null) {
            new HashSet(this.checkedIds);
            ChipGroup chipGroup = groupListener.this$0;
            ChipGroup.d checkedStateListener = chipGroup.B;
            if (checkedStateListener != null) {
                chipGroup.C.getCheckedIdsIn(chipGroup);
                ChipGroup ownerGroup = ((ChipGroup$b) checkedStateListener).this$0;
                if (ownerGroup.C.singleSelection) {
                    ownerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    /**
     * Returns true only when the id was checked and has now been removed.
     */
    public final boolean uncheck(CheckableItem<T> checkableItem, boolean z) {
        int id = checkableItem.getId();
        HashSet hashSet = this.checkedIds;
        if (!hashSet.contains(Integer.valueOf(id))) {
            return false;
        }
        // With z true, the last checked item cannot be unchecked: its view is set back to checked
        // and false is returned. Example: with the set {5}, uncheck(item 5, true) leaves {5}.
        if (z && hashSet.size() == 1 && hashSet.contains(Integer.valueOf(id))) {
            checkableItem.setChecked(true);
            return false;
        }
        boolean remove = hashSet.remove(Integer.valueOf(id));
        if (checkableItem.isChecked()) {
            checkableItem.setChecked(false);
        }
        return remove;
    }
}
