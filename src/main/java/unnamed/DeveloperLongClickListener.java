package unnamed;

import android.view.View;

import com.zentevia.asiaplay.tool.DeveloperHelper;

/**
 * The side menu avatar's long press, set only for a support engineer: opens the engineer mode
 * page. The press is left unconsumed.
 */
public final class DeveloperLongClickListener implements View.OnLongClickListener {
    public final SideMenuController host;

    public DeveloperLongClickListener(SideMenuController sideMenuController) {
        this.host = sideMenuController;
    }

    @Override
    public boolean onLongClick(View view) {
        DeveloperHelper.launchEngineerModePage(host.activity);
        return false;
    }
}
