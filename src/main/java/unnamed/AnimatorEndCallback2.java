/*
 * Turns a two-argument Kotlin function call into a call to owner.b(). The View and the Animator
 * are cast and null-checked, then ignored, and Unit is returned.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatorEndCallback2 implements Function2 {
    public final fq7 owner;

    public AnimatorEndCallback2(fq7 thisFragment) {
        this.owner = thisFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View)obj;
        Animator animator = (Animator)obj2;
        // Each check throws on a null argument, so owner.b() runs only when both a View and an
        // Animator were passed.
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(animator, "<unused var>");
        this.owner.b();
        return Unit.INSTANCE;
    }
}
