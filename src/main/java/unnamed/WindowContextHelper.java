/*
 * Wraps Context.createWindowContext for window type 2 with null options; requires API 30 or later.
 */
package unnamed;

import android.content.Context;

public final class WindowContextHelper {
    public static Context createWindowContext(Context context) {
        return context.createWindowContext(2, null);
    }
}
