/*
 * Runnable that finishes a load on a ThematicFragment. Unless the fragment is refreshing, it
 * attaches pending views for the number of items and then dismisses the loading dialog.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.ThematicFragment;

import java.util.List;

public final class ThematicUpdateTask implements Runnable {
    public final ThematicFragment fragment;
    public final List items;

    public ThematicUpdateTask(ThematicFragment thematicFragment, List list) {
        this.fragment = thematicFragment;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ThematicFragment thematicFragment = this.fragment;
        // While a refresh is in progress, nothing happens, so the dialog stays open.
        if (thematicFragment.isRefreshing) {
            return;
        }
        // Only the size of the list is used here, not its contents.
        thematicFragment.attachPendingViews(this.items.size());
        this.fragment.dismissLoadingDialog();
    }
}
