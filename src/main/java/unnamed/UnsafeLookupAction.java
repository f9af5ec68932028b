/*
 * Privileged action that finds the sun.misc.Unsafe instance by scanning Unsafe's declared fields
 * for one that holds an Unsafe object.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws IllegalAccessException {
        Unsafe unsafe = UnsafeAccess.unsafe;
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Class<Unsafe> unsafeClass = Unsafe.class;
            // get(null) reads a static field; for an instance field it throws
            // NullPointerException.
            Object obj = field.get(null);
            if (unsafeClass.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
        }
        // Reached only when no field holds an Unsafe.
        throw new NoSuchFieldError("the Unsafe");
    }
}
