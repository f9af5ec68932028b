/*
 * Callback for an event that carries two strings and a Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String str, String str2, Bundle bundle);
}
