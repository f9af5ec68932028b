/*
 * Wraps R.layout.item_see_all_stroke_tab, a layout made of one CPTextView, exposing it both as
 * rootView and as text. inflate creates the view detached, adds it to the parent only when
 * attachToParent is true, and hands it to bind. bind casts the root rather than searching by ID.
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

public final class ItemSeeAllStrokeTabBinding implements ViewBinding {
    @NonNull
    public final CPTextView rootView;

    /**
     * Points at the same object as rootView; the layout has no child views to bind.
     */
    @NonNull
    public final CPTextView text;

    public ItemSeeAllStrokeTabBinding(@NonNull CPTextView rootView, @NonNull CPTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public CPTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeeAllStrokeTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag makes inflate return the text view itself rather than the parent, so
        // the cast in bind sees the right object.
        View root = inflater.inflate(R.layout.item_see_all_stroke_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeeAllStrokeTabBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView instead of failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must itself be a CPTextView, otherwise ClassCastException is thrown.
        CPTextView text = (CPTextView) rootView;
        return new ItemSeeAllStrokeTabBinding(text, text);
    }
}
