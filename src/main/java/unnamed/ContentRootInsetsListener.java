/*
 * Reacts to window inset changes on the live TV player screen. It leaves fullscreen whenever the
 * keyboard is not showing. It pads the container's bottom by the keyboard inset while one is
 * present, and otherwise by the navigation bar inset.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContentRootInsetsListener implements OnApplyWindowInsetsListener {
    public final LiveTVPlayerActivity activity;
    public final ConstraintLayout container;

    public ContentRootInsetsListener(LiveTVPlayerActivity liveTVPlayerActivity, ConstraintLayout constraintLayout) {
        this.activity = liveTVPlayerActivity;
        this.container = constraintLayout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsSnapshot) {
        Intrinsics.checkNotNullParameter(view, "view");
        boolean imeVisible = insetsSnapshot.isVisible(WindowInsetsCompat.Type.ime());
        LiveTVPlayerActivity liveTVPlayerActivity = this.activity;
        // Any inset dispatch with the keyboard hidden turns fullscreen off, not only the moment
        // the keyboard closes.
        if (!imeVisible && liveTVPlayerActivity.getPlayerViewModel().isFullscreen()) {
            liveTVPlayerActivity.getPlayerViewModel().setFullscreen(null, false);
        }
        Insets imeInsets = insetsSnapshot.getInsets(WindowInsetsCompat.Type.ime());
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        Insets navigationInsets = insetsSnapshot.getInsets(WindowInsetsCompat.Type.navigationBars());
        Intrinsics.checkNotNullExpressionValue(navigationInsets, "getInsets(...)");
        int bottomPadding = navigationInsets.bottom;
        int imeBottom = imeInsets.bottom;
        // Example: a navigation bar of 48 and a keyboard of 0 give a padding of 48. A keyboard of
        // 900 gives 900, which replaces the navigation bar value rather than adding to it.
        if (imeBottom != 0) {
            bottomPadding = imeBottom;
        }
        this.container.setPadding(0, 0, 0, bottomPadding);
        // The insets are returned unconsumed, so child views still receive them.
        return insetsSnapshot;
    }
}
