/*
 * Decides whether reflective access is allowed, and checks whether a member is accessible on the
 * running JVM. resolveAccess walks a list of AccessPolicy objects and takes the first decision
 * that is not INDECISIVE. AccessCheck.checker is picked once, when the class is initialized: on
 * Java 9 or later it calls AccessibleObject.canAccess reflectively, and otherwise it answers true.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

public final class AccessPolicies {
    public static AccessPolicy.AccessDecision resolveAccess(Class cls, List list) {
        // The raw list is cast unchecked, so an element that is not an AccessPolicy fails with
        // ClassCastException only when the loop reaches it; list order sets priority.
        for (AccessPolicy policy : (List<AccessPolicy>) list) {
            AccessPolicy.AccessDecision decide = policy.decide();
            if (decide != AccessPolicy.AccessDecision.INDECISIVE) {
                return decide;
            }
        }
        // An empty list, or one where every policy is INDECISIVE, yields ALLOW.
        return AccessPolicy.AccessDecision.ALLOW;
    }

    public abstract static class AccessCheck {
        public static final AccessCheck checker;

        public abstract boolean canAccess(Object obj, AccessibleObject accessibleObject);

        static {
            AccessCheck accessCheck;
            if (JavaVersion.majorVersion >= 9) {
                try {
                    // Looked up by reflection so the class still loads where canAccess does not
                    // exist; a NoSuchMethodException drops to the fallback below.
                    Method method = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                    accessCheck = new AccessCheck() {
                        @Override
                        public final boolean canAccess(Object obj, AccessibleObject accessibleObject) {
                            try {
                                // canAccess is an instance method taking one Object, so the member
                                // is the receiver and obj is the argument; any reflective failure,
                                // including an InvocationTargetException, is rethrown unchecked.
                                return ((Boolean) method.invoke(accessibleObject, obj)).booleanValue();
                            } catch (Exception e) {
                                throw new RuntimeException("Failed invoking canAccess", e);
                            }
                        }
                    };
                } catch (NoSuchMethodException e) {
                    accessCheck = null;
                }
            } else {
                accessCheck = null;
            }
            // Without canAccess everything is treated as accessible
            checker = accessCheck == null ? new AccessCheck() {
                @Override
                public final boolean canAccess(Object obj, AccessibleObject accessibleObject) {
                    return true;
                }
            } : accessCheck;
        }
    }
}
