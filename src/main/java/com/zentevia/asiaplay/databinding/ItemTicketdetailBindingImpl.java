package com.zentevia.asiaplay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.model.TicketInfoGroup;
import com.zentevia.asiaplay.view.CPTextView;

public class ItemTicketdetailBindingImpl extends ItemTicketdetailBinding {

    /**
     * Null means no views are bound by id alone.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout mboundView0;

    public ItemTicketdetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 4 bound views: the root at index 0 and three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public ItemTicketdetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CPTextView) bindings[2]
            , (CPTextView) bindings[3]
            , (CPTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags left on the views by binding.
        this.mboundView0.setTag(null);
        this.ticketExpiredDate.setTag(null);
        this.ticketCount.setTag(null);
        this.ticketPlanTitle.setTag(null);
        D(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Sets flag 0x2 so the first k() pass runs the 0x3 block even before any group is set.
            mDirtyFlags = 0x2L;
        }
        C();
    }

    @Override
    public boolean s() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGroup(TicketInfoGroup Group) {
        this.mGroup = Group;
        synchronized(this) {
            // Flag 0x1 marks group as changed for the next k() pass.
            mDirtyFlags |= 0x1L;
        }
        a(1);
        super.C();
    }

    @Override
    public void k() {
        // Flags are read and cleared under the lock, so a setGroup arriving later marks the
        // binding dirty again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String groupExpiredDate = null;
        String groupPlanTitle = null;
        TicketInfoGroup group = mGroup;
        int groupCount = 0;
        String groupCountjavaLangString = null;

        // Either flag reruns the whole block. With a null group, the date is formatted with a null
        // argument, the count shows "X 0" and the title is null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (group != null) {
                    // read group.expiredDate
                    groupExpiredDate = group.expiredDate;
                    // read group.planTitle
                    groupPlanTitle = group.planTitle;
                    // read group.count
                    groupCount = group.count;
                }

                // format the expiration date with the string resource
                groupExpiredDate = ticketExpiredDate.getResources().getString(R.string.ticket_expiration_date, groupExpiredDate);
                // read ("X " + group.count)
                groupCountjavaLangString = "X " + groupCount;
        }
        // Views are written only after all values are computed, e.g. count 3 shows as "X 3".
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.ticketExpiredDate, groupExpiredDate);
            TextViewBindingAdapter.setText(this.ticketCount, groupCountjavaLangString);
            TextViewBindingAdapter.setText(this.ticketPlanTitle, groupPlanTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
