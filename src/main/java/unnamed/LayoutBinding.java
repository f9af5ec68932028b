/*
 * View binding for a layout with a ConstraintLayout root. bind looks up the bottom mask, close
 * button, recycler view and top mask children, and wraps all of them except the recycler view in a
 * LayoutBinding.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;

public final class LayoutBinding {
    public final ConstraintLayout rootView;
    public final View bottomMask;
    public final View buttonClose;
    public final View topMask;

    public LayoutBinding(ConstraintLayout constraintLayout, View view, View view2, View view3) {
        this.rootView = constraintLayout;
        this.bottomMask = view;
        this.buttonClose = view2;
        this.topMask = view3;
    }

    public static LayoutBinding bind(View view) {
        // i tracks the id being looked up, so the exception below names the first view found
        // missing.
        int i = R.id.bottom_mask;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.bottom_mask);
        if (viewFindChildViewById != null) {
            i = R.id.button_close;
            View viewFindChildViewById2 = ViewBindings.findChildViewById(view, R.id.button_close);
            if (viewFindChildViewById2 != null) {
                i = R.id.recyclerView;
                // The RecyclerView must exist for binding to succeed, but no field keeps a
                // reference to it.
                if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView)) != null) {
                    i = R.id.top_mask;
                    View viewFindChildViewById3 = ViewBindings.findChildViewById(view, R.id.top_mask);
                    if (viewFindChildViewById3 != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type throws ClassCastException.
                        return new LayoutBinding((ConstraintLayout) view, viewFindChildViewById, viewFindChildViewById2, viewFindChildViewById3);
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, a missing top_mask puts the
        // resource name of R.id.top_mask in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
