/*
 * Runs one of three actions on the stored target, chosen by kind: 0 restores a fragment's saved
 * bundle into its view lifecycle owner, 1 rebinds a carousel's current item, and any other value
 * clears an episode picker's pending scroll.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment;

public final class DispatchRunnable13 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable13(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                Fragment fragment = (Fragment) target;
                w33 viewLifecycleOwner = fragment.n0;
                Bundle bundle = fragment.y;
                viewLifecycleOwner.A.b(bundle);
                // The bundle is cleared after the restore, so the same saved state is applied only
                // once.
                fragment.y = null;
                return;
            case 1:
                ((HotPickCarousel) target).bindCurrentItem();
                return;
            // Every kind other than 0 or 1 lands here, and the case does nothing while binding is
            // null.
            default:
                ShortDramaEpisodePickerFragment f = (ShortDramaEpisodePickerFragment) target;

                if (f.binding != null) {
                    f.scrollPending = false;
                    int logLevel = CPLog.LOG_LEVEL;
                }
        }
    }
}
