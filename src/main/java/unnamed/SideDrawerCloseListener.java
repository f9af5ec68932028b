/*
 * Calls finish() on what the fragment's G0() returns when the observed animation ends; Android
 * also delivers onAnimationEnd after a cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.tv.ads.controls.SideDrawerFragment;

public final class SideDrawerCloseListener extends AnimatorListenerAdapter {

    public final SideDrawerFragment fragment;

    public SideDrawerCloseListener(SideDrawerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.G0().finish();
    }
}
