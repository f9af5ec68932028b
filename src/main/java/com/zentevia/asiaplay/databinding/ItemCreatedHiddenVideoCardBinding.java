/*
 * Binds a card layout for a created hidden video entry: two guidelines, delete and edit buttons,
 * and a checked message layout. inflate builds the card, and bind resolves its five children,
 * whose ids all carry a created_hidden_video prefix that the field names drop. bind returns only
 * when all five exist; otherwise it throws with the name of the missing id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemCreatedHiddenVideoCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Guideline is bound like any other child, so if one is absent from the
     * layout, bind throws.
     */
    public final Guideline buttonGuideline;

    public final CPTextView deleteButton;

    public final CPTextView editButton;

    public final Guideline cardGuideline;

    /**
     * Bound from created_hidden_video_card_message; the child must be a CheckedTextLayout, or the
     * cast on assignment throws.
     */
    public final CheckedTextLayout cardMessage;

    public ItemCreatedHiddenVideoCardBinding(ConstraintLayout rootView, Guideline buttonGuideline,
            CPTextView deleteButton, CPTextView editButton, Guideline cardGuideline, CheckedTextLayout cardMessage) {
        this.rootView = rootView;
        this.buttonGuideline = buttonGuideline;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.cardGuideline = cardGuideline;
        this.cardMessage = cardMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against the parent for layout parameters without attaching, then attaches only if
     * attachToParent is true; bind runs either way.
     */
    public static ItemCreatedHiddenVideoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_created_hidden_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The guidelines are checked too: the button guideline first, then the two buttons, then the
     * card guideline and the message.
     */
    public static ItemCreatedHiddenVideoCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.created_hidden_video_button_guideline;
            Guideline buttonGuideline = ViewBindings.findChildViewById(rootView, id);
            if (buttonGuideline == null) {
                break missingId;
            }

            id = R.id.created_hidden_video_card_delete_button;
            CPTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.created_hidden_video_card_edit_button;
            CPTextView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.created_hidden_video_card_guideline;
            Guideline cardGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cardGuideline == null) {
                break missingId;
            }

            id = R.id.created_hidden_video_card_message;
            CheckedTextLayout cardMessage = ViewBindings.findChildViewById(rootView, id);
            if (cardMessage == null) {
                break missingId;
            }

            return new ItemCreatedHiddenVideoCardBinding((ConstraintLayout) rootView, buttonGuideline, deleteButton,
                    editButton, cardGuideline, cardMessage);
        }
        // Example: with the button guideline and delete button present but the edit button absent,
        // id is left on created_hidden_video_card_edit_button and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
