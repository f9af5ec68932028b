/*
 * Kotlin-style two-argument callback that, when called with a view and an animator, asks its
 * coordinator to make the player's control view visible and returns Unit; the arguments are only
 * null-checked.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.zentevia.asiaplay.media.ExpandedPreviewUIStateCoordinator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Called with a view and its animator; makes the player's control view visible.
 */
public final class AnimatorEndAction implements Function2 {
    public final ExpandedPreviewUIStateCoordinator owner;

    public AnimatorEndAction(ExpandedPreviewUIStateCoordinator owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object v, Object o) {
        View it = (View) v;
        Animator animator = (Animator) o;

        // Throws if either argument is null; neither value is used after these checks.
        Intrinsics.checkNotNullParameter(it, "<unused var>");
        Intrinsics.checkNotNullParameter(animator, "<unused var>");

        // 0 is the value of View.VISIBLE; the control view is read fresh from the player UI
        // controller's config on every call.
        this.owner.setViewVisibility(0, sj5.i(this.owner.getPlayerUIController().config.controlView));

        return Unit.INSTANCE;
    }
}
