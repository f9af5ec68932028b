package unnamed;

import android.animation.Animator;
import android.view.View;

public final class AnimatorEndCallback implements u53 {
    public final EndAction callback;

    public AnimatorEndCallback(EndAction callback) {
        super();
        this.callback = callback;
    }

    /**
     * Both arguments go to y84.e and are otherwise ignored. The end action runs on every call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        y84.e("<unused var>", (View) obj);
        y84.e("<unused var>", (Animator) obj2);
        this.callback.run();
        return g49.a;
    }
}
