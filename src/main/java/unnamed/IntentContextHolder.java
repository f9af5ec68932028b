/*
 * Keeps only the given context; the intent, base context and configuration arguments are not
 * stored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentContextHolder {
    public final Context context;

    public IntentContextHolder(Intent intent, Context context, Context baseContext, ContextConfiguration configuration) {
        this.context = context;
    }
}
