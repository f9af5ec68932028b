package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zentevia.asiaplay.fragment.HomeFragment;

/**
 * The home page's own drawer listener. The side menu opening over the home page dismisses the
 * page's floating reminders (the notification reminder and a pending sign-up promotion; the gift
 * rings stay), as leaving the page for a payment or player page or tapping a tab does. The side
 * menu's own state on open and close (SideMenuEvent, the settings section, the scroll position)
 * is DrawerStateListener's.
 */
public final class SideDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final HomeFragment fragment;

    public SideDrawerListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        fragment.hideNotificationReminder();
        fragment.hideTabBadges(false);
    }
}
