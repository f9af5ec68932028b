/*
 * Concrete subclass that only forwards the bundle and the string to BundleArgs2.
 */
package unnamed;

import android.os.Bundle;

public final class BundleArgs extends BundleArgs2 {
    public BundleArgs(Bundle bundle, String str) {
        super(bundle, str);
    }
}
