/*
 * Once an animation ends, calls the drawer's c method with the navigation view and false, then
 * sets a fixed scrim color on the drawer. Both views come from the constructor and are held in
 * final fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerCloseListener extends AnimatorListenerAdapter {
    public final NavigationView navigationView;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    public DrawerCloseListener(androidx.drawerlayout.widget.DrawerLayout drawerLayout
            , NavigationView navigationView) {
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DrawerLayout dl = drawerLayout;
        NavigationView nv = navigationView;
        dl.c(nv, false);
        // Because this runs after the c call, the scrim color stays in place whenever this
        // callback fires.
        dl.setScrimColor(0x99000000);
    }
}
