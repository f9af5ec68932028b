/*
 * Transition listener whose callback just calls g() on the given object.
 */
package unnamed;

import androidx.transition.Transition;

public final class TransitionTrackingListener implements Transition.g {
    /**
     * Concatenates in order; for example ("a", "b", "c", 5) yields abc5.
     */
    public static StringBuilder buildMessage(long j, String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).append(j);
    }

    @Override
    public void a(Transition.f fVar, Transition transition, boolean z) {
        fVar.g();
    }
}
