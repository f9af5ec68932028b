/*
 * On each scroll event, it creates the owner's refresh handler if none exists yet and then posts
 * message 1 with a 100 ms delay. The owner's refresh work therefore runs on the handler after
 * scrolling.
 */
package unnamed;

import com.zentevia.asiaplay.view.CPScrollView;

import java.lang.ref.WeakReference;

public final class ScrollStateListener implements CPScrollView.OnScrollListener {
    public final /* synthetic */ HomeCurationSectionManager owner;

    public /* synthetic */ ScrollStateListener(HomeCurationSectionManager homeCurationSectionManager) {
        this.owner = homeCurationSectionManager;
    }

    @Override // com.zentevia.asiaplay.view.CPScrollView.OnScrollListener
    public final void onScrolled(int i) {
        HomeCurationSectionManager homeCurationSectionManager = this.owner;
        if (homeCurationSectionManager.refreshHandler == null) {
            HomeCurationSectionManager.CurationRefreshHandler curationRefreshHandler = new HomeCurationSectionManager.CurationRefreshHandler();
            // The weak reference lets the manager be garbage-collected even while delayed messages
            // are still queued on the handler.
            curationRefreshHandler.ownerRef = new WeakReference<>(homeCurationSectionManager);
            homeCurationSectionManager.refreshHandler = curationRefreshHandler;
        }
        // Each scroll queues another delayed message, and nothing here removes earlier ones.
        homeCurationSectionManager.refreshHandler.sendEmptyMessageDelayed(1, 100L);
    }
}
