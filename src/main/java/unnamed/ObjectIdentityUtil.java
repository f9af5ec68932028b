/*
 * Builds debug strings that pair an object with its identity hash in hex, even for continuations
 * whose own toString may fail.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ObjectIdentityUtil {

    public static final String identityHash(Object obj) {
        // System.identityHashCode ignores any overridden hashCode, so the text stays stable for
        // one object, for example "1b6d3586".
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String safeToString(Continuation<?> continuation) {
        Object result;
        // h52 continuations are trusted to describe themselves and are returned as-is.
        if (continuation instanceof h52) {
            return continuation.toString();
        }
        // The normal form is the object's own text, "@", and its identity hash.
        try {
            result = continuation + "@" + identityHash(continuation);
        } catch (Throwable th) {
            // A throwing toString is caught, and the Throwable is stored through mi7.a instead of
            // a String.
            result = mi7.a(th);
        }
        // When ii7.a returns non-null for the result, the text is rebuilt from the class name,
        // which needs no toString call, for example "SomeClass@1b6d3586".
        if (ii7.a(result) != null) {
            Class<?> cls = continuation.getClass();
            result = cls.getName() + "@" + identityHash(continuation);
        }
        return (String) result;
    }
}
