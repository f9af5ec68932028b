package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvImeInsetsListener implements InsetsListener {
    public final LiveTVPlayerActivity activity;
    public final ConstraintLayout container;

    public LiveTvImeInsetsListener(LiveTVPlayerActivity liveTVPlayerActivity, ConstraintLayout constraintLayout) {
        this.activity = liveTVPlayerActivity;
        this.container = constraintLayout;
    }

    /**
     * The container's bottom padding follows the keyboard while it is showing and the navigation
     * bar otherwise. For example, an IME bottom of 900 and a navigation bottom of 48 give 900;
     * with the IME hidden (0) the padding is 48. Hiding the keyboard also ends any active input.
     * The insets are returned unchanged for child views.
     */
    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insetsSnapshot) {
        List<IntRange2> list = LiveTVPlayerActivity.portraitAngleRanges;
        Intrinsics.checkNotNullParameter(view, "view");
        InsetsSnapshot.Impl impl = insetsSnapshot.impl;
        boolean imeVisible = impl.isVisible(8);
        LiveTVPlayerActivity liveTVPlayerActivity = this.activity;
        liveTVPlayerActivity.overlayTracker.setVisible(OverlayType.Ime, imeVisible);
        if (!imeVisible && liveTVPlayerActivity.getPlayerViewModel().isInputActive()) {
            int i = CPLog.LOG_LEVEL;
            liveTVPlayerActivity.getPlayerViewModel().resetInput(null, false);
        }
        InsetValues imeInsets = impl.getInsets(8);
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        InsetValues navigationInsets = impl.getInsets(2);
        Intrinsics.checkNotNullExpressionValue(navigationInsets, "getInsets(...)");
        int i2 = navigationInsets.bottom;
        int i3 = imeInsets.bottom;
        if (i3 != 0) {
            i2 = i3;
        }
        int i4 = CPLog.LOG_LEVEL;
        this.container.setPadding(0, 0, 0, i2);
        return insetsSnapshot;
    }
}
