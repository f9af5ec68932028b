/*
 * Loads a class by name through reflection, calls its no-argument constructor and returns the new
 * object as an ImageModule. Each kind of failure (a missing class, a failed construction, an
 * object of the wrong type) is reported as an unchecked exception.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static ImageModule instantiateGlideModule(String className) {
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object instance = null;
        try {
            // Passing null for the varargs means no parameter types and no arguments, so only a
            // no-argument constructor matches.
            instance = cls.getDeclaredConstructor(null).newInstance(null);
        } catch (InstantiationException e) {
            throwInstantiationError(cls, e);
        } catch (IllegalAccessException e) {
            throwInstantiationError(cls, e);
        } catch (NoSuchMethodException e) {
            throwInstantiationError(cls, e);
        } catch (InvocationTargetException e) {
            throwInstantiationError(cls, e);
        }
        // The catch blocks above all throw, so a null instance never reaches this check.
        if (instance instanceof ImageModule) {
            return (ImageModule) instance;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
    }

    /**
     * Always throws. It is declared void, so after each call the catch blocks fall through to the
     * instanceof check as far as the compiler is concerned.
     */
    public static void throwInstantiationError(Class<?> cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }
}
