/*
 * Holds one SourceEntry; the field is final, so the reference set at construction cannot change.
 */
package unnamed;

public final class SourceHolder {
    public final SourceEntry source;

    public SourceHolder(SourceEntry source) {
        this.source = source;
    }
}
