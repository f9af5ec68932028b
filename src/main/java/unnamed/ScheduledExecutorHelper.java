/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once, at class load, for reflective
 * calls later; the field stays null when the lookup throws.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledExecutorHelper {
    public static final Method removeOnCancelPolicyMethod;

    static {
        Method method = null;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable e) {
            // left null when the method can't be looked up
        }
        removeOnCancelPolicyMethod = method;
    }
}
