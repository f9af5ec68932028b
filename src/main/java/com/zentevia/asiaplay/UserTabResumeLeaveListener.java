/*
 * Callbacks that tell a tab about visibility and selection changes, leaving, resume, pause, return
 * and refresh.
 */
package com.zentevia.asiaplay;

public interface UserTabResumeLeaveListener {
    void onTabVisibilityChanged(boolean isVisible);
    void onTabSelectedChanged(boolean isSelected);
    void onTabLeave();
    void onTabResume();
    void onTabPause();
    void onTabReturn();
    void onTabRefresh();
}
