/*
 * Picks once, during class initialization, a reflective way to create objects of a given class and
 * publishes it as INSTANCE for callers of allocate. Any Exception during one strategy's lookup
 * moves on to the next, ending at FallbackInstanceAllocator, so INSTANCE always holds one of four
 * allocators.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {

    public static final InstanceAllocator INSTANCE;

    // Tries sun.misc.Unsafe, then ObjectStreamClass, then ObjectInputStream, else falls back.
    static {
        InstanceAllocator allocator;
        try {
            // Unsafe's allocateInstance builds an object without running any constructor; its
            // singleton lives in the private static field theUnsafe, hence setAccessible and
            // get(null).
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The id is fetched once, for Object.class, and kept inside the allocator for
                // every later allocation.
                int constructorId = ((Integer) getConstructorId.invoke(null, Object.class)).intValue();
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                newInstance.setAccessible(true);
                allocator = new ConstructorIdInstanceAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance2 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance2.setAccessible(true);
                    allocator = new ObjectInputStreamInstanceAllocator(newInstance2);
                } catch (Exception e3) {
                    allocator = new FallbackInstanceAllocator();
                }
            }
        }
        INSTANCE = allocator;
    }

    public abstract <T> T allocate(Class<T> cls) throws Exception;
}
