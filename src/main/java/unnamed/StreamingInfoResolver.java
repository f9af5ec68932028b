/*
 * Resolves no streaming info: resolveStreamingInfo returns null for any player passed in.
 */
package unnamed;

import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.player.CPPlayerable;

public final class StreamingInfoResolver {

    public static MediaStreamingInfo resolveStreamingInfo(CPPlayerable playerable) { return null; }
}
