/*
 * Detects, through reflection alone, whether an Android main looper exists, and also supplies a
 * value through zza.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class MainLooperChecker implements pca {
    /**
     * Both instances hold no state and behave the same.
     */
    public static final MainLooperChecker instance = new MainLooperChecker();
    public static final MainLooperChecker fallbackInstance = new MainLooperChecker();

    /**
     * True only when Looper.getMainLooper can be found, is callable and returns non-null. A
     * missing class or method, or a failed call, gives false.
     */
    public static boolean isMainLooperAvailable() {
        try {
            Object mainLooper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", null).invoke(null, null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    @Override
    public Object zza() {
        List list = oya.a;
        return yzb.w.get().p0();
    }
}
