/*
 * Wraps a media-route selector and an active-scan flag in a Bundle, which is the only place the
 * flag is stored. The selector object is cached beside the Bundle. For a request built from a
 * Bundle alone, ensureSelectorLoaded rebuilds it lazily; equals, hashCode and toString each call
 * that method before reading the selector.
 */
package unnamed;

import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;

public final class DiscoveryRequest {
    public final Bundle extras;
    public MediaRouteSelector selector;

    /**
     * The selector is left null here and is only restored on first use.
     */
    public DiscoveryRequest(Bundle extras) {
        this.extras = extras;
    }

    public DiscoveryRequest(MediaRouteSelector selector, boolean activeScan) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        } else {
            this.extras = new Bundle();
            this.selector = selector;
            this.extras.putBundle("selector", selector.a);
            this.extras.putBoolean("activeScan", activeScan);
        }
    }

    public final void ensureSelectorLoaded() {
        if (this.selector == null) {
            // The restored value comes from MediaRouteSelector.b on the stored "selector" bundle.
            // When that yields null, MediaRouteSelector.c is cached instead, so selector is
            // non-null after this call.
            MediaRouteSelector restored = MediaRouteSelector.b(this.extras.getBundle("selector"));
            this.selector = restored;
            if (restored == null) {
                this.selector = MediaRouteSelector.c;
            }
        }

    }

    public final boolean isActiveScan() {
        // Returns false when the key is absent, because Bundle.getBoolean defaults to false.
        return this.extras.getBoolean("activeScan");
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof DiscoveryRequest) {
            DiscoveryRequest discoveryRequest = (DiscoveryRequest)other;
            this.ensureSelectorLoaded();
            MediaRouteSelector selector = this.selector;
            discoveryRequest.ensureSelectorLoaded();
            return selector.equals(discoveryRequest.selector) && this.isActiveScan() == discoveryRequest.isActiveScan();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        this.ensureSelectorLoaded();
        // Flips the lowest bit for an active scan; for example a selector hash of 8 gives 9 when
        // activeScan is true and 8 otherwise.
        return this.selector.hashCode() ^ (this.isActiveScan() ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb0 = new StringBuilder();
        sb0.append("DiscoveryRequest{ selector=");
        this.ensureSelectorLoaded();
        sb0.append(this.selector);
        sb0.append(", activeScan=");
        sb0.append(this.isActiveScan());
        sb0.append(", isValid=");
        this.ensureSelectorLoaded();
        MediaRouteSelector selector = this.selector;
        selector.a();
        return StringBuilderUtils.appendAndFinish(sb0, selector.b.contains(null) ^ true, " }");
    }
}
