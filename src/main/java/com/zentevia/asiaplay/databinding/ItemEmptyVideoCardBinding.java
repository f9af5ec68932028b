/*
 * Wraps the item_empty_video_card layout, whose only bound view is its LinearLayout root. No
 * children are looked up: inflate creates the layout and bind checks the root for null and casts
 * it.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;

public final class ItemEmptyVideoCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public ItemEmptyVideoCardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemEmptyVideoCardBinding bind(@NonNull View view) {
        // With no child lookups the only check is on view itself: null throws NullPointerException
        // with the message rootView, and a view of another type fails the cast with
        // ClassCastException.
        if (view != null) {
            return new ItemEmptyVideoCardBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemEmptyVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_empty_video_card, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
