/*
 * Click handler for preview player controls: it restarts the controller's auto-hide timer when
 * auto-hide is on, then calls every listener in the seek controller's forwardListeners list.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.media.ItemPageTimeSeekController;

import java.util.ArrayList;
import kotlin.Unit;

public final class PreviewControlsClickListener implements View.OnClickListener {
    public final ItemPageTimeSeekController listeners;
    public final ItemPagePreviewPlayerUIController controller;

    public PreviewControlsClickListener(ItemPagePreviewPlayerUIController controller, ItemPageTimeSeekController listeners) {
        this.controller = controller;
        this.listeners = listeners;
    }

    @Override
    public final void onClick(View v) {
        ItemPagePreviewPlayerUIController c = this.controller;
        // The timer is restarted only when the settings enable auto-hide; otherwise hiding is not
        // touched here.
        if (c.settings.autoHide) {
            c.hideTimer.setAutoHideTimer();
        }
        ArrayList<Supplier<Unit>> listeners = this.listeners.forwardListeners;
        if (listeners != null) {
            // The size is read once, so listeners added during the loop are not called, and the
            // list must not shrink while listeners run.
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Supplier<Unit> listener = listeners.get(i);
                i++;
                // Listeners run in list order, and their returned Unit is ignored.
                listener.invoke();
            }
        }
    }
}
