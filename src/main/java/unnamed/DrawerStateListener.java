package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerStateListener implements DrawerLayout.e {
    public final SideMenuController host;

    public DrawerStateListener(SideMenuController sideMenuController) {
        this.host = sideMenuController;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void a(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        SideMenuController sideMenuController = this.host;
        sideMenuController.updateVersionInfo();
        EventBus.getDefault().post(new DrawerStateEvent(true));
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void c(int i) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void d(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void b(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        SideMenuController sideMenuController = this.host;
        ExpandableLinearLayout expandableLinearLayout = sideMenuController.expandableLayout;
        if (expandableLinearLayout != null) {
            expandableLinearLayout.a();
        }
        ScrollView slidingMenuScrollView = sideMenuController.slidingMenuScrollView;
        if (slidingMenuScrollView != null) {
            slidingMenuScrollView.scrollTo(0, 0);
        }
        EventBus.getDefault().post(new DrawerStateEvent(false));
    }
}
