/*
 * Click listener that, when it holds tooltip text, finds where its anchor image sits on screen and
 * reports the anchor's bottom edge and the text to the popup adapter's selection listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class AnchorPopupClickListener implements View.OnClickListener {
    public final PaymentMethodAdapter popup;
    public final String tooltipText;
    public final ImageView tooltipAnchor;
    public final int[] tooltipLocation;

    public AnchorPopupClickListener(String str, ImageView imageView, int[] iArr, PaymentMethodAdapter paymentMethodAdapter) {
        this.tooltipText = str;
        this.tooltipAnchor = imageView;
        this.tooltipLocation = iArr;
        this.popup = paymentMethodAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.tooltipText;
        // A null text makes the click do nothing; otherwise the shared location array is
        // overwritten, and for an anchor whose top is at y 300 with height 48, onMethodChosen gets
        // 348.
        if (str != null) {
            ImageView imageView = this.tooltipAnchor;
            int[] iArr = this.tooltipLocation;
            imageView.getLocationOnScreen(iArr);
            PaymentMethodAdapter.SelectionListener selectionListener = this.popup.listener;
            int i = iArr[1];
            selectionListener.onMethodChosen(i + imageView.getHeight(), str);
        }
    }
}
