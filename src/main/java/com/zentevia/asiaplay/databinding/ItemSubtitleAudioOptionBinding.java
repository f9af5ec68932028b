/*
 * Wraps the item_subtitle_audio_option layout so callers get its root ConstraintLayout, checkmark
 * image and option text as typed fields. inflate builds the view tree and hands it to bind, which
 * looks up both children and either constructs the holder or throws a NullPointerException naming
 * the first absent ID.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemSubtitleAudioOptionBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView checkmark;

    public final TextView optionText;

    public ItemSubtitleAudioOptionBinding(ConstraintLayout root, ImageView checkmark,
            TextView optionText) {
        this.root = root;
        this.checkmark = checkmark;
        this.optionText = optionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemSubtitleAudioOptionBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, so when both children are absent the error names
            // ivCheckmark, never tvOptionText.
            ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.ivCheckmark);
            if (checkmark != null) {
                TextView optionText = ViewBindings.findChildViewById(rootView, R.id.tvOptionText);
                if (optionText != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new ItemSubtitleAudioOptionBinding((ConstraintLayout) rootView, checkmark, optionText);
                }
                id = R.id.tvOptionText;
                break missingId;
            }
            id = R.id.ivCheckmark;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSubtitleAudioOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Because addView runs before bind, a failure in bind leaves the inflated view already
        // attached to parent.
        View root = inflater.inflate(R.layout.item_subtitle_audio_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
