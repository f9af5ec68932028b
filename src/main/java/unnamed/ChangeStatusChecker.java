/*
 * Decides, from a map of per-entry change states, whether the whole set is ready to submit, and
 * returns the answer as a boxed boolean.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeStatusChecker implements Callback {
    public ChangeStatusChecker() {
        super();
    }

    // True when no entry is invalid and at least one entry has changed.
    @Override
    public Object invoke(Object origin) {

        boolean result = false;
        // The cast is unchecked: a non-map argument throws ClassCastException, and null fails the
        // not-null check.
        Map<?, SocialProfileViewModel2.ChangeState> map = (Map<?, SocialProfileViewModel2.ChangeState>) origin;
        Intrinsics.checkNotNull(map);
        Iterator<? extends Map.Entry<?, SocialProfileViewModel2.ChangeState>> entries = null;

        // First pass: a single INVALID entry anywhere returns false, even when other entries have
        // changed.
        if (!map.isEmpty()) {
            entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                if (entries.next().getValue() == SocialProfileViewModel2.ChangeState.INVALID) {
                    result = false;
                    return result;
                }
            }
        }

        // Second pass stops at the first CHANGED entry and returns false if it reaches the end
        // without one; for example {a=CHANGED, b=INVALID} gives false and {a=CHANGED} gives true.
        if (!map.isEmpty()) {
            entries = map.entrySet().iterator();
            do {
                if (!entries.hasNext()) {
                    result = false;
                    return result;
                }
            } while (entries.next().getValue() != SocialProfileViewModel2.ChangeState.CHANGED);
            result = true;
            return result;
        }
        // An empty map gives false because it contains no changed entry.
        result =  false;

        return result;
    }
}
