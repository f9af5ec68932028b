/*
 * On a click, shows the picker view's content, notifies the sticker callback and hides the sticker
 * panel's container, always in that order.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.view.StickerPickerView;

public final class StickerPickerClickListener implements View.OnClickListener {
    public final StickerCallback stickerCallback;
    public final StickerPanel stickerPanel;
    public final StickerPickerView stickerPickerView;

    public StickerPickerClickListener(StickerPickerView stickerPickerView, StickerCallback stickerCallback, StickerPanel stickerPanel) {
        this.stickerCallback = stickerCallback;
        this.stickerPanel = stickerPanel;
        this.stickerPickerView = stickerPickerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerCallback stickerCallback = this.stickerCallback;
        StickerPanel stickerPanel = this.stickerPanel;
        StickerPickerView stickerPickerView = this.stickerPickerView;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the panel container also stops
        // taking layout space.
        stickerPickerView.binding.contentView.setVisibility(0);
        stickerCallback.notifyChanged();
        stickerPanel.container.setVisibility(8);
    }
}
