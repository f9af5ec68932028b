/*
 * Function reference that, when called, makes the overlay of the receiving
 * MediaPlayerRecyclerView's k1 controls holder visible.
 */
package unnamed;

import android.view.View;

import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView;
import kotlin.Unit;

public final class ShowPlayerViewTask extends FunctionReference implements Supplier {
    public ShowPlayerViewTask(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override // unnamed.Supplier
    public final Object get() {
        PlayerControlsHolder playerControlsHolder = ((MediaPlayerRecyclerView) this.receiver).k1;
        // Nothing happens when the holder or its overlay is null; 0 is View.VISIBLE.
        if (playerControlsHolder != null) {
            View overlay = playerControlsHolder.overlay;
            if (overlay != null) {
                overlay.setVisibility(0);
            }
        }
        return Unit.INSTANCE;
    }
}
