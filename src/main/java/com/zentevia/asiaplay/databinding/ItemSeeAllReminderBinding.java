/*
 * Wraps the reminder item layout, whose root is itself a single CPTextView, so rootView and text
 * refer to one view. inflate creates that view from R.layout.item_see_all_reminder and adds it to
 * the parent only when asked. bind then wraps the root after a cast, with no ID lookup.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemSeeAllReminderBinding implements ViewBinding {
    @NonNull
    public final CPTextView rootView;

    /**
     * Same instance as rootView, so a change made through either field affects the one view.
     */
    @NonNull
    public final CPTextView text;

    public ItemSeeAllReminderBinding(@NonNull CPTextView rootView, @NonNull CPTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public CPTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeeAllReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_see_all_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeeAllReminderBinding bind(@NonNull View rootView) {
        // The explicit check throws NullPointerException with the message rootView before the cast
        // is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a CPTextView; any other root throws
        // ClassCastException.
        CPTextView text = (CPTextView) rootView;
        return new ItemSeeAllReminderBinding(text, text);
    }
}
