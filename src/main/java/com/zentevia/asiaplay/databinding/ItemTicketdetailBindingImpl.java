/*
 * Data binding for one ticket-detail row. setGroup stores a TicketInfoGroup and marks it dirty,
 * and executeBindings later copies its plan title, formatted expiry date and "X n" count into
 * three text views. Dirty state is a bit mask guarded by synchronized(this), with 0x1 for the
 * group and 0x2 for a full invalidate. The constructor maps four views, clears their tags and
 * calls invalidateAll, so the first pass sets text even before a group is set.
 */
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

public class ItemTicketdetailBindingImpl extends ViewDataBinding {
    public final CPTextView ticketExpiredDate;
    public final CPTextView ticketCount;
    public final CPTextView ticketPlanTitle;
    public TicketInfoGroup mGroup;

    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout mboundView0;

    public ItemTicketdetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four slots, read by the next constructor as 0 the root, 1 the plan
        // title, 2 the expiry date and 3 the count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public ItemTicketdetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super is the number of observed fields; onFieldChange likewise never
        // reports one.
        super(bindingComponent, root, 0);
        this.ticketExpiredDate = (CPTextView) bindings[2];
        this.ticketCount = (CPTextView) bindings[3];
        this.ticketPlanTitle = (CPTextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketExpiredDate.setTag(null);
        this.ticketCount.setTag(null);
        this.ticketPlanTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets flag 0x2 so the first executeBindings() pass runs the 0x3 block even before any group is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 1 is group, the one variable this layout declares.
        if (variableId == 1) {
            setGroup((TicketInfoGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Setting the same group again still marks it dirty and rebinds, because no equality check is
     * made.
     */
    public void setGroup(TicketInfoGroup Group) {
        this.mGroup = Group;
        synchronized(this) {
            // Flag 0x1 marks group as changed for the next executeBindings() pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners for variable id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is read and zeroed under the lock, so a setGroup that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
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

        // 0x3 matches either bit. With a null group the date is formatted with a null argument and
        // the count reads "X 0"; with a count of 5 it reads "X 5".
        if ((dirtyFlags & 0x3L) != 0) {

                if (group != null) {
                    // read group.expiredDate
                    groupExpiredDate = group.getExpiredDate();
                    // read group.planTitle
                    groupPlanTitle = group.getPlanTitle();
                    // read group.count
                    groupCount = group.getCount();
                }

                // format the expiration date with the string resource
                groupExpiredDate = ticketExpiredDate.getResources().getString(R.string.ticket_expiration_date, groupExpiredDate);
                // read ("X " + group.count)
                groupCountjavaLangString = "X " + groupCount;
        }
        // All three texts are written together, so a null group also clears the plan title.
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
