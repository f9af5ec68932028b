/*
 * Holds a playlist id string, rejecting null through the Kotlin parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlayListId {
    public final String playListId;

    public PlayListId(String str) {
        Intrinsics.checkNotNullParameter(str, "playListId");
        this.playListId = str;
    }
}
