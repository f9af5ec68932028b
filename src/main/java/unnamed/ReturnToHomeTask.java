package unnamed;

import com.zentevia.asiaplay.event.GuestEnterAndWelcomePageCloseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted once the welcome dialog has closed and the home shows its first tab: tells the feature
 * page that the user entered without signing in.
 */
public final class ReturnToHomeTask implements Runnable {
    @Override
    public void run() {
        EventBus.getDefault().post(new GuestEnterAndWelcomePageCloseEvent());
    }
}
