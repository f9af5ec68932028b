/*
 * Calls build on a PrecomputedText params builder and discards the result.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextHelper {
    public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
