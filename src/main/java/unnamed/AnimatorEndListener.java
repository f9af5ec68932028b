package unnamed;

import android.animation.Animator;
import android.view.View;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;

public final class AnimatorEndListener implements Function22 {

    public final ItemPagePreviewPlayerUIController.ControlVisibilityController listener;

    public AnimatorEndListener(ItemPagePreviewPlayerUIController.ControlVisibilityController listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object view, Object animator) {
        NullChecks.checkNotNull("<unused var>", (View) view);
        NullChecks.checkNotNull("<unused var>", (Animator) animator);
        this.listener.animator = null;
        return Unit.INSTANCE;
    }
}
