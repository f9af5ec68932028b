/*
 * Event carrying one public flag, visible, copied from the constructor argument.
 */
package com.zentevia.asiaplay.event;

public class MyDownloadListFragmentVisibilityStateChangedEvent {
    public boolean visible;

    public MyDownloadListFragmentVisibilityStateChangedEvent(boolean visible) {
        this.visible = visible;
    }
}
