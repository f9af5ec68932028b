/*
 * Observer that applies a Boolean result to a fragment's notification button. True calls
 * setNotificationEnabled, false tags the button as disabled and unchecks it, and null changes
 * nothing. In every case the button's click lock is then released through
 * ClickBlocker.releaseLockClickable.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class NotificationToggleCallback implements LiveDataObserver {
    public final GenericItemPageFragment fragment;

    public NotificationToggleCallback(GenericItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        Boolean result = (Boolean) value;
        GenericItemPageFragment genericItemPageFragment = this.fragment;
        if (result != null) {
            if (result.booleanValue()) {
                genericItemPageFragment.setNotificationEnabled();
            } else {
                genericItemPageFragment.notificationButton.setTag(R.id.tag_itempage_is_notification_enable, Boolean.valueOf(false));
                genericItemPageFragment.notificationButton.setChecked(false);
            }
        }
        // This runs outside the null check, so the lock is released even when no result arrived.
        ClickBlocker.releaseLockClickable(genericItemPageFragment.notificationButton);
    }
}
