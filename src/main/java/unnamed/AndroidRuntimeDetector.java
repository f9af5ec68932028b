/*
 * Probes once, when the class loads, for a libcore class and for the Robolectric class, and keeps
 * both results in final static fields that isAndroid combines.
 */
package unnamed;

public final class AndroidRuntimeDetector {

    public static final Class<?> MEMORY_CLASS;

    public static final boolean ROBOLECTRIC_PRESENT;

    static {
        Class<?> robolectricClass = null;
        Class<?> clazz = null;
        // Catching any Throwable, including linkage errors, leaves the class null instead of
        // failing static initialization.
        try {
            clazz = Class.forName("libcore.io.Memory");
        }catch (Throwable ignored) {

        }
        MEMORY_CLASS = clazz;


        try {
            robolectricClass = Class.forName("org.robolectric.Robolectric");
        }catch (Throwable ignored) {

        }
        ROBOLECTRIC_PRESENT = robolectricClass != null;
    }

    /**
     * Whether libcore is present and the code is not running under Robolectric.
     **/

    public static boolean isAndroid() {
        return (MEMORY_CLASS != null && !ROBOLECTRIC_PRESENT);
    }
}
