/*
 * Wraps class lookup, method lookup and method invocation so callers get null instead of an
 * exception. Each method first checks pa1.b and returns null when it says to skip. Expected lookup
 * or access failures return null. Any other throwable goes to pa1.a before null is returned.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectionUtils {
    public final static int DEFAULT_VALUE = 0;

    static {
        new ReflectionUtils();
    }

    public static final Class<?> findClass(String className) {
        if (pa1.b(ReflectionUtils.class)) {
            return null;
        }

        try {
            // Class.forName also initializes the class, so its static initializers run when lookup
            // succeeds.
            return Class.forName(className);
        } catch (ClassNotFoundException unused) {
            return null;
        } catch (Throwable th) {
            pa1.a(th, ReflectionUtils.class);
            return null;
        }
    }

    public static final Method getDeclaredMethodSafe(Class<?> clazz, String name, Class<?>... args) {
        if (pa1.b(ReflectionUtils.class)) {
            return null;
        }

        try {
            // A null args array fails here. The outer catch then reports it to pa1.a and returns
            // null.
            Intrinsics.checkNotNullParameter(args, "args");

            try {
                // getDeclaredMethod finds methods declared on clazz itself, including non-public
                // ones, but not inherited ones.
                return clazz.getDeclaredMethod(name, Arrays.copyOf(args, args.length));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        } catch (Throwable th) {
            pa1.a(th, ReflectionUtils.class);
            return null;
        }
    }

    public static final Method getMethodSafe(Class<?> clazz, String name, Class<?>... args) {
        if (pa1.b(ReflectionUtils.class)) {
            return null;
        }

        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");

            try {
                // getMethod finds public methods only, including inherited ones.
                return clazz.getMethod(name, Arrays.copyOf(args, args.length));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        } catch (Throwable th) {
            pa1.a(th, ReflectionUtils.class);
            return null;
        }
    }

    public static final Object invokeMethodSafe(Class clazz, Object obj, Method method, Object... args) {
        if (pa1.b(ReflectionUtils.class)) {
            return null;
        }

        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");

            Intrinsics.checkNotNullParameter(method, "method");

            Intrinsics.checkNotNullParameter(args, "args");

            Object voidObject = null;

            // A null obj is passed to invoke as a null receiver, which suits static methods.
            if (obj != null) {
                // If obj is not an instance of clazz, the cast throws, and the outer catch reports
                // the error and returns null.
                voidObject = clazz.cast(obj);
            }

            try {
                return method.invoke(voidObject, Arrays.copyOf(args, args.length));
            } catch (IllegalAccessException | InvocationTargetException unused) {
                return null;
            }
        } catch (Throwable th) {
            pa1.a(th, ReflectionUtils.class);
            return null;
        }
    }
}
