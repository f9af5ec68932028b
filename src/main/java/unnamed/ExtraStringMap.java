/*
 * Puts string-keyed LazyMessageType entries into the ProtoMap held in w, calling d() first
 * whenever w.f() returns false.
 */
package unnamed;

public final class ExtraStringMap extends dxa {
    // Not meant to be called; always throws.
    public ExtraStringMap() {
        super(null);
        throw null;
    }

    public final void putEntry(String str, LazyMessageType lazyMessageType) {
        if (!this.w.f()) {
            d();
        }
        ProtoMap.asMap((ProtoMap) this.w).put(str, lazyMessageType);
    }

    public ExtraStringMap(vxa message) {
        super(message);
    }
}
