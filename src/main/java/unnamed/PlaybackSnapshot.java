/*
 * Fixed holder of a media type, a content length and a source, handed back through the three
 * overrides c, e and f. The source is stored as f70 and returned as r70.
 */
package unnamed;

public final class PlaybackSnapshot extends uh7 {

    public final f70 source;
    public final ng5 mediaType;

    public final long contentLength;

    public PlaybackSnapshot(ng5 mediaType, long j, f70 source) {
        this.mediaType = mediaType;
        this.contentLength = j;
        this.source = source;
    }

    @Override // unnamed.uh7
    public final long c() {
        return this.contentLength;
    }

    @Override // unnamed.uh7
    public final ng5 e() {
        return this.mediaType;
    }

    @Override // unnamed.uh7
    public final r70 f() {
        return this.source;
    }
}
