/*
 * Exposes the view group an ad is placed in, plus a deprecated teardown call.
 */
package unnamed;

import android.view.ViewGroup;

public interface AdContainer {
    ViewGroup getContainerView();

    @Deprecated
    void destroy();
}
