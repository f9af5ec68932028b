/*
 * Binds one sticker to a click listener that forwards it to the controller's listener.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerController controller;
    public final GqlChatMessageStickerOutput sticker;

    public StickerClickListener(StickerController stickerController, GqlChatMessageStickerOutput gqlChatMessageStickerOutput) {
        this.controller = stickerController;
        this.sticker = gqlChatMessageStickerOutput;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // listener is read at click time, so a replaced listener receives the click; the clicked
        // view is ignored.
        this.controller.listener.onStickerClick(this.sticker);
    }
}
