/*
 * Concrete request that hands its int, executor and context unchanged to the base.
 */
package unnamed;

import android.content.Context;

public final class ContextRequestHolder extends RequestBase {
    public ContextRequestHolder(int i, RequestExecutor requestExecutor, Context context) {
        super(i, requestExecutor, context);
    }
}
