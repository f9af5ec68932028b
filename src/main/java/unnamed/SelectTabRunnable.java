package unnamed;

import com.zentevia.asiaplay.event.UserTabSwitchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted by HomeFragment after the user taps a tab: tells the pages (MainActivity hands it to the
 * tab roots) which tab was left and which chosen. switchTabOnly is false when the tap also popped
 * the chosen tab back to its root.
 */
public final class SelectTabRunnable implements Runnable {
    public final int oldTab;
    public final int newTab;
    public final boolean switchTabOnly;

    public SelectTabRunnable(int oldTab, int newTab, boolean switchTabOnly) {
        this.oldTab = oldTab;
        this.newTab = newTab;
        this.switchTabOnly = switchTabOnly;
    }

    @Override
    public final void run() {
        UserTabSwitchEvent event = new UserTabSwitchEvent(oldTab, newTab);
        event.setUserInitiated(true);
        EventBus.getDefault().post(event);
    }
}
