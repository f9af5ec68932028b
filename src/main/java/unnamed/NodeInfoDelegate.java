/*
 * Fills node info through the default delegate, then marks it not visible to the user; doing the
 * fill first lets the false flag stand.
 */
package unnamed;

import android.view.View;

public final class NodeInfoDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.nodeInfo);
        nodeInfoWrapper.setVisibleToUser(false);
    }
}
