package unnamed;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.zentevia.asiaplay.view.SideMenuItemView;

/**
 * The side menu's settings section: its row's arrow turns as the section starts to open or close,
 * so the arrow moves in step with the layout (both take 100 ms).
 */
public final class ExpandStateListener implements ExpandableLayoutListener {
    public final SideMenuController host;

    public ExpandStateListener(SideMenuController sideMenuController) {
        this.host = sideMenuController;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onPreOpen() {
        SideMenuItemView settingsItem = host.settingsItem;
        if (settingsItem != null) {
            settingsItem.expandArrow();
        }
    }

    @Override
    public void onPreClose() {
        SideMenuItemView settingsItem = host.settingsItem;
        if (settingsItem != null) {
            settingsItem.collapseArrow();
        }
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }
}
