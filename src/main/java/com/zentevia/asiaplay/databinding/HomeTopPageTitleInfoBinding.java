/*
 * Wraps an existing title information block, exposing an action button row, three icons, a note
 * text, a left info column and a flexbox label row as fields. Only bind is provided, so the caller
 * must already hold the inflated root, which has to be a ConstraintLayout. bind resolves the seven
 * children in a fixed order and throws on the first one it cannot find, so a partial binding is
 * never returned.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeTopPageTitleInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout actionButtons;

    public final ImageView addToDrawerIcon;

    public final ImageView comingSoonNotificationIcon;

    public final CPTextView editorsNote;

    public final LinearLayout infoLeft;

    /**
     * A FlexboxLayout from the flexbox library; the binding holds the container but adds no
     * children to it.
     */
    public final FlexboxLayout itemLabelsRow;

    public final ImageView watchIcon;

    public HomeTopPageTitleInfoBinding(ConstraintLayout rootView, LinearLayout actionButtons, ImageView addToDrawerIcon,
            ImageView comingSoonNotificationIcon, CPTextView editorsNote, LinearLayout infoLeft,
            FlexboxLayout itemLabelsRow, ImageView watchIcon) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.addToDrawerIcon = addToDrawerIcon;
        this.comingSoonNotificationIcon = comingSoonNotificationIcon;
        this.editorsNote = editorsNote;
        this.infoLeft = infoLeft;
        this.itemLabelsRow = itemLabelsRow;
        this.watchIcon = watchIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The search order matches the field order, and it decides which id is reported when several
     * are absent: the first missing one wins.
     */
    public static HomeTopPageTitleInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action_buttons;
            LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
            if (actionButtons == null) {
                break missingId;
            }

            id = R.id.add_to_drawer_icon;
            ImageView addToDrawerIcon = ViewBindings.findChildViewById(rootView, id);
            if (addToDrawerIcon == null) {
                break missingId;
            }

            id = R.id.coming_soon_notification_icon;
            ImageView comingSoonNotificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonNotificationIcon == null) {
                break missingId;
            }

            id = R.id.editors_note;
            CPTextView editorsNote = ViewBindings.findChildViewById(rootView, id);
            if (editorsNote == null) {
                break missingId;
            }

            id = R.id.info_left;
            LinearLayout infoLeft = ViewBindings.findChildViewById(rootView, id);
            if (infoLeft == null) {
                break missingId;
            }

            // Example: if both item_labels_row and watch_icon are missing, the break here leaves
            // id on item_labels_row, and watch_icon is never looked up.
            id = R.id.item_labels_row;
            FlexboxLayout itemLabelsRow = ViewBindings.findChildViewById(rootView, id);
            if (itemLabelsRow == null) {
                break missingId;
            }

            id = R.id.watch_icon;
            ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
            if (watchIcon == null) {
                break missingId;
            }

            // Because the root is cast last, a root of another type throws ClassCastException
            // rather than the missing-view NullPointerException.
            return new HomeTopPageTitleInfoBinding((ConstraintLayout) rootView, actionButtons, addToDrawerIcon,
                    comingSoonNotificationIcon, editorsNote, infoLeft, itemLabelsRow, watchIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
