/*
 * Bundle-backed argument holder that requires a non-null bundle and a non-empty type string, and
 * throws IllegalArgumentException when the type is empty; both checks run after the superclass
 * constructor.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public class TypedBundleArgs extends BundleArgs2 {
    public TypedBundleArgs(Bundle bundle, String str) {
        super(bundle, str);
        Intrinsics.checkNotNullParameter(bundle, "data");
        if (str.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
