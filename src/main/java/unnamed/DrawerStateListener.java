/*
 * Listens to the side-menu drawer on behalf of a SideMenuController. When the drawer opens, it
 * refreshes the version info and posts SideMenuEvent(true) on the default EventBus. When it
 * closes, it collapses the expandable section, scrolls the menu back to the top and posts
 * SideMenuEvent(false). Slide callbacks only check their argument, and state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.zentevia.asiaplay.event.SideMenuEvent;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final SideMenuController host;

    public DrawerStateListener(SideMenuController sideMenuController) {
        this.host = sideMenuController;
    }

    @Override
    public final void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        this.host.updateVersionInfo();
        EventBus.getDefault().post(new SideMenuEvent(true));
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public final void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        SideMenuController sideMenuController = this.host;
        ExpandableLinearLayout expandableLinearLayout = sideMenuController.expandableLayout;
        // Either view may still be null on the controller, so each is checked before use.
        if (expandableLinearLayout != null) {
            expandableLinearLayout.collapse();
        }
        ScrollView slidingMenuScrollView = sideMenuController.slidingMenuScrollView;
        if (slidingMenuScrollView != null) {
            // Resetting to the origin means the menu shows its top the next time it opens.
            slidingMenuScrollView.scrollTo(0, 0);
        }
        // Posted after the reset, so receivers see the menu already collapsed and scrolled up.
        EventBus.getDefault().post(new SideMenuEvent(false));
    }
}
