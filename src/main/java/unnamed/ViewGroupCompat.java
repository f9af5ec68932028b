/*
 * Suppresses or resumes layout on a ViewGroup across API levels. From API 29 it calls
 * ViewGroup.suppressLayout directly; below that it tries the same call and, if the method is
 * missing, stops trying for the rest of the process.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class ViewGroupCompat {
    public static boolean tryHiddenSuppressLayout = true;
    public static Method cachedMethod;
    public static boolean methodFetched;

    public static void suppressLayout(ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupApi.suppressLayoutImpl(viewGroup, z);
        } else if (tryHiddenSuppressLayout) {
            try {
                ViewGroupApi.suppressLayoutImpl(viewGroup, z);
            } catch (NoSuchMethodError unused) {
                // The flag is static, so after one NoSuchMethodError every later call below API 29
                // does nothing.
                tryHiddenSuppressLayout = false;
            }
        }
    }

    public static final class ViewGroupApi {
        public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
            return viewGroup.getChildDrawingOrder(i);
        }

        public static void suppressLayoutImpl(ViewGroup viewGroup, boolean z) {
            viewGroup.suppressLayout(z);
        }
    }
}
