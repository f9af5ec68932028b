/*
 * Immutable playlist parameters: a required non-null id, a local flag and an optional, possibly
 * null, index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistParams {
    public final Integer index;
    public final boolean isLocal;
    public final String playlistId;

    public PlaylistParams(String playlistId, boolean isLocal, Integer index) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        this.playlistId = playlistId;
        this.isLocal = isLocal;
        this.index = index;
    }
}
