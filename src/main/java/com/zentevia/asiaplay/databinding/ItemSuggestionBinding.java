/*
 * Gives typed access to the item_suggestion layout: a root LinearLayout holding a person section
 * with its RecyclerView and a video section with two CPTextView titles. inflate creates the tree
 * and passes it to bind, which resolves five children in a fixed order and builds the holder only
 * when all are present. The first lookup that comes back null decides which resource ID the thrown
 * NullPointerException names, so a layout missing several IDs reports just one.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemSuggestionBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout personLayout;

    public final RecyclerView personRecyclerView;

    public final LinearLayout videoLayout;

    public final CPTextView videoLayoutTitle;

    public final CPTextView videoTitle;

    public ItemSuggestionBinding(LinearLayout root, LinearLayout personLayout,
            RecyclerView personRecyclerView, LinearLayout videoLayout,
            CPTextView videoLayoutTitle, CPTextView videoTitle) {
        this.root = root;
        this.personLayout = personLayout;
        this.personRecyclerView = personRecyclerView;
        this.videoLayout = videoLayout;
        this.videoLayoutTitle = videoLayoutTitle;
        this.videoTitle = videoTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemSuggestionBinding bind(View rootView) {
        int id;
        // Each else branch records the ID that was not found, and leaving the labeled block
        // instead of returning leads to the throw below.
        missingId: {
            LinearLayout personLayout = ViewBindings.findChildViewById(rootView, R.id.personLayout);
            if (personLayout != null) {
                RecyclerView personRecyclerView = ViewBindings.findChildViewById(rootView, R.id.personRecyclerView);
                if (personRecyclerView != null) {
                    LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, R.id.videoLayout);
                    if (videoLayout != null) {
                        CPTextView videoLayoutTitle = ViewBindings.findChildViewById(rootView, R.id.videoLayoutTitle);
                        if (videoLayoutTitle != null) {
                            CPTextView videoTitle = ViewBindings.findChildViewById(rootView, R.id.videoTitle);
                            if (videoTitle != null) {
                                // rootView itself becomes root; the cast throws ClassCastException
                                // when the inflated root is not a LinearLayout.
                                return new ItemSuggestionBinding((LinearLayout) rootView, personLayout, personRecyclerView, videoLayout, videoLayoutTitle, videoTitle);
                            }
                            id = R.id.videoTitle;
                        } else {
                            id = R.id.videoLayoutTitle;
                        }
                    } else {
                        id = R.id.videoLayout;
                    }
                } else {
                    id = R.id.personRecyclerView;
                }
            } else {
                id = R.id.personLayout;
            }
        }
        // getResourceName turns the integer ID into a package:type/entry string for the message,
        // and throws NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_suggestion, parent, false);
        // With attachToParent true, parent must not be null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
