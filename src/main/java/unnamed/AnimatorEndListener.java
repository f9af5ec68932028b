/*
 * Two-argument callback that, when invoked with a view and an animator, clears the animator field
 * of the held visibility controller and returns Unit. Both arguments are only checked for null.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatorEndListener implements Function2 {

    public final ItemPagePreviewPlayerUIController.ControlVisibilityController listener;

    public AnimatorEndListener(ItemPagePreviewPlayerUIController.ControlVisibilityController listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object view, Object animator) {
        // Both casts and null checks run before the field is cleared, so a null or mistyped
        // argument throws and leaves the controller's animator in place.
        Intrinsics.checkNotNull((View) view, "<unused var>");
        Intrinsics.checkNotNull((Animator) animator, "<unused var>");
        this.listener.animator = null;
        return Unit.INSTANCE;
    }
}
