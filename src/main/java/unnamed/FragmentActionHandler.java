/*
 * One callback class serves two fragments, chosen by tag. Tag 0 reacts to full-screen mode changes
 * on a generic item page, and any other tag reloads the current program on a short-drama episode
 * page. Each call returns Unit.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController;

import java.util.Objects;
import kotlin.Unit;

public final class FragmentActionHandler implements Callback {
    public final int tag;
    public final Fragment fragment;

    public FragmentActionHandler(int tag, Fragment fragment) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // The fragment and argument casts depend on the tag, so pairing a tag with the other
        // fragment type throws ClassCastException.
        switch (tag) {
            case 0: {
                GenericItemPageFragment page = (GenericItemPageFragment) fragment;
                FullScreenModeController.Mode mode = (FullScreenModeController.Mode) arg;
                Objects.toString(mode);
                int logLevel = CPLog.LOG_LEVEL;
                // Only FULL_SCREEN is acted on; every other mode returns without touching the
                // preview player.
                if (mode == FullScreenModeController.Mode.FULL_SCREEN) {
                    page.previewPlayer.applyMode(
                            com.zentevia.asiaplay.R(),
                            FullScreenModeController.Mode.FULL_SCREEN,
                            page.isTablet);
                }
                return Unit.INSTANCE;
            }
            default: {
                ShortDramaEpisodePageFragment page = (ShortDramaEpisodePageFragment) fragment;
                int logLevel = CPLog.LOG_LEVEL;
                // Loading is flagged on the view model before the reload starts.
                page.getViewModel().setLoading(true);
                page.loadCurrentProgram();
                return Unit.INSTANCE;
            }
        }
    }
}
