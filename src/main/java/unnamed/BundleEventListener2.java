/*
 * Callback contract that receives a Bundle together with a string on each event.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener2 {
    void onEvent(Bundle bundle, String str);
}
