/*
 * Binds a modal in-app message to an inflated modal layout. inflate looks up every child view, and
 * only for MODAL messages it shows or hides the image, title, body and action button depending on
 * which parts of the message are non-empty. It also sets text colors and image size limits and
 * wires the action and dismiss click listeners. The getters give the base MessageViewBinder access
 * to the views that were found, so they stay null until inflate has run.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.inappmessaging.display.internal.layout.FiamRelativeLayout;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.HashMap;

public final class ModalViewRenderer extends MessageViewBinder {
    public ScrollView bodyScroll;
    public Button actionButton;
    public View collapseButton;
    public ImageView imageView;
    public TextView messageBody;
    public TextView messageTitle;
    public FiamRelativeLayout modalRoot;
    public ViewGroup contentRoot;
    public ModalInAppMessage modalMessage;
    /**
     * Returned from inflate so the caller can register it.
     */
    public ModalLayoutListener listener;

    /**
     * Handles only the first layout pass: it removes itself from the image view's observer, which
     * means imageView must already be inflated.
     */
    public final class ModalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            viewTreeObserver.removeGlobalOnLayoutListener(this);
        }
    }

    public ModalViewRenderer(DialogParams displayMetricsProvider, LayoutInflater inflater, InAppMessage inAppMessage) {
        super(displayMetricsProvider, inflater, inAppMessage);
    }

    @Override
    public final DialogParams getConfig() {
        return config;
    }

    @Override
    public final View getContentRoot() {
        return contentRoot;
    }

    @Override
    public final ImageView getImageView() {
        return imageView;
    }

    @Override
    public final ViewGroup getModalRoot() {
        return modalRoot;
    }

    @Override
    public final ViewTreeObserver.OnGlobalLayoutListener inflate(HashMap map, DismissClickListener dismissListener) {
        int layout = LayoutIds.modal;
        // Inflating with a null parent returns the root view without attaching it to any
        // container.
        View root = inflater.inflate(layout, null);
        bodyScroll = root.findViewById(ViewIds.body_scroll);
        actionButton = root.findViewById(ViewIds.button);
        collapseButton = root.findViewById(ViewIds.collapse_button);
        imageView = root.findViewById(ViewIds.image_view);
        messageBody = root.findViewById(ViewIds.message_body);
        messageTitle = root.findViewById(ViewIds.message_title);
        modalRoot = root.findViewById(ViewIds.modal_root);
        contentRoot = root.findViewById(ViewIds.modal_content_root);
        InAppMessage inAppMessage = message;
        // For any other message type only the view lookups above happen. The cast below relies on
        // this check.
        if (inAppMessage.messageType.equals(MessageType.MODAL)) {
            ModalInAppMessage modalInAppMessage = (ModalInAppMessage) inAppMessage;
            modalMessage = modalInAppMessage;
            // The image is shown based on the action field, an ImageData, having a non-empty
            // imageUrl.
            ImageData imageData = modalInAppMessage.action;
            InAppMessageText messageBackgroundColor = modalInAppMessage.bodyText;
            InAppMessageText title = modalInAppMessage.titleText;
            if (imageData != null && !TextUtils.isEmpty(imageData.imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // A null title leaves the title view's layout visibility as it is, while a present but
            // empty title hides it.
            if (title != null) {
                String titleString = title.first;
                String color = title.second;
                if (!TextUtils.isEmpty(titleString)) {
                    messageTitle.setVisibility(View.VISIBLE);
                    messageTitle.setText(titleString);
                } else {
                    messageTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(color)) {
                    // parseColor accepts strings such as "#FF0000", which gives the opaque red int
                    // 0xFFFF0000.
                    int iColor = Color.parseColor(color);
                    messageTitle.setTextColor(iColor);
                }
            }
            // The scroll container and the body text are shown and hidden together, based only on
            // the body's text being non-empty.
            if (messageBackgroundColor != null && !TextUtils.isEmpty(messageBackgroundColor.first)) {
                bodyScroll.setVisibility(View.VISIBLE);
                messageBody.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(messageBackgroundColor.second)) {
                    try {
                        messageBody.setTextColor(Color.parseColor(messageBackgroundColor.second));
                    } catch (IllegalArgumentException e) {
                        // An unparsable color keeps the layout's text color.
                    }
                }
                // The text is set after the color, so a color that fails to parse still leaves the
                // text shown.
                messageBody.setText(messageBackgroundColor.first);
            } else {
                bodyScroll.setVisibility(View.GONE);
                messageBody.setVisibility(View.GONE);
            }
            StringKeyPair action = modalMessage.image;
            // The button needs an entry with a value whose text is non-empty; otherwise it is
            // hidden.
            if (action != null && action.value != null && !TextUtils.isEmpty(action.value.text.first)) {
                applyButtonStyle(actionButton, action.value);
                Button button = actionButton;
                // The click listener is looked up with the same image object as the map key; a
                // missing entry returns null, so the button gets no click listener.
                View.OnClickListener listener = (View.OnClickListener) map.get(modalMessage.image);
                if (button != null) {
                    button.setOnClickListener(listener);
                }
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
            }
            ImageView imageView = this.imageView;
            DialogParams config = this.config;
            // The image size is capped by the limits that DialogParams supplies.
            imageView.setMaxHeight(config.getMaxImageHeight());
            imageView.setMaxWidth(config.getMaxImageWidth());
            // The same dismiss listener is attached to both the collapse button and the modal root
            // layout.
            collapseButton.setOnClickListener(dismissListener);
            modalRoot.setDismissListener(dismissListener);
            // applyBackgroundColor receives modalMessage.campaignId together with the content
            // root.
            applyBackgroundColor(contentRoot, modalMessage.campaignId);
        }
        return listener;
    }

}
