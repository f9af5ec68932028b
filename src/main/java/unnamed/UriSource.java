/*
 * Contract for an object that exposes a current Uri and lets listeners register through
 * addListener.
 */
package unnamed;

import android.net.Uri;

public interface UriSource {
    void addListener(UriListener uriListener);

    Uri getUri();
}
