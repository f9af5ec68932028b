/*
 * Binds the item_episode_picker_episode_tab layout, whose root is a single TextView that serves as
 * both rootView and label. inflate builds it and bind casts the root without any child lookups.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;

public final class ItemEpisodePickerEpisodeTabBinding implements ViewBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView rootView;

    public ItemEpisodePickerEpisodeTabBinding(@NonNull TextView rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    public static ItemEpisodePickerEpisodeTabBinding bind(@NonNull View view) {
        if (view != null) {
            // A non-TextView root fails this cast with ClassCastException.
            TextView textView = (TextView) view;
            // Both fields get the same TextView, so setting text on label changes the root.
            return new ItemEpisodePickerEpisodeTabBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemEpisodePickerEpisodeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_episode_picker_episode_tab, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
