/*
 * Extends the IMA AdProgressProvider interface without adding any members.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.api.player.AdProgressProvider;

public interface ListenerContract extends AdProgressProvider {
}
