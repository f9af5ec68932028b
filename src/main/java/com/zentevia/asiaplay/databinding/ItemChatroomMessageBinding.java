/*
 * Gives typed access to a chat room message row: avatar, sticker image, message text, timestamp
 * and user name. inflate creates the row, and bind finds the five children by ids that differ from
 * the field names; for example, the avatar field comes from imgAvatar. A returned binding always
 * has all five views present; otherwise bind throws, naming the first missing id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.RoundedImageView;

public final class ItemChatroomMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RoundedImageView avatar;

    /**
     * Filled from the stickerMessage id. bind requires this view to exist in every row, so it is
     * never null in a returned binding, even though the row also has a text view.
     */
    public final AppCompatImageView stickerImage;

    public final AppCompatTextView messageText;

    public final AppCompatTextView timeStampText;

    public final AppCompatTextView userText;

    public ItemChatroomMessageBinding(ConstraintLayout rootView, RoundedImageView avatar,
            AppCompatImageView stickerImage, AppCompatTextView messageText, AppCompatTextView timeStampText,
            AppCompatTextView userText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.stickerImage = stickerImage;
        this.messageText = messageText;
        this.timeStampText = timeStampText;
        this.userText = userText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout parameters, and with attachToParent false the row is returned
     * unattached for the caller to add.
     */
    public static ItemChatroomMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chatroom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order imgAvatar, stickerMessage, textMessage, textTimeStamp, textUser.
     * The cast on assignment means a child of the wrong type throws ClassCastException.
     */
    public static ItemChatroomMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.imgAvatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.stickerMessage;
            AppCompatImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
            if (stickerImage == null) {
                break missingId;
            }

            id = R.id.textMessage;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.textTimeStamp;
            AppCompatTextView timeStampText = ViewBindings.findChildViewById(rootView, id);
            if (timeStampText == null) {
                break missingId;
            }

            id = R.id.textUser;
            AppCompatTextView userText = ViewBindings.findChildViewById(rootView, id);
            if (userText == null) {
                break missingId;
            }

            return new ItemChatroomMessageBinding((ConstraintLayout) rootView, avatar, stickerImage, messageText,
                    timeStampText, userText);
        }
        // Example: if textTimeStamp is missing, id holds it at the break and the message ends with
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
