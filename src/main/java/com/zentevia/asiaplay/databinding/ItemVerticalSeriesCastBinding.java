/*
 * Wraps item_vertical_series_cast, whose root is itself a single TextView, so bind needs no child
 * lookup and stores that one view as both root and text.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;

public final class ItemVerticalSeriesCastBinding implements ViewBinding {
    public final TextView root;

    public final TextView text;

    public ItemVerticalSeriesCastBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static ItemVerticalSeriesCastBinding bind(View rootView) {
        // A null rootView fails here with the message rootView instead of at the cast; a root that
        // is not a TextView throws ClassCastException on the next line.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new ItemVerticalSeriesCastBinding(textView, textView);
    }

    public static ItemVerticalSeriesCastBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vertical_series_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
