/*
 * Holds one tag string, resolved once at class load and checked non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultValues2 {

    public static final String TAG;
    static {
        String tag = Logger2.getTag("");
        Intrinsics.checkNotNullExpressionValue(tag, "");
        TAG = tag;
    }
}
