package unnamed;

import android.animation.Animator;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatorEndCallback implements Function2 {
    public final EndAction callback;

    public AnimatorEndCallback(EndAction callback) {
        super();
        this.callback = callback;
    }

    /**
     * Both arguments go to Intrinsics.e and are otherwise ignored. The end action runs on every call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((View) obj, "<unused var>");
        Intrinsics.checkNotNullParameter((Animator) obj2, "<unused var>");
        this.callback.run();
        return Unit.INSTANCE;
    }
}
