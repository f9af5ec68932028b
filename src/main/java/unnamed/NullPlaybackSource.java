/*
 * Playback source that returns null for both its track and its info, yet returns false from
 * isEmpty. Callers must handle the null results.
 */
package unnamed;

public final class NullPlaybackSource implements PlaybackSource {
    @Override // unnamed.PlaybackSource
    public final ProtoMessage10 getTrack() {
        return null;
    }

    @Override // unnamed.PlaybackSource
    public final SourceInfo getInfo() {
        return null;
    }

    @Override // unnamed.PlaybackSource
    public final boolean isEmpty() {
        return false;
    }
}
