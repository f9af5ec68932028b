package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public final class DrawerStateListener implements DrawerLayout.e {
    public final SideMenuController host;

    public DrawerStateListener(SideMenuController sideMenuController) {
        this.host = sideMenuController;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void a(View view) {
        y84.e("drawerView", view);
        SideMenuController sideMenuController = this.host;
        sideMenuController.updateVersionInfo();
        xe2.b().g(new DrawerStateEvent(true));
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void c(int i) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void d(View view) {
        y84.e("drawerView", view);
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.e
    public final void b(View view) {
        y84.e("drawerView", view);
        SideMenuController sideMenuController = this.host;
        ExpandableLinearLayout expandableLinearLayout = sideMenuController.expandableLayout;
        if (expandableLinearLayout != null) {
            expandableLinearLayout.a();
        }
        ScrollView slidingMenuScrollView = sideMenuController.slidingMenuScrollView;
        if (slidingMenuScrollView != null) {
            slidingMenuScrollView.scrollTo(0, 0);
        }
        xe2.b().g(new DrawerStateEvent(false));
    }
}
